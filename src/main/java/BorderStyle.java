/*
 * Draws a single-color outline, then thickens it by nesting rectangles inward one pixel at a time
 * up to the inherited width.
 */
import javax.microedition.lcdui.Graphics;

public class BorderStyle extends BaseStyle
{
	private int color;

	public BorderStyle()
	{
	}

	public BorderStyle(int color, int width)
	{
		this.color = color;
		this.width = width;
	}

	public void drawBorder(int x, int y, int width, int height, Graphics g)
	{
		g.setColor(color);
		g.drawRect(x, y, width, height);
		
		if(this.width > 1)
		{
			// Width 3 gives offset 2, so the rectangles inset by 2 and by 1 plus the outer one
			// make three rings.
			int offset = this.width - 1;

			for(int counter = offset; counter > 0; counter--)
			{
				g.drawRect(x + counter, y + counter, width -(counter * 2), height -(counter * 2));
			}
		}
	}
}
