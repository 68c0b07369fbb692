/*
 * Paints a bordered background: it first fills a round rectangle in the body colour, then draws
 * borderWidth outlines in the border colour, each one pixel further in, so the border grows inward
 * from the area's edge. With borderWidth 0 or less the loop does not run and only the fill is
 * drawn.
 */
import javax.microedition.lcdui.Graphics;

/**
 * Fills a round rectangle and outlines it borderWidth times, moving inward.
 */
public class BorderSpec extends Appearance
{
	private int color;
	private int arcWidth;
	private int arcHeight;
	private int borderColor;
	private int borderWidth;

	public BorderSpec(int color, int arcWidth, int arcHeight, int borderColor, int borderWidth)
	{
		this.color = color;
		this.arcWidth = arcWidth;
		this.arcHeight = arcHeight;
		this.borderColor = borderColor;
		this.borderWidth = borderWidth;
	}

	public void paint(int x, int y, int width, int height, Graphics g)
	{
		g.setColor(color);
		g.fillRoundRect(x, y, width, height, arcWidth, arcHeight);
		g.setColor(borderColor);

		for(int counter = 0; counter < borderWidth; counter++)
		{
			// drawRoundRect covers width + 1 pixels, so the minus one keeps the outer outline
			// inside the area; for width 20 and counter 2 this gives x + 2 to x + 17, two pixels
			// in from each side.
			g.drawRoundRect(x + counter, y + counter, width - (counter * 2) - 1, height - (counter * 2) - 1, arcWidth, arcHeight);
		}
	}
}
