/*
 * Runs the search flow of GameSearchMidlet against a local HTTP server that stands in for the
 * ringtone site. Setting the JVM proxy properties makes every request to the site's host reach
 * that server, which records each request in siteRequests and answers with 22 lines of
 * "url#title". Each test starts the MIDlet, fills in the search form, and then checks the address
 * requested, the wait screen, the list of results, and what happens after an empty search, a
 * truncated answer, or a press on an entry. answerGate lets a test hold back an answer so the wait
 * screen can be seen.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * The search jobs, with GameSearchMidlet running in MicroEmulator; the site's answers come from
 * a server on 127.0.0.1, reached through the JVM's proxy setting.
 */
public class SearchJobsTest
{
	/**
	 * Requests made through a proxy carry the absolute address, so the recorded URIs start with
	 * this host name.
	 */
	private static final String SITE = "http://www.ringtones.example";

	private static HttpServer site;
	private static final BlockingQueue<String> siteRequests = new LinkedBlockingQueue<String>();
	/**
	 * Volatile because the server thread reads it; while it is set, each answer waits until the
	 * gate is counted down, for at most 10 seconds.
	 */
	private static volatile CountDownLatch answerGate;
	/**
	 * Built once with 22 entries, more than the 20 the results list shows, so the cap can be
	 * checked.
	 */
	private static final StringBuilder answer = new StringBuilder();

