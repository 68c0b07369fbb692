/**
 * Base of the border styles.
 */
public abstract class BaseStyle
{
	/**
	 * Set by subclass constructors; ShadowSpec stores its width here.
	 */
	protected int width;
}
