/*
 * Wraps an ImageItem so that a pressed item command reaches a ButtonListener together with the
 * item itself. setCommand makes the command the item's default one, and setListener registers the
 * item as its own ItemCommandListener, so commandAction can forward the press.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;

/**
 * An image item that hands its commands on to a ButtonListener.
 */
public class ItemAction extends ImageItem implements ItemCommandListener
{
	private ButtonListener listener;

	public ItemAction(String label, Image image, int layout, int appearanceMode)
	{
		super(label, image, layout, null, appearanceMode);
	}

	public void setCommand(Command command)
	{
		// As the default command it is what the device runs when the item itself is activated.
		setDefaultCommand(command);
	}

	public void setListener(ButtonListener listener)
	{
		this.listener = listener;
		// Commands reach commandAction only once this registration is made, so setListener must be
		// called for presses to be forwarded.
		setItemCommandListener(this);
	}

	public void commandAction(Command command, Item item)
	{
		listener.onButtonAction(command, this);
	}
}
