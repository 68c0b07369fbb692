import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Shows the splash style's background for a moment at start-up.
 */
public class SplashScreen extends Canvas
{
	private static final long SHOW_MILLIS = 2000;

	protected void paint(Graphics g)
	{
		Styles.splashStyle.background.paint(0, 0, getWidth(), getHeight(), g);
	}

	/**
	 * Paints at once and keeps the splash on screen before returning.
	 */
	public void start()
	{
		repaint();
		// Paints now; the sleep below blocks this thread, so a queued repaint might not show in
		// time.
		serviceRepaints();

		try
		{
			Thread.sleep(SHOW_MILLIS);
		}
		catch(InterruptedException e)
		{
		}
	}
}
