import javax.microedition.lcdui.Graphics;

/**
 * The plain view of an item; subclasses animate it.
 */
public class ScrollBase
{
	/**
	 * Last range given to onItemChanged; kept for subclasses.
	 */
	protected int range;
	/**
	 * Never cleared here; a subclass acts on it.
	 */
	protected boolean pendingReset;

	/**
	 * Nothing moves in the base view.
	 */
	public boolean advance()
	{
		return false;
	}

	/**
	 * The range may not be known yet, so the reset is only marked.
	 */
	public void reset()
	{
		pendingReset = true;
	}

	public void onItemChanged(ItemAction item, int range, int offset)
	{
		this.range = range;
	}

	public void paint(ItemAction item, int x, int y, int width, int height, Graphics g)
	{
		g.drawImage(item.getImage(), x, y, Graphics.TOP | Graphics.LEFT);
	}
}
