/*
 * Builds a form whose first item is an empty message line, with the current HeaderText as its
 * ticker.
 */
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

/**
 * A form whose first line is a message.
 */
public class ResultsForm extends Form implements CommandDisplayable
{
	/**
	 * Appended first in the constructor, so it is always item 0 of the form.
	 */
	private StringItem message = new StringItem(null, "");

	public ResultsForm(String title, StyleSpec style)
	{
		super(title);
		append(message);
		setTicker(HeaderText.current);
	}

	public void setMessage(String text)
	{
		message.setText(text);
	}
}
