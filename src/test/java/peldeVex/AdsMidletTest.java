/*
 * Starts the ad SDK's test MIDlet, fires its Get New Ads command and checks that the form fills
 * with the ad image, the ad's text and a line giving the image size.
 */
package peldeVex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;

import src.com.moonglabs.AdManager;

public class AdsMidletTest
{
	@Test
	public void getNewAdsShowsTheAdItsTextAndSize() throws Exception
	{
		MIDlet midlet = Phone.start("src.com.moonglabs.MoonglabsAdsTest");
		assertTrue(Phone.showing(midlet, Form.class));
		final Form form = (Form) Phone.shown(midlet);
		assertEquals("Get Ads", form.getTitle());
		assertTrue(Phone.fire(midlet, "Get New Ads"));
		// The reply arrives from another thread after a delay, so the test polls until the form
		// holds all three items before reading them.
		assertTrue(Phone.waitFor(new Phone.Condition() {
			public boolean holds()
			{
				return form.size() == 3;
			}
		}));
		assertEquals(320, ((ImageItem) form.get(0)).getImage().getHeight());
		assertEquals(AdManager.adText, ((StringItem) form.get(1)).getText());
		assertEquals("image size 320", ((StringItem) form.get(2)).getText());
	}
}
