/*
 * Main menu canvas: five image buttons stacked between a top and a bottom ad banner, plus help,
 * about and disclaimer screens that are drawn and driven through currentScreen. selectedMenu
 * covers 0 for the top banner, 1 to 5 for the items and itemCount + 1 for the bottom banner. Keys
 * move the selection with wraparound and the select key dispatches on it, while a pointer press
 * maps its y to a selection and then reuses the select-key path. Banners and their URLs are public
 * statics filled from ad responses, with a local default image as fallback. When the size differs
 * from GameConfig's reference size, painting shows an orientation notice and input is ignored.
 */
package peldeVex;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import src.com.moonglabs.AdManager;
import src.com.moonglabs.AdsListener;

public final class MenuCanvas extends Canvas implements AdsListener {
	/**
	 * Screen ids compared with currentScreen; menuState is 1.
	 */
	int menuState = 1;
	private int helpState = 2;
	private int aboutState = 3;
	private int disclaimerState = 4;
	/**
	 * Y where the first menu item starts, before adHeight is subtracted; also the height of the
	 * bottom banner's tap zone.
	 */
	private int adTopMargin = 50;
	private Timer timer;
	int currentScreen = menuState;
	private int screenHeight = GameConfig.screenHeight;
	private int screenWidth = GameConfig.screenWidth;
	private int itemHeight = 30;
	private int itemSpacing = 2;
	/**
	 * Number of menu items; itemCount + 1 is the bottom banner's selection value.
	 */
	private int itemCount = 5;
	private int selectedMenu = 1;
	/**
	 * Entry 0 lets the top banner into the selection range and entry 1 the bottom banner; both
	 * true gives a range of 0 to 6.
	 */
	private boolean[] menuEnabled = new boolean[] { true, true };

	public static String bottomAdUrl = "";

	public static String topAdUrl = "";

	public static Image topBanner = null, bottomBanner = null;
	Image defaultAdImage;
	/**
	 * Pixels the banners are pushed off-screen: 15 when the reference height is 240 or less,
	 * otherwise 0.
	 */
	public static int adHeight = 0;
	private int menuX = 10;

	private AdManager adManager;
	private int firstMenuIndex;
	private int lastMenuIndex;

	private Image[] menuImages = null;
	private Image[] menuImagesSelected = null;

	ApplicationMidlet midlet;

	private HelpScreen helpScreen;
	private AboutScreen aboutScreen;
	private TextScreen textScreen;
	private LoadingCanvas loadingCanvas;

	private boolean orientationOk;

	private Font menuFont;

	/**
	 * One row of labels; label i is drawn on menu image i.
	 */
	private final String[][] menuLabels = { {
			"Start",
			"Disclaimer",
			"Help",
			"About",
			"Exit"
		} };

	private Image backgroundImage;

	public MenuCanvas(ApplicationMidlet midlet) {
		menuImages = new Image[itemCount];
		menuImagesSelected = new Image[itemCount];

		menuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
				Font.SIZE_MEDIUM);

		setFullScreenMode(true);

