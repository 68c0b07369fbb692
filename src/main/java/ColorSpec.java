/**
 * A colour as 0xRRGGBB.
 */
public class ColorSpec
{
	/**
	 * Public and mutable; BackgroundSpec reads it each time it paints.
	 */
	public int color;
	public boolean dynamic;

	public ColorSpec(int color, boolean dynamic)
	{
		this.color = color;
		this.dynamic = dynamic;
	}
}
