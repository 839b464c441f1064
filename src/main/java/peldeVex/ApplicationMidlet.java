/*
 * Moves the game through its screens on one Display: startApp shows the start-ad LoadingCanvas,
 * continueApp the RaceCanvas splash, StartMenuScreen the MenuCanvas and startGame a RaceCanvas2.
 * Each screen is built on first use and kept in its field, so later calls show the same object
 * again; startGame also refreshes the race canvas before showing it.
 */
package peldeVex;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The game's MIDlet: start ad, splash, main menu and the race.
 */
public final class ApplicationMidlet extends MIDlet {

	public static String platform = "Other";

	public static String appName = "MotoCrossChase";

	public static String soundEnabled = "true";

	private LoadingCanvas loadingCanvas;

	private RaceCanvas splash;

	private MenuCanvas menuCanvas;

	private RaceCanvas2 raceCanvas;

	protected void startApp() {
		// startApp runs again when the MIDlet resumes after a pause, so the null check keeps the
		// start ad from being rebuilt and its ads from starting again.
		if (loadingCanvas == null) {
			loadingCanvas = new LoadingCanvas(this);
			Display.getDisplay(this).setCurrent(loadingCanvas);
			loadingCanvas.startAds(true);
		}
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}

	/**
	 * Leaves the start ad for the splash screen.
	 */
	public void continueApp() {
		if (splash == null) {
			splash = new RaceCanvas(this);
		}
		Display.getDisplay(this).setCurrent(splash);
	}

	public void StartMenuScreen() {
		if (menuCanvas == null) {
			menuCanvas = new MenuCanvas(this);
		}
		Display.getDisplay(this).setCurrent(menuCanvas);
	}

	public void startGame() {
		if (raceCanvas == null) {
			raceCanvas = new RaceCanvas2(this);
		}
		raceCanvas.refresh();
		Display.getDisplay(this).setCurrent(raceCanvas);
	}

	public void exitApp() {
		destroyApp(true);
		// destroyApp keeps nothing to release, so notifyDestroyed tells the platform the MIDlet
		// has ended.
		notifyDestroyed();
	}
}
