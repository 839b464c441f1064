/*
 * Checks the menu's exit row: four down presses from the first row reach it, select shows the
 * end-ad screen, and its Option then Exit commands end the MIDlet.
 */
package peldeVex;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ExitTest
{
	@Test
	public void exitRowShowsTheEndAdThenEnds() throws Exception
	{
		final ApplicationMidlet midlet = Phone.startAtMenu();
		assertTrue(Phone.showing(midlet, MenuCanvas.class));
		for (int row = 1; row < 5; row++)
		{
			Phone.key(midlet, -2);
		}
		Phone.key(midlet, -5);
		assertTrue(Phone.showing(midlet, LoadingCanvas.class));
		assertTrue(Phone.fire(midlet, "Option"));
		assertTrue(Phone.fire(midlet, "Exit"));
		// The MIDlet ends asynchronously, so the test polls until the emulator's current MIDlet is
		// no longer this one.
		assertTrue(Phone.waitFor(new Phone.Condition() {
			public boolean holds()
			{
				return Phone.ended(midlet);
			}
		}));
	}
}
