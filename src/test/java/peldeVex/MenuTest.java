/*
 * Drives the main menu through the emulator: keys and taps choose rows and open their screens, up
 * and down wrap the yellow highlight through the two banners and the rows, and the banners fall
 * back to the menu's local image on an ad error. All tests share one menu canvas, so each test
 * first returns it to the menu screen with row 1 selected.
 */
package peldeVex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest
{
	/**
	 * The highlight colour as Phone.pixel returns it, with the alpha byte already masked off.
	 */
	private static final int YELLOW = 0xf6ea2e;

	private static ApplicationMidlet midlet;

	private static MenuCanvas menu;

	@BeforeClass
	public static void startAtMenu() throws Exception
	{
		midlet = Phone.startAtMenu();
		assertTrue(Phone.showing(midlet, MenuCanvas.class));
		menu = (MenuCanvas) Phone.shown(midlet);
		// The banners the menu asked for when it was made arrive now.
		assertTrue(Phone.waitFor(new Phone.Condition() {
			public boolean holds()
			{
				return MenuCanvas.topBanner != menu.defaultAdImage;
			}
		}));
	}

	@Before
	public void backToStart()
	{
		menu.currentScreen = menu.menuState;
		// Down wraps from the bottom banner back to the top, so pressing it until selectedMenu
		// reads 1 reaches row 1 from any selection.
		while (!Integer.valueOf(1).equals(selected()))
		{
			Phone.key(midlet, -2);
		}
	}

	/**
	 * Wraps the reflective read so that it can sit in a loop condition without a checked
	 * exception.
	 */
	private static Object selected()
	{
		try
		{
			return Phone.field(menu, "selectedMenu");
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}

	@Test
	public void menuRowsOpenTheirScreensAndBackReturns() throws Exception
	{
		// The selection is kept when a screen closes, so each down press here moves one row
		// further: row 2 opens screen 4, row 3 screen 2 and row 4 screen 3.
		Phone.key(midlet, -2);
		Phone.key(midlet, -5);
		assertEquals(4, menu.currentScreen);
		Phone.key(midlet, -7);
		assertEquals(menu.menuState, menu.currentScreen);

		Phone.key(midlet, -2);
		Phone.key(midlet, -5);
		assertEquals(2, menu.currentScreen);
		// Screen 2 is closed by a tap near the lower right corner instead of the back key.
		Phone.tap(midlet, 235, 395);
		assertEquals(menu.menuState, menu.currentScreen);

		Phone.key(midlet, -2);
		Phone.key(midlet, -5);
		assertEquals(3, menu.currentScreen);
		Phone.key(midlet, -7);
		assertEquals(menu.menuState, menu.currentScreen);
	}

	@Test
	public void upAndDownWrapThroughTheBannersAndRows() throws Exception
	{
		// Row 1 is highlighted at 15,60; one up moves the highlight to the top banner at y 51, a
		// second up wraps it to the bottom banner at y 349, and down wraps it back to the top.
		assertEquals(YELLOW, Phone.pixel(menu, 15, 60));
		Phone.key(midlet, -1);
		assertEquals(YELLOW, Phone.pixel(menu, 5, 51));
		assertTrue(Phone.pixel(menu, 15, 60) != YELLOW);
		Phone.key(midlet, -1);
		assertEquals(YELLOW, Phone.pixel(menu, 5, 349));
		Phone.key(midlet, -2);
		assertEquals(YELLOW, Phone.pixel(menu, 5, 51));
	}

	@Test
	public void tapsPickTheRowUnderThemAndBelowTheRowsNothing()
	{
		// A tap at y 120 lands on the row that opens screen 4, while y 320 lies below the rows, so
		// that tap leaves the menu as it is.
		Phone.tap(midlet, 60, 120);
		assertEquals(4, menu.currentScreen);
		Phone.key(midlet, -7);
		Phone.tap(midlet, 60, 320);
		assertEquals(menu.menuState, menu.currentScreen);
		assertTrue(Phone.shown(midlet) == menu);
	}

	@Test
	public void aboutUpAndDownMoveBetweenTopLinkPrivacyAndBottomLink() throws Exception
	{
		// On screen 3 up moves to the top link at y 50 and then wraps to the bottom link at y 348;
		// down wraps back to the top link, and a second down moves on to the privacy entry,
		// leaving 120,345 white.
		menu.currentScreen = 3;
		Phone.key(midlet, -1);
		assertEquals(YELLOW, Phone.pixel(menu, 5, 50));
		Phone.key(midlet, -1);
		assertEquals(YELLOW, Phone.pixel(menu, 5, 348));
		Phone.key(midlet, -2);
		assertEquals(YELLOW, Phone.pixel(menu, 5, 50));
		Phone.key(midlet, -2);
		assertEquals(0xffffff, Phone.pixel(menu, 120, 345));
	}

	@Test
	public void bannersShowTheAdReceivedOrTheLocalImage() throws Exception
	{
		assertEquals(50, MenuCanvas.bottomBanner.getHeight());
		assertTrue(MenuCanvas.topAdUrl.startsWith("http://localhost/"));

		// On an ad error both banners go back to the menu's own image and the bottom link to the
		// studio site.
		menu.adsReceivedError(0);
		assertSame(menu.defaultAdImage, MenuCanvas.topBanner);
		assertSame(menu.defaultAdImage, MenuCanvas.bottomBanner);
		assertEquals("http://www.studio.example/", MenuCanvas.bottomAdUrl);

		// A reply whose image element is null also keeps the local image and sets the top link to
		// the studio site, even though the reply carries a link.
		Vector noImage = new Vector();
		noImage.addElement(null);
		noImage.addElement("http://localhost/other");
		menu.adsReceived(noImage);
		assertSame(menu.defaultAdImage, MenuCanvas.topBanner);
		assertEquals("http://www.studio.example/", MenuCanvas.topAdUrl);
	}

	@Test
	public void everyTwentyFifthRunAsksForNewBannersAndMissingLinksGetTheSite() throws Exception
	{
		// The first run fills a null top link with the site. New banners are asked for only on the
		// 25th run, so topBanner stays null after runs 2 to 24 and a 600 ms wait, which is longer
		// than the ad reply's 300 ms delay.
		InitTask task = new InitTask(menu);
		MenuCanvas.topAdUrl = null;
		task.run();
		assertEquals("http://www.pinegames.example/", MenuCanvas.topAdUrl);

		MenuCanvas.topBanner = null;
		for (int run = 2; run < 25; run++)
		{
			task.run();
		}
		Thread.sleep(600);
		assertNull(MenuCanvas.topBanner);
		task.run();
		assertTrue(Phone.waitFor(new Phone.Condition() {
			public boolean holds()
			{
				return MenuCanvas.topBanner != null;
			}
		}));
	}

	@Test
	public void anotherScreenSizeShowsTheNoticeAndIgnoresInput() throws Exception
	{
		// Any size other than 240x400 paints the dark notice at 5,5 and leaves the select key
		// without effect; going back to 240x400 removes the notice.
		menu.sizeChanged(400, 240);
		assertEquals(0x191919, Phone.pixel(menu, 5, 5));
		Phone.key(midlet, -5);
		assertTrue(Phone.shown(midlet) == menu);
		menu.sizeChanged(240, 400);
		assertTrue(Phone.pixel(menu, 5, 5) != 0x191919);
	}
}
