/*
 * Checks the two ways the start ad moves on to the splash: an ad error, and the 30th frame tick.
 * The start ad built when the MIDlet starts is kept and shown again before each test.
 */
package peldeVex;

import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class StartAdTest
{
	private static ApplicationMidlet midlet;

	private static LoadingCanvas startAd;

	@BeforeClass
	public static void start() throws Exception
	{
		midlet = (ApplicationMidlet) Phone.start("peldeVex.ApplicationMidlet");
		assertTrue(Phone.showing(midlet, LoadingCanvas.class));
		startAd = (LoadingCanvas) Phone.shown(midlet);
		// The ad's answer stops the ad's own ticks.
		assertTrue(Phone.fire(midlet, "Option"));
	}

	@Before
	public void showStartAd() throws Exception
	{
		// A test may leave the splash on screen, so the start ad is made current again first.
		Display.getDisplay(midlet).setCurrent(startAd);
		assertTrue(Phone.showing(midlet, LoadingCanvas.class));
	}

	@Test
	public void adErrorContinuesToTheSplash() throws Exception
	{
		// An ad error moves on at once to the splash.
		startAd.adsReceivedError(0);
		assertTrue(Phone.showing(midlet, RaceCanvas.class));
	}

	@Test
	public void thirtiethTickContinuesToTheSplash() throws Exception
	{
		// loadTick counts frame ticks from 0: ticks 1 to 29 leave the start ad shown, even after a
		// 300 ms wait for queued display changes, and the 30th moves on to the splash.
		startAd.loadTick = 0;
		FrameTickTask tick = new FrameTickTask(startAd);
		for (int i = 1; i < 30; i++)
		{
			tick.run();
		}
		Thread.sleep(300);
		assertTrue(Phone.shown(midlet) == startAd);
		tick.run();
		assertTrue(Phone.showing(midlet, RaceCanvas.class));
	}
}
