/*
 * Follows the launch path: the start ad's Option then Skip commands lead to the splash, which
 * advances by itself to state 11 and then stays on screen until the select key opens the main
 * menu.
 */
package peldeVex;

import static org.junit.Assert.assertTrue;

import javax.microedition.midlet.MIDlet;

import org.junit.Test;

public class GameStartTest
{
	@Test
	public void startAdThenSplashThenMainMenu() throws Exception
	{
		MIDlet midlet = Phone.start("peldeVex.ApplicationMidlet");
		assertTrue(Phone.showing(midlet, LoadingCanvas.class));
		assertTrue(Phone.fire(midlet, "Option"));
		assertTrue(Phone.fire(midlet, "Skip"));
		assertTrue(Phone.showing(midlet, RaceCanvas.class));
		// The splash moves on by itself to its press image and waits there.
		final RaceCanvas splash = (RaceCanvas) Phone.shown(midlet);
		assertTrue(Phone.waitFor(new Phone.Condition() {
			public boolean holds() throws Exception
			{
				return Integer.valueOf(11).equals(Phone.field(splash, "state"));
			}
		}));
		// The one-second pause shows that the splash waits at state 11 for a key rather than
		// moving on by itself.
		Thread.sleep(1000);
		assertTrue(Phone.shown(midlet) == splash);
		Phone.key(midlet, -5);
		assertTrue(Phone.showing(midlet, MenuCanvas.class));
	}
}
