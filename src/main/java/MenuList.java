/*
 * Builds a selectable list that shows the newest HeaderText as its ticker and gives each appended
 * entry the font of the style passed with it.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

/**
 * A list whose entries take their font from a style.
 */
public class MenuList extends List implements CommandDisplayable
{
	/**
	 * Exposes the platform's implicit select command so handlers can compare against it.
	 */
	public static final Command selectCommand = List.SELECT_COMMAND;

	public MenuList(String title, int listType, StyleSpec style)
	{
		super(title, listType);
		// The ticker is read once here, so a HeaderText made later does not appear on this list.
		setTicker(HeaderText.current);
	}

	public int append(String text, Image image, StyleSpec style)
	{
		int index = append(text, image);
		// Entries added through the two-argument append keep the list's default font.
		setFont(index, style.font);
		return index;
	}

	public int addItem(String text, Image image, StyleSpec style)
	{
		return append(text, image, style);
	}
}
