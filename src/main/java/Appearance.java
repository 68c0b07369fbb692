import javax.microedition.lcdui.Graphics;

/**
 * A background painted behind a styled area.
 */
public abstract class Appearance
{
	/**
	 * x and y give the top-left corner of the area to fill.
	 */
	public abstract void paint(int x, int y, int width, int height, Graphics g);
}
