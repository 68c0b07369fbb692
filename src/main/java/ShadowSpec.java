/**
 * A shadow border.
 */
public class ShadowSpec extends BaseStyle
{
	private int color;
	private int arcWidth;
	private int arcHeight;

	public ShadowSpec(int color, int width, int arcWidth, int arcHeight)
	{
		this.color = color;
		// The width goes into the protected field inherited from BaseStyle.
		this.width = width;
		this.arcWidth = arcWidth;
		this.arcHeight = arcHeight;
	}
}
