package peldeVex;

import java.util.TimerTask;

/**
 * Repaints the splash screen, which moves on by one state each paint.
 */
final class RepaintTask extends TimerTask {

	private RaceCanvas splash;

	public RepaintTask(RaceCanvas splash) {
		this.splash = splash;
	}

	/**
	 * Runs on the Timer's thread, not on the display's event thread.
	 */
	public final void run() {
		splash.refresh();
	}
}
