/*
 * Paints a background by filling the whole given rectangle with the colour held in the ColorSpec;
 * the spec's dynamic flag is not read.
 */
import javax.microedition.lcdui.Graphics;

/**
 * Fills the area with one colour.
 */
public class BackgroundSpec extends Appearance
{
	private ColorSpec color;

	public BackgroundSpec(ColorSpec color)
	{
		this.color = color;
	}

	public void paint(int x, int y, int width, int height, Graphics g)
	{
		g.setColor(color.color);
		g.fillRect(x, y, width, height);
	}
}
