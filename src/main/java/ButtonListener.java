import javax.microedition.lcdui.Command;

/**
 * Receives the command of an ItemAction that was pressed.
 */
public interface ButtonListener
{
	/**
	 * Called from ItemAction.commandAction with that item itself.
	 */
	public void onButtonAction(Command command, ItemAction item);
}