	@BeforeClass
	public static void startSite() throws Exception
	{
		for(int number = 1; number <= 22; number++)
		{
			answer.append(SITE + "/tone.asp?id=" + number + "#Tone " + number + "\r\n");
		}
		// Port 0 lets the system pick a free port, which is read back below for the proxy setting.
		site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		site.createContext("/", exchange -> {
			siteRequests.add(exchange.getRequestURI().toString());
			try
			{
				if(answerGate != null)
				{
					answerGate.await(10, TimeUnit.SECONDS);
				}
			}
			catch(InterruptedException e)
			{
			}
			// Any other path gets a 404 with no body; fetch turns that into null.
			if(!exchange.getRequestURI().getPath().equals("/javasearchresults.asp"))
			{
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
			byte[] body = answer.toString().getBytes("UTF-8");
			// "cut" answers announce more than they send, then the connection closes
			exchange.sendResponseHeaders(200, body.length + (exchange.getRequestURI().getQuery().contains("cut") ? 10 : 0));
			try(OutputStream out = exchange.getResponseBody())
			{
				out.write(body);
			}
		});
		site.start();
		// The properties are set only after start, so the chosen port is known.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(site.getAddress().getPort()));
	}

	@AfterClass
	public static void stopSite()
	{
		site.stop(0);
		// Clearing the properties keeps later test classes from being routed to the stopped
		// server.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	@Before
	public void clearSite()
	{
		siteRequests.clear();
		// Without a gate every answer is sent at once.
		answerGate = null;
	}

	private static ResultsForm openSearchForm(GameSearchMidlet midlet, String text) throws Exception
	{
		Phone.select(midlet, 0);
		ResultsForm form = (ResultsForm) Phone.waitFor(midlet, ResultsForm.class);
		// Item 1 of the search form is the text field, so the field must hold focus after the form
		// opens.
		assertEquals("the field takes the keys", 1, Phone.hidden(form, Form.class, "focusItemIndex"));
		midlet.searchField.setString(text);
		return form;
	}

	private static String message(ResultsForm form)
	{
		return ((StringItem) form.get(0)).getText();
	}

	@Test
	public void searchShowsWaitScreenThenAtMostTwentyResults() throws Exception
	{
		GameSearchMidlet midlet = Phone.start();
		ResultsForm form = openSearchForm(midlet, "love & peace");
		answerGate = new CountDownLatch(1);
		Phone.press(form, midlet.searchCommand);

		// The space becomes %20 and the & becomes %26, so the search text cannot break the query;
		// the contype parameter is always added.
		assertEquals(SITE + "/javasearchresults.asp?search=love%20%26%20peace&contype=Truetones", siteRequests.poll(5, TimeUnit.SECONDS));
		// The old form is excluded, so only a newly shown ResultsForm counts as the wait screen.
		ResultsForm waitScreen = (ResultsForm) Phone.waitFor(midlet, ResultsForm.class, form);
		assertEquals("  Searching...\n\n  Please Wait", message(waitScreen));
		// Releasing the gate lets the answer through, and the results list replaces the wait
		// screen.
		answerGate.countDown();

		MenuList results = (MenuList) Phone.waitFor(midlet, MenuList.class);
		assertNotSame(midlet.menuList, results);
		assertEquals(20, results.size());
		for(int index = 0; index < 20; index++)
		{
			// Entries are numbered from 1 and show only the title after the # in each line.
			assertEquals((index + 1) + ") Tone " + (index + 1), results.getString(index));
		}
	}

	@Test
	public void imageButtonRunsTheSameSearch() throws Exception
	{
		GameSearchMidlet midlet = Phone.start();
		ResultsForm form = openSearchForm(midlet, "bell");

		// Activating the image button's default command starts the same search as the form's
		// command.
		Phone.pressItem(form.get(2));
		assertEquals(SITE + "/javasearchresults.asp?search=bell&contype=Truetones", siteRequests.poll(5, TimeUnit.SECONDS));
		assertNotSame(midlet.menuList, Phone.waitFor(midlet, MenuList.class));
	}

	@Test
	public void emptySearchRebuildsTheFormAndSendsNothing() throws Exception
	{
		GameSearchMidlet midlet = Phone.start();
		ResultsForm form = openSearchForm(midlet, "");

		Phone.press(form, midlet.searchCommand);
		// The form is replaced during the press itself, so this check needs no waiting.
		assertNotSame(form, midlet.resultsForm);
		assertEquals("Enter name of ringtone:", message((ResultsForm) Phone.waitFor(midlet, ResultsForm.class)));
		// No request arrives within a second, so an empty search never reaches the site.
		assertNull(siteRequests.poll(1, TimeUnit.SECONDS));
	}

	@Test
	public void resultsGoBackToSearchOrOpenTheSelectedEntryThenEnd() throws Exception
	{
		GameSearchMidlet midlet = Phone.start();
		Phone.press(openSearchForm(midlet, "tone"), midlet.searchCommand);
		MenuList results = (MenuList) Phone.waitFor(midlet, MenuList.class);
		assertNotSame(midlet.menuList, results);

		// The results list's back command belongs to searchTask and returns to a fresh search
		// form.
		Phone.press(results, midlet.searchTask.backCommand);
		ResultsForm form = (ResultsForm) Phone.waitFor(midlet, ResultsForm.class);
		assertEquals("Enter name of ringtone:", message(form));

		midlet.searchField.setString("tone");
		Phone.press(form, midlet.searchCommand);
		results = (MenuList) Phone.waitFor(midlet, MenuList.class);
		results.setSelectedIndex(1, true);
		Phone.press(results, MenuList.selectCommand);
		// Entry 1 is the second line, so the device is handed that line's address without the #
		// title.
		assertEquals(SITE + "/tone.asp?id=2", Phone.nextDeviceRequest());
		assertTrue(Phone.ended(midlet));
	}

	@Test
	public void failedSearchReturnsToTheSearchForm() throws Exception
	{
		GameSearchMidlet midlet = Phone.start();
		ResultsForm form = openSearchForm(midlet, "cut");
		Phone.press(form, midlet.searchCommand);

		assertEquals(SITE + "/javasearchresults.asp?search=cut&contype=Truetones", siteRequests.poll(5, TimeUnit.SECONDS));
		// The wait screen comes first, unless the failure was quicker than a look.
		ResultsForm shown = (ResultsForm) Phone.waitFor(midlet, ResultsForm.class, form);
		// When the failure comes before the wait screen is seen, the first form caught is already
		// the rebuilt search form, and no further wait is needed.
		if(shown != midlet.resultsForm)
		{
			shown = (ResultsForm) Phone.waitFor(midlet, ResultsForm.class, shown);
		}
		assertEquals("Enter name of ringtone:", message(shown));
	}

	@Test
	public void fetchGivesTheBodyOfAnOkAnswerAndNullOtherwise() throws Exception
	{
		// fetch returns the exact bytes of a 200 answer's body, and null for the 404 path.
		assertArrayEquals(answer.toString().getBytes("UTF-8"), ResultLoader.fetch(SITE + "/javasearchresults.asp?search=x&contype=Truetones"));
		assertNull(ResultLoader.fetch(SITE + "/missing.asp"));
	}
}
