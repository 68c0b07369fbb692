/**
 * Marks the screens that carry the program's commands.
 */
public interface CommandDisplayable
{
}
