import javax.microedition.lcdui.TextField;

/**
 * A text field laid out by a style.
 */
public class SearchTextField extends TextField
{
	public SearchTextField(String label, String text, int maxSize, int constraints, StyleSpec style)
	{
		super(label, text, maxSize, constraints);
		setLayout(style.layout);
	}

	public String getText()
	{
		// Returns the field's current contents, the same as getString.
		return getString();
	}
}
