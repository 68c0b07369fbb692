/**
 * Marks the MIDlet that drives the screens.
 */
public interface AppController
{
}
