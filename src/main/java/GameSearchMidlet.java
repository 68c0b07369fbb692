/*
 * Runs a ringtone-search app. The constructor builds a three-entry menu, startApp shows it, and
 * commandAction routes menu choices, Back and Search. Opening search builds a fresh results form
 * with a text field and an image button. Both the Search command and the button call runSearch,
 * which percent-encodes the text into a query URL, shows a wait form and starts a ResultLoader
 * thread given this object. searchField must already have been set by showSearchForm before any
 * search runs.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class GameSearchMidlet extends MIDlet implements CommandListener, ButtonListener, AppController
{
	private static final String HEX_DIGITS = "0123456789ABCDEF";

	public Command selectCommand = new Command("Select", Command.ITEM, 8);
	public Command exitCommand = new Command("Exit",Command.EXIT,10);
	public Command backCommand = new Command("Back",Command.BACK,1);
	public Command playCommand = new Command("Play",Command.OK,0);
	public Command backCommandAlt = new Command("Back",Command.BACK,1);
	public Command searchCommand = new Command("Search",Command.OK,0);
	
	public MenuList menuList;
	public ResultsForm resultsForm;
	public Display display;
	public ResultLoader searchTask;
	public SearchTextField searchField;
	public SplashScreen splashScreen;

	public void startApp() throws MIDletStateChangeException
	{
		//splash screen
		
		Styles.display = Display.getDisplay(this);
		
		splashScreen = new SplashScreen();
		display = Display.getDisplay(this);
		display.setCurrent(splashScreen);
		splashScreen.start();
		
		// The menu is made current straight after the splash's start call returns.
		display.setCurrent(menuList);
	}

	public GameSearchMidlet()
	{
		new HeaderText("Every Day New Funny Videos !!!! Today: " + DateUtil.format(System.currentTimeMillis()) + "  ");
		menuList = new MenuList("", List.IMPLICIT, Styles.menuStyle);
		menuList.addItem("Search Ringtones", null, Styles.listItemStyle);
		menuList.addItem("More Free Ringtones", null, Styles.listItemStyle);
		menuList.addItem("Help Us", null, Styles.listItemStyle);
		menuList.setCommandListener(this);
		menuList.addCommand(selectCommand);
		menuList.addCommand(exitCommand);
		
	}

	public void pauseApp() {}

	public void destroyApp(boolean unconditional) throws MIDletStateChangeException {}

	public void commandAction(Command command, Displayable displayable)
	{
		if(displayable == menuList)
		{
			// The menu's static select command dispatches on the highlighted row: rows 0 to 2 each
			// open their action, and any other index ends the MIDlet.
			if(command == MenuList.selectCommand)
			{
				switch(menuList.getSelectedIndex())
				{
					case 0: showSearchForm();
							break;
					
					case 1: openWebsite();
							break;
					
					case 2: openAdLink();
							break;
					
					default:  this.notifyDestroyed();
				}
			}
			else if(command == selectCommand)
			{
				// The MIDlet's own Select command skips the index switch and always opens the
				// search form.
				showSearchForm();
			}
			else if(command == exitCommand)
			{
				// Exit on the menu goes through openAdLink, which issues a platform request and
				// then ends the MIDlet.
				openAdLink();
			}
		}

		if(displayable == resultsForm)
		{
			if(command == MenuList.selectCommand)
			{
				
			}

			if(command == backCommand)
			{
				display.setCurrent(menuList);
			}
		}

		// Checked for every displayable, not only the results form, and reads searchField, so it
		// relies on showSearchForm having created that field.
		if(command == searchCommand)
		{
			runSearch(searchField.getText());
		}
	}
	
	public void showSearchForm()
	{
		// Each call builds a new form and text field, so earlier input is dropped; runSearch
		// relies on this to reset after empty input.
		resultsForm = new ResultsForm("", Styles.resultsFormStyle);
		
		searchField = new SearchTextField("","", 20, TextField.ANY,Styles.searchFormStyle);
		resultsForm.setMessage("Enter name of ringtone:");
		resultsForm.append(searchField);
		resultsForm.addCommand(searchCommand);
		resultsForm.setCommandListener(this);
		
		// If the image fails to load, the exception is swallowed and the form is shown without the
		// button.
		try{
		Image img = Image.createImage("/searchbtnw.png");
		ItemAction imgItem = new ImageButton("", img, Styles.searchImageStyle); 
		resultsForm.append(imgItem);
		imgItem.setCommand(searchCommand);
		imgItem.addCommand(searchCommand);
		imgItem.setListener(this);
		}catch(Exception e){}
		
		resultsForm.addCommand(backCommand);
		resultsForm.setCommandListener(this);
		// Shown once built, so the device can focus the text field.
		display.setCurrent(resultsForm);
	}
	
	private void openWebsite()
	{
		// The MIDlet ends only if platformRequest throws nothing; on failure the current screen
		// stays.
		try {
			this.platformRequest("http://www.ringtones.example"); //opens the site in the web browser
			this.notifyDestroyed();
		}
		catch (Exception e) {
		}
	}

	private void openAdLink()
	{
		try {
			this.platformRequest("http://ads.admob.com/link_list.php?s=YOUR_ADMOB_SITE_ID"); //opens the site in the web browser
		}
		catch (Exception e) {
		}

		// Outside the try block, so the MIDlet ends whether or not the request succeeded.
		this.notifyDestroyed();
	}

	private void runSearch(String searchString)
	{
		// Empty text rebuilds a blank search form instead of sending a query.
		if(searchString.length() == 0)
		{
			showSearchForm();
			return;
		}

		String url = "http://www.ringtones.example/javasearchresults.asp?search=" + urlEncode(searchString) + "&contype=Truetones";

		// The wait screen is set before the thread starts, so the loader's screen always follows it.
		ResultsForm waitForm = new ResultsForm("", Styles.menuStyle);
		waitForm.setMessage("  Searching...\n\n  Please Wait");
		
		display.setCurrent(waitForm);

		// The loader receives this object and the finished URL; if the thread fails to start, the
		// exception is ignored and the wait form stays on screen.
		searchTask = new ResultLoader(this, url);
		try{
			new Thread(searchTask).start();
		}catch(Exception e){}
	}

	// percent-encodes the search text so it stays a single query parameter
	private static String urlEncode(String text)
	{
		byte[] bytes;
		try {
			bytes = text.getBytes("UTF-8");
		}
		catch (java.io.UnsupportedEncodingException e) {
			// Falls back to the platform default charset, so non-ASCII text may then encode to
			// different bytes.
			bytes = text.getBytes();
		}

		StringBuffer encoded = new StringBuffer();
		for(int index = 0; index < bytes.length; index++)
		{
			// Masking with 0xFF maps negative bytes to 0-255, so value >> 4 and value & 0xF both
			// index HEX_DIGITS within range.
			int value = bytes[index] & 0xFF;
			// Only ASCII letters, digits, '-', '_' and '.' pass through; everything else becomes
			// %XX, e.g. "a b" gives "a%20b" and the UTF-8 bytes of é give "%C3%A9".
			if((value >= 'a' && value <= 'z') || (value >= 'A' && value <= 'Z') || (value >= '0' && value <= '9') || value == '-' || value == '_' || value == '.')
			{
				encoded.append((char)value);
			}
			else
			{
				encoded.append('%');
				encoded.append(HEX_DIGITS.charAt(value >> 4));
				encoded.append(HEX_DIGITS.charAt(value & 0xF));
			}
		}
		return encoded.toString();
	}

	public void onButtonAction(Command command, ItemAction item)
	{
		// Both arguments are ignored, so the image button and the Search command start the same
		// search.
		runSearch(searchField.getText());
	}

	public void exitApp()
	{
		this.notifyDestroyed();
	}
}
