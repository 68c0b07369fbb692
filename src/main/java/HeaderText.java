import javax.microedition.lcdui.Ticker;

/**
 * The running header; the newest one is shown by every MenuList and ResultsForm made after it.
 */
public class HeaderText extends Ticker
{
	public static HeaderText current;

	public HeaderText(String text)
	{
		super(text);
		// Screens read current only when built, so earlier screens keep their old ticker.
		current = this;
	}
}
