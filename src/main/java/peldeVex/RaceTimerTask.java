/*
 * On each run, updates music and repaints RaceCanvas2, steps its game state while play is active,
 * animates the road, car and wheel sprites, and drives the start countdown through phases 1 to 4.
 */
package peldeVex;

import java.util.TimerTask;

final class RaceTimerTask extends TimerTask {

	private RaceCanvas2 game;
	private int cycle;
	private int counter  = 0;
	public RaceTimerTask(RaceCanvas2 game) {
		this.game = game;
		this.cycle = 50;
	}
	public void run() {
		game.updateMusic();
		game.repaintNow();
		if (game.currentState == 0
				|| (game.currentState == game.gameState
						&& game.raceOver == false && game.active)) {
			game.updateState();
		}
		if (game.phase > 3) {
			game.roadSprite.nextFrame();
		}
		if (game.active && game.accelerating && game.raceOver == false) {
			game.carSprite.nextFrame();
			game.wheelSprite.nextFrame();
		}
		if (!game.countdownActive)
			return;
		
		// With cycle 50, counts 10, 20, 30 and 40 set phases 1 to 4, and count 50 ends the
		// countdown and activates play. The extra increment at each step skips one count, so the
		// whole countdown takes 46 runs.
		counter++;
		if (counter == cycle / 5) {
			counter++;
			game.phase = 1;
			return;
		}
		if (counter == 2 * cycle / 5) {
			counter++;
			game.phase = 2;
			return;
		}
		if (counter == 3 * cycle / 5) {
			counter++;
			game.phase = 3;
			return;
		}
		if (counter == 4 * cycle / 5) {
			counter++;
			game.phase = 4;
			return;
		}
		if (counter == cycle) {
			counter = 0;
			game.countdownActive = false;
			game.menuIndex = 1;
			game.active = true;
			return;
		}
	}
}
