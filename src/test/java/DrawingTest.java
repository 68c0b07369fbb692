/*
 * Checks drawing behaviour by painting into mutable off-screen Images and reading single pixels
 * back through pixel. It covers the nested outlines of a border style, the splash background with
 * its centred image, the fall back to the plain fill when an image cannot load, the eased steps of
 * the scroll animation, and the rules of the image cache in Styles.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The drawing and image rules the screens rest on, read from an off-screen Image's pixels.
 */
public class DrawingTest
{
	/**
	 * A mutable Image created with a size starts all white, so white marks pixels that nothing
	 * painted.
	 */
	private static final int WHITE = 0xFFFFFF;

	@BeforeClass
	public static void startHost() throws Exception
	{
		// The tests create Images and read Styles through the emulator's MIDP classes, so the
		// MIDlet is started once before any of them run.
		Phone.start();
	}

	private static int pixel(Image image, int x, int y)
	{
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		// getRGB returns ARGB; the mask drops the alpha byte so results can be compared with
		// 0xRRGGBB constants.
		return rgb[0] & 0xFFFFFF;
	}

	@Test
	public void borderStyleDrawsWidthNestedOutlines()
	{
		Image image = Image.createImage(20, 20);
		new BorderStyle(0x0000FF, 3).drawBorder(0, 0, 19, 19, image.getGraphics());

		for(int offset = 0; offset < 3; offset++)
		{
			// Width 3 gives the first three pixels in from the left, right and bottom edges in the
			// border colour, while the fourth pixel in from each side is still white.
			assertEquals(0x0000FF, pixel(image, offset, 10));
			assertEquals(0x0000FF, pixel(image, 19 - offset, 10));
			assertEquals(0x0000FF, pixel(image, 10, 19 - offset));
		}
		assertEquals(WHITE, pixel(image, 3, 10));
		assertEquals(WHITE, pixel(image, 16, 10));
	}

	@Test
	public void splashBackgroundCentresTheTitleImageOnItsFill()
	{
		Image screen = Image.createImage(200, 100);
		Styles.splashStyle.background.paint(0, 0, 200, 100, screen.getGraphics());
		// Points inside the centred title image read its colour, and points just outside it on the
		// left and at the top read the black fill.
		assertEquals(0x1E5556, pixel(screen, 100, 50));
		assertEquals(0x1E5556, pixel(screen, 41, 31));
		assertEquals(0x000000, pixel(screen, 39, 50));
		assertEquals(0x000000, pixel(screen, 100, 29));

		// An image that can't load leaves the fill alone.
		new ImageSpec(0xFF0000, "/missing.png", 3, 0, 0).paint(0, 0, 200, 100, screen.getGraphics());
		// Anchor 3 is HCENTER plus VCENTER; since the load fails, the centre pixel keeps the red
		// fill.
		assertEquals(0xFF0000, pixel(screen, 100, 50));
	}

	/** The row at which the item's black image starts when the animation paints it at y 0. */
	private static int paintedRow(ScrollAnimation animation, ItemAction item)
	{
		Image screen = Image.createImage(4, 40);
		animation.paint(item, 0, 0, 4, 40, screen.getGraphics());
		for(int y = 0; y < 40; y++)
		{
			if(pixel(screen, 0, y) != WHITE)
			{
				return y;
			}
		}
		// Returns -1 when the whole column stays white, meaning nothing was painted.
		return -1;
	}

	@Test
	public void scrollAnimationEasesTheItemBackFromItsRange()
	{
		Image dot = Image.createImage(1, 1);
		dot.getGraphics().fillRect(0, 0, 1, 1);
		ItemAction item = new ImageButton("", Image.createImage(dot), Styles.searchImageStyle);

		ScrollAnimation animation = new ScrollAnimation();
		animation.onItemChanged(item, 30, 0);
		animation.reset();
		// Starting 30 rows down, each advance moves the image closer until it reaches row 0.
		// advance returns true for the first eight calls and false on the call that lands on 0.
		int[] expected = { 30, 20, 14, 10, 7, 5, 3, 1, 0 };
		for(int step = 0; step < expected.length; step++)
		{
			assertEquals(expected[step], paintedRow(animation, item));
			assertEquals(step < expected.length - 1, animation.advance());
		}
		assertEquals(0, paintedRow(animation, item));

		// A reset asked for before the range is known waits for onItemChanged.
		animation = new ScrollAnimation();
		animation.reset();
		// The reset is only marked here, so the image still paints at row 0 until a range is
		// known.
		assertEquals(0, paintedRow(animation, item));
		animation.onItemChanged(item, 30, 0);
		// Once onItemChanged supplies range 30, the pending reset takes effect and the image
		// starts 30 rows down.
		assertEquals(30, paintedRow(animation, item));
	}

	@Test
	public void loadImageCachesOnlyWhenAskedAndClearKeepsTheTable() throws IOException
	{
		Styles.imageCache = null;
		Image uncached = Styles.loadImage("/searchbtnw.png", null, false);
		// A load that does not ask for caching leaves the table uncreated.
		assertEquals(null, Styles.imageCache);

		Image cached = Styles.loadImage("/searchbtnw.png", null, true);
		assertNotSame(uncached, cached);
		// Once an image is cached, later loads return that same object whichever flag they pass.
		assertSame(cached, Styles.loadImage("/searchbtnw.png", null, false));
		assertSame(cached, Styles.loadImage("/searchbtnw.png", null, true));

		try
		{
			Styles.loadImage("/missing.png", null, true);
			fail("a missing image loads");
		}
		catch(IOException expected)
		{
			// A failed load throws IOException and leaves no entry for its path.
			assertFalse(Styles.imageCache.containsKey("/missing.png"));
		}

		Hashtable table = Styles.imageCache;
		Styles.clearImageCache();
		// Clearing empties the existing table in place instead of replacing it.
		assertSame(table, Styles.imageCache);
		assertTrue(table.isEmpty());
	}
}
