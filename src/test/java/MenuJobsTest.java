/*
 * Drives the main menu of GameSearchMidlet through Phone, acting as the user, and checks what each
 * entry does. Each test starts a fresh MIDlet, so one test's screens and device requests do not
 * carry into the next. Menu entries 1 and 2 and the exit command are checked by the address handed
 * to the device and by the MIDlet ending.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import javax.microedition.lcdui.StringItem;

import org.junit.Test;

/**
 * The menu's jobs, with GameSearchMidlet running in MicroEmulator.
 */
public class MenuJobsTest
{
	@Test
	public void startShowsSplashThenMenuWithDatedTicker() throws Exception
	{
		// Phone.start itself fails unless the splash stays up for at least 1.5 seconds before the
		// menu appears.
		GameSearchMidlet midlet = Phone.start();

		assertEquals(3, midlet.menuList.size());
		assertEquals("Search Ringtones", midlet.menuList.getString(0));
		assertEquals("More Free Ringtones", midlet.menuList.getString(1));
		assertEquals("Help Us", midlet.menuList.getString(2));
		assertEquals(Styles.listItemStyle.font, midlet.menuList.getFont(2));
		// Uses the same DD/MM/YYYY form as DateUtil, in the default time zone; the expected ticker
		// ends with two spaces.
		String today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
		assertEquals("Every Day New Funny Videos !!!! Today: " + today + "  ", midlet.menuList.getTicker().getString());
	}

	@Test
	public void searchRingtonesShowsSearchFormAndBackReturnsToMenu() throws Exception
	{
		GameSearchMidlet midlet = Phone.start();

		Phone.select(midlet, 0);
		ResultsForm form = (ResultsForm) Phone.waitFor(midlet, ResultsForm.class);
		assertEquals("Enter name of ringtone:", ((StringItem) form.get(0)).getText());
		assertTrue(form.get(1) instanceof SearchTextField);
		assertTrue(form.get(2) instanceof ImageButton);
		assertTrue(Phone.offers(form, midlet.searchCommand));
		// Both screens show the same HeaderText, so the form took the ticker that was current when
		// the menu was built.
		assertEquals(midlet.menuList.getTicker(), form.getTicker());

		Phone.press(form, midlet.backCommand);
		Phone.waitFor(midlet, MenuList.class);
		// The selection is still on entry 0, so pressing select again opens a new search form
		// rather than the earlier one.
		Phone.press(midlet.menuList, midlet.selectCommand);
		assertNotSame(form, Phone.waitFor(midlet, ResultsForm.class));
	}

	@Test
	public void moreFreeRingtonesOpensTheSiteThenEnds() throws Exception
	{
		GameSearchMidlet midlet = Phone.start();

		Phone.select(midlet, 1);
		// Choosing entry 1 hands the site's address to the device, after which the MIDlet ends.
		assertEquals("http://www.ringtones.example", Phone.nextDeviceRequest());
		assertTrue(Phone.ended(midlet));
	}

	@Test
	public void helpUsAndExitOpenTheAdLinkThenEnd() throws Exception
	{
		// Help Us and the menu's exit command both hand this same link to the device before
		// ending.
		String adLink = "http://ads.admob.com/link_list.php?s=YOUR_ADMOB_SITE_ID";
		GameSearchMidlet midlet = Phone.start();
		Phone.select(midlet, 2);
		assertEquals(adLink, Phone.nextDeviceRequest());
		assertTrue(Phone.ended(midlet));

		midlet = Phone.start();
		Phone.press(midlet.menuList, midlet.exitCommand);
		assertEquals(adLink, Phone.nextDeviceRequest());
		assertTrue(Phone.ended(midlet));
	}
}
