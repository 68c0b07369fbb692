import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;

/**
 * An ItemAction shown as a button.
 */
public class ImageButton extends ItemAction
{
	public ImageButton(String label, Image image, StyleSpec style)
	{
		// Only the layout is taken from the style; label and image pass through.
		super(label, image, style.layout, Item.BUTTON);
	}
}
