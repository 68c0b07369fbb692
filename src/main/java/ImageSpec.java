import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Fills the area with a colour, then draws an image placed by Graphics anchor bits plus offsets.
 */
public class ImageSpec extends Appearance
{
	private int color;
	private String url;
	private int anchor;
	private int xOffset;
	private int yOffset;

	public ImageSpec(int color, String url, int anchor, int xOffset, int yOffset)
	{
		this.color = color;
		this.url = url;
		this.anchor = anchor;
		this.xOffset = xOffset;
		this.yOffset = yOffset;
	}

	public void paint(int x, int y, int width, int height, Graphics g)
	{
		g.setColor(color);
		g.fillRect(x, y, width, height);

		Image image;
		try
		{
			// The true flag asks loadImage to keep the image cached between paints.
			image = Styles.loadImage(url, this, true);
		}
		catch(java.io.IOException e)
		{
			// Without the image only the fill is shown.
			return;
		}

		// Shifts the reference point to where the anchor expects it; with HCENTER and width 200, x
		// moves by 100, then the offsets apply.
		if((anchor & Graphics.HCENTER) != 0)
		{
			x += width / 2;
		}
		else if((anchor & Graphics.RIGHT) != 0)
		{
			x += width;
		}

		if((anchor & Graphics.VCENTER) != 0)
		{
			y += height / 2;
		}
		else if((anchor & Graphics.BOTTOM) != 0)
		{
			y += height;
		}

		g.drawImage(image, x + xOffset, y + yOffset, anchor);
	}
}
