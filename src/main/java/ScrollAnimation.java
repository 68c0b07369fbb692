/*
 * Shifts painted content down by an offset that starts at the scroll range and shrinks on each
 * advance, reporting the animation active until it reaches zero.
 */
import javax.microedition.lcdui.Graphics;

public class ScrollAnimation extends ScrollBase
{
	private boolean finished;
	private int offset;
	private int minStep = 2;
	private int maxStep = -1;

	public boolean advance()
	{
		boolean active = super.advance();

		if(!finished)
		{
			int remaining = offset;
			// Offset 30 runs 30, 20, 14, 10, 7, 5, 3, 1, 0: a third of what remains, never below
			// minStep; maxStep -1 means no cap.
			int step = remaining / 3;

			step = Math.max(minStep, step);

			if(maxStep != -1 && step > maxStep)
			{
				step = maxStep;
			}

			remaining -= step;

			if(remaining <= 0)
			{
				remaining = 0;
				finished = true;
			}

			offset = remaining;
			active = true;
		}

		return active;
	}

	public void reset()
	{
		super.reset();

		if(range != 0)
		{
			offset = range;
			pendingReset = false;
			finished = false;
		}
	}

	public void onItemChanged(ItemAction item, int range, int offset)
	{
		super.onItemChanged(item, range, offset);

		if(pendingReset)
		{
			pendingReset = false;
			finished = false;
			this.offset = this.range;
		}
	}

	public void paint(ItemAction item, int x, int y, int width, int height, Graphics g)
	{
		super.paint(item, x, y + offset, width, height, g);
	}
}
