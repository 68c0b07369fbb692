/**
 * The view of a separator.
 */
public class SeparatorSpec extends ScrollBase
{
}