		// With the reference height of 400 set in GameConfig, the else branch runs: no banner
		// offset, 2 px spacing and a medium font.
		if (screenHeight <= 240) {
			adHeight = 15;
			menuX = 5;
			itemSpacing = 0;
			menuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
					Font.SIZE_SMALL);
		} else {
			adHeight = 0;
			itemSpacing = 2;
			menuX = 10;
			menuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
					Font.SIZE_MEDIUM);
		}

		orientationOk = true;
		new SpriteFont();

		// Uses the parameter midlet, since this.midlet is only set on the next line.
		loadingCanvas = new LoadingCanvas(midlet);

		this.midlet = midlet;
		helpScreen = new HelpScreen(this);
		aboutScreen = new AboutScreen(this);
		textScreen = new TextScreen(this);

		adManager = new AdManager(midlet,
				GameConfig.appName,
				getWidth(),
				getHeight(),
				this,
				GameConfig.platform,
				"false");

		adManager.requestAds();
		loadImages();

		// The local default ad image stands in for both banners until adsReceived replaces them; it must
		// be loaded first, so loadImages runs before this line.
		topBanner = bottomBanner = defaultAdImage;

		topAdUrl = "http://www.studio.example/";
		bottomAdUrl = "http://www.studio.example/";

		// Depends on loadImages having filled menuImages. Example: (int)(400 * 0.09375) makes each
		// image 37 high, so with 2 px spacing the items are 39 apart.
		itemHeight = menuImages[0].getHeight();

		startTimer();
		// With both flags true, the selection runs from 0 to itemCount + 1, that is 0 to 6.
		if (menuEnabled[0] == true) {
			this.firstMenuIndex = 0;
		} else {
			this.firstMenuIndex = 1;
		}
		if (menuEnabled[1] == true) {
			lastMenuIndex = itemCount + 1;
		} else {
			lastMenuIndex = itemCount;
		}

	}

	public final void refresh() {

		adManager.requestAds();

	}

	/**
	 * Falls back to the default banner and URL for both slots.
	 */
	public final void adsReceivedError(int a) {
		try {

			topBanner = bottomBanner = defaultAdImage;

			topAdUrl = "http://www.studio.example/";
			bottomAdUrl = "http://www.studio.example/";
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	public final void adsReceived(Vector v) {

		// Both banners take the same image and URL from elements 0 and 1; each slot falls back to
		// the default on its own when its image is null.
		topBanner = (Image) v.elementAt(0);
		topAdUrl = (String) v.elementAt(1);

		bottomBanner = (Image) v.elementAt(0);
		bottomAdUrl = (String) v.elementAt(1);

		if (topBanner == null) {
			topBanner = defaultAdImage;
			topAdUrl = "http://www.studio.example/";
		}

		if (bottomBanner == null) {
			bottomBanner = defaultAdImage;
			bottomAdUrl = "http://www.studio.example/";
		}
	}

	/**
	 * 
	 * @param w
	 * @param h
	 */
	protected final void sizeChanged(int w, int h) {
		// Only a size equal to GameConfig's reference width and height counts as the supported
		// orientation.
		if (w == GameConfig.screenWidth && h == GameConfig.screenHeight) {
			orientationOk = true;
		} else {
			orientationOk = false;
		}
	}

	void startTimer() {

		if (timer == null) {
			this.timer = new Timer();
			// InitTask first runs after 5 s and then every 500 ms; the null guard prevents a
			// second timer.
			timer.schedule(new InitTask(this), 5000, 500);
		}
	}

	private void loadImages() {
		try {
			// The default ad is stretched to full width and 50 px high. Both menu image arrays
			// share one normal and one selected image for all items. An exception skips the
			// remaining loads and is only printed.
			defaultAdImage = RaceCanvas.scaleImage(
					Image.createImage("/res/add.png"),
					screenWidth,
					50);

			Image normal = RaceCanvas.scaleImage(
					Image.createImage("/res/menu/1.png"),
					(int) (screenWidth * 0.41666666666666666),
					(int) (screenHeight * 0.09375));

			Image selected = RaceCanvas.scaleImage(
					Image.createImage("/res/menu/1s.png"),
					(int) (screenWidth * 0.41666666666666666),
					(int) (screenHeight * 0.09375));

			for (int i = 0; i < itemCount; i++) {
				System.out.println("Loading " + i);
				menuImages[i] = normal;
				menuImagesSelected[i] = selected;
			}

			backgroundImage = RaceCanvas.scaleImage(
					Image.createImage("/res/background.png"),
					screenWidth,
					screenHeight);

		} catch (Exception ex) {
			System.out.println(ex.toString());
		}
	}

	public final void paint(Graphics gc) {
		if (!orientationOk) {
			showOrientationAlert(gc);
			return;
		}

		gc.setColor(255, 255, 255);
		gc.fillRect(0, 0, screenWidth, screenHeight);

		gc.drawImage(
				backgroundImage,
				screenWidth / 2,
				screenHeight / 2,
				Graphics.VCENTER | Graphics.HCENTER);

		// Resets the clip to the whole screen before the current screen paints.
		gc.setClip(0, 0, screenWidth, screenHeight);
		gc.setColor(255, 255, 255);

		if (currentScreen == menuState) {
			drawMenuScreen(gc);
		} else if (currentScreen == helpState) {
			helpScreen.paint(gc);
		} else if (currentScreen == aboutState) {
			aboutScreen.paintScreen(gc);
		} else if (currentScreen == disclaimerState) {
			textScreen.paintScreen(gc);
		}

		// Banners are drawn after the screen content, so they stay on top.
		drawClickableAds(gc);

		// Draw Back
		if (currentScreen != menuState) {
			// The back image sits in the bottom-right corner on every non-menu screen.
			gc.drawImage(
					RaceCanvas.backImage,
					screenWidth - RaceCanvas.backImage.getWidth(),
					screenHeight - RaceCanvas.backImage.getHeight(),
					Graphics.TOP | Graphics.LEFT);
		}

	}

	/**
	 * Shown while the device is in an unsupported orientation.
	 */
	private void showOrientationAlert(Graphics gc) {
		// Uses the live canvas size, because the device size no longer matches the stored
		// reference size.
		int width = getWidth();
		int height = getHeight();
		gc.setColor(25, 25, 25);
		gc.fillRect(0, 0, width, height);
		gc.setColor(255, 255, 255);
		gc.drawString("screen orientation change", width / 2, 55, Graphics.TOP | Graphics.HCENTER);
		gc.drawString("is not supported", width / 2, 75, Graphics.TOP | Graphics.HCENTER);
		gc.drawString("Please switch back to", width / 2, 95, Graphics.TOP | Graphics.HCENTER);
		gc.drawString("previous screen orientation", width / 2, 115, Graphics.TOP | Graphics.HCENTER);
	}

	public final void refreshScreen() {
		repaint();
		serviceRepaints();
	}

	protected final void keyPressed(int keyCode) {
		if (!orientationOk) {
			return;
		}
		if (currentScreen == menuState) {
			System.out.println("selectedMenu =" + selectedMenu);
			// device key codes: -5 select, -2 down, -1 up
			switch (keyCode) {

				case -5:
					// Mapping: selectedMenu 1 is Start, 2 Disclaimer, 3 Help and 4 About. 5,
					// labelled Exit, shows the loading canvas in non-full-screen mode, whose flow
					// ends in exitApp. Values outside 0 to 6 match nothing.
					if (selectedMenu == 0) {

						openTopAdLink();

					} else if (selectedMenu == 1) {
						midlet.startGame();
					} else if (selectedMenu == 2) {
						currentScreen = disclaimerState;
					} else if (selectedMenu == 3) {
						currentScreen = helpState;
					} else if (selectedMenu == 4) {
						currentScreen = aboutState;
					} else if (selectedMenu == 5) {
						loadingCanvas.startAds(false);
						Display.getDisplay(midlet).setCurrent(loadingCanvas);
					} else if (selectedMenu == itemCount + 1) {

						openBottomAdLink();
					}
					break;

				case -2:
					// Moving down past lastMenuIndex wraps to firstMenuIndex, from 6 back to 0;
					// moving up wraps the other way.
					selectedMenu++;
					if (selectedMenu > lastMenuIndex) {
						selectedMenu = firstMenuIndex;
					}
					break;
				case -1:
					selectedMenu--;
					if (selectedMenu < firstMenuIndex) {
						selectedMenu = lastMenuIndex;
					}
					break;
			}
		} else if (currentScreen == helpState) {
			helpScreen.handleCommand(keyCode);
		} else if (currentScreen == aboutState) {
			aboutScreen.handleKey(keyCode);
		} else if (currentScreen == disclaimerState) {
			textScreen.handleKey(keyCode);
		}
		// Repaints after every key on any screen, whether or not anything changed.
		refreshScreen();
	}

	private void openTopAdLink() {
		try {

			midlet.platformRequest(topAdUrl);

		} catch (Exception e) {

			System.out.println("Add");
		}
	}

	private void openBottomAdLink() {
		try {
			midlet.platformRequest(bottomAdUrl);
		} catch (Exception e) {

			System.out.println("Add");
		}
	}

	/**
	 * Set true on any press, even while the orientation is wrong; nothing here resets it.
	 */
	public static boolean pointerDown = false;

	/**
	 * 
	 * @param x
	 * @param y
	 */
	protected final void pointerPressed(int x, int y) {
		pointerDown = true;
		if (!orientationOk) {
			return;
		}
		System.out.println("menu X = " + x + " y = " + y);
		if (currentScreen == menuState) {

			// With adHeight 0 on a 400-high screen, y below 50 selects the top banner and y from
			// 350 on selects the bottom one. Otherwise the row is (y - 50) / (37 + 2) + 1; for
			// example, y = 130 gives 80 / 39 + 1 = 3, Help. Rows below the fifth give values above
			// 6, which keyPressed ignores.
			if (y < adTopMargin - adHeight) {
				System.out.println("Top ADS");
				selectedMenu = 0;

			} else if (y >= screenHeight - adTopMargin) {
				System.out.println("Bottum ADS");
				selectedMenu = itemCount + 1;

			} else {

				selectedMenu = (y - (adTopMargin - adHeight))
						/ (itemHeight + itemSpacing) + 1;

				System.out.println("selectedMenu = " + selectedMenu);

			}

			// The press is turned into a select key, so taps and keys share one dispatch.
			keyPressed(-5);

		} else if (currentScreen == helpState) {
			helpScreen.handlePointer(x, y);
		} else if (currentScreen == aboutState) {
			aboutScreen.handlePointer(x, y);
		} else if (currentScreen == disclaimerState) {
			textScreen.handlePointer(x, y);
		}

		refreshScreen();

	}

	/**
	 * 
	 * @param x
	 * @param y
	 */
	protected final void pointerReleased(int x, int y) {

		if (!orientationOk) {
			return;
		}

		refreshScreen();
	}

	/**
	 * 
	 * @param x
	 * @param y
	 */
	protected final void pointerDragged(int x, int y) {
		if (!orientationOk) {
			return;
		}

		refreshScreen();

	}

	private void drawMenuScreen(Graphics gc) {
		// Same start and step as pointerPressed, so the drawn rows line up with the tap rows.
		int ystart = adTopMargin - adHeight;

		for (int i = 0; i < itemCount; i++) {
			// Item i is highlighted when selectedMenu is i + 1, since 0 is the top banner.
			if (selectedMenu == i + 1) {
				gc.drawImage(
						menuImagesSelected[i],
						menuX,
						ystart,
						Graphics.TOP | Graphics.LEFT);
			} else {
				gc.drawImage(
						menuImages[i],
						menuX,
						ystart,
						Graphics.TOP | Graphics.LEFT);
			}

			gc.setFont(menuFont);
			gc.setColor(0, 0, 0);
			// The label is centred horizontally on the image, and vertically by subtracting half
			// the font height.
			gc.drawString(
					menuLabels[0][i],
					menuX + menuImages[i].getWidth() / 2,
					ystart + (menuImages[0].getHeight() / 2) - (menuFont.getHeight() / 2),
					Graphics.TOP | Graphics.HCENTER);

			ystart += itemSpacing + itemHeight;
		}

	}

	private void drawClickableAds(Graphics gc) {

		// Any exception, such as one from a null banner, skips the rest of the ad drawing.
		try {
			// The yellow highlight is filled first and the banner drawn over it; it is 2 px taller
			// than the top banner, so a strip shows below it.
			if (selectedMenu == 0) {
				gc.setColor(246, 234, 46);
				gc.fillRect(0, -adHeight, topBanner.getWidth(), topBanner.getHeight() + 2);

			}

			if (selectedMenu == itemCount + 1) {
				gc.setColor(246, 234, 46);
				// The bottom highlight starts 2 px above the banner, so a strip shows above it.
				gc.fillRect(0,
						screenHeight - bottomBanner.getHeight() - 2 + adHeight,
						bottomBanner.getWidth(),
						bottomBanner.getHeight());

			}

			gc.drawImage(bottomBanner,
					0,
					screenHeight - bottomBanner.getHeight() + adHeight,
					Graphics.TOP | Graphics.LEFT);

			gc.drawImage(topBanner,
					0,
					-adHeight,
					Graphics.TOP | Graphics.LEFT);
		} catch (Exception e) {
		}
	}
}
