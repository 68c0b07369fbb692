import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

/**
 * Test helper: runs GameSearchMidlet in MicroEmulator in-process and acts as its user.
 */
public class Phone
{
	/**
	 * Text after this marker in an emulator message is taken as the address the MIDlet asked the
	 * device to open.
	 */
	private static final String URL_MESSAGE = "following URL: ";

	/** Addresses the MIDlet asked the device to open. */
	static final BlockingQueue<String> deviceRequests = new LinkedBlockingQueue<String>();

	static
	{
		// Registered once per JVM in the static block, so all tests share one queue; start clears
		// it.
		Message.addListener((level, title, text, error) -> {
			if(text.contains(URL_MESSAGE))
			{
				deviceRequests.add(text.substring(text.indexOf(URL_MESSAGE) + URL_MESSAGE.length()));
			}
		});
	}

	/** Starts the MIDlet, sees its splash, and returns it once the menu shows. */
	static GameSearchMidlet start() throws Exception
	{
		// Drops requests left by an earlier test, so nextDeviceRequest sees only this run's.
		deviceRequests.clear();
		// Remembered so the loop below waits for a new MIDlet, not the one from the last test.
		MIDlet previous = MIDletBridge.getCurrentMIDlet();
		// Runs on its own thread so this one can keep polling.
		new Thread(() -> Headless.main(new String[] {"--usesystemclassloader", "GameSearchMidlet"})).start();
		// Waits for the MIDlet's own Display too: a Display asked for from here before that would be
		// another one.
		for(int tries = 0; MIDletBridge.getCurrentMIDlet() == previous || !(MIDletBridge.getCurrentMIDlet() instanceof GameSearchMidlet) || ((GameSearchMidlet) MIDletBridge.getCurrentMIDlet()).display == null; tries++)
		{
			// 500 tries of 20 ms give the MIDlet about 10 seconds.
			if(tries > 500)
			{
				throw new AssertionError("MIDlet did not start");
			}
			Thread.sleep(20);
		}
		GameSearchMidlet midlet = (GameSearchMidlet) MIDletBridge.getCurrentMIDlet();
		waitFor(midlet, SplashScreen.class);
		long splashShown = System.currentTimeMillis();
		waitFor(midlet, MenuList.class);
		// SplashScreen sleeps 2000 ms; 1500 leaves slack for the 20 ms polling and start-up
		// delays.
		if(System.currentTimeMillis() - splashShown < 1500)
		{
			throw new AssertionError("splash left at once");
		}
		return midlet;
	}

	/** Waits until the MIDlet shows a screen of the given type. */
	static Displayable waitFor(MIDlet midlet, Class<?> type) throws InterruptedException
	{
		return waitFor(midlet, type, null);
	}

	/** Waits until the MIDlet shows a screen of the given type other than the given one. */
	static Displayable waitFor(MIDlet midlet, Class<?> type, Displayable old) throws InterruptedException
	{
		// 500 tries of 20 ms: about 10 seconds.
		for(int tries = 0; tries < 500; tries++)
		{
			Displayable current = Display.getDisplay(midlet).getCurrent();
			if(type.isInstance(current) && current != old)
			{
				return current;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no " + type.getName() + " shown");
	}

	/** Presses a command the screen offers, as the device does. */
	static void press(Displayable screen, Command command) throws Exception
	{
		// SELECT_COMMAND is not in a List's command set, so it is exempt from the check.
		if(command != List.SELECT_COMMAND && !offers(screen, command))
		{
			throw new AssertionError("screen has no command " + command.getLabel());
		}
		((CommandListener) hidden(screen, Displayable.class, "getCommandListener")).commandAction(command, screen);
	}

	static boolean offers(Displayable screen, Command command) throws Exception
	{
		return ((Vector<?>) hidden(screen, Displayable.class, "getCommands")).contains(command);
	}

	/** Presses an item's default command, as the device does. */
	static void pressItem(Item item) throws Exception
	{
		Command command = (Command) hidden(item, Item.class, "defaultCommand");
		if(command == null)
		{
			throw new AssertionError("item has no default command");
		}
		((ItemCommandListener) hidden(item, Item.class, "getItemCommandListener")).commandAction(command, item);
	}

	static void select(GameSearchMidlet midlet, int index) throws Exception
	{
		// Selecting first makes the menu's command act on this entry.
		midlet.menuList.setSelectedIndex(index, true);
		press(midlet.menuList, MenuList.selectCommand);
	}

	/** The next address handed to the device, or null. */
	static String nextDeviceRequest() throws InterruptedException
	{
		// Waits up to 5 seconds; null means no request came.
		return deviceRequests.poll(5, TimeUnit.SECONDS);
	}

	static boolean ended(MIDlet midlet) throws InterruptedException
	{
		// Up to 250 tries of 20 ms, about 5 seconds, for the MIDlet to be replaced or gone.
		for(int tries = 0; tries < 250 && MIDletBridge.getCurrentMIDlet() == midlet; tries++)
		{
			Thread.sleep(20);
		}
		return MIDletBridge.getCurrentMIDlet() != midlet;
	}

	/** Reads what the host keeps package-private: a method without arguments, else a field. */
	static Object hidden(Object target, Class<?> owner, String name) throws Exception
	{
		try
		{
			// A method of that name wins over a field; only methods without arguments are found.
			Method method = owner.getDeclaredMethod(name);
			// setAccessible lets the test reach package-private members of the emulator's classes.
			method.setAccessible(true);
			return method.invoke(target);
		}
		catch(NoSuchMethodException e)
		{
			Field field = owner.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(target);
		}
	}
}
