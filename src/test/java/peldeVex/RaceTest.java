/*
 * Plays the whole game path through the emulator's keys: the menu opens the race on its scores
 * screen with a stored best score, back leads to the start layer, and select starts a single race.
 * The race is won by shifting to fourth gear and holding right, the ad after it is closed, then a
 * retry is lost, and key 2 returns to the menu.
 */
package peldeVex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class RaceTest
{
	private static boolean raceRunning()
	{
		return RaceCanvas2.active && !RaceCanvas2.countdownActive;
	}

	/**
	 * Three up presses from gear 1 give fourth gear; the assert confirms they came while the
	 * countdown was still running.
	 */
	private static void shiftToFourth(ApplicationMidlet midlet) throws Exception
	{
		for (int i = 0; i < 3; i++)
		{
			Phone.key(midlet, -3);
		}
		assertTrue(RaceCanvas2.countdownActive);
	}

	@Test
	public void menuStartScoresStartLayerRaceWonAndLostBackToMenu() throws Exception
	{
		final ApplicationMidlet midlet = Phone.startAtMenu();
		// Stores a best score of 7 as a "#key#value" record in the counter store, which the race
		// reads into maxScore when it opens.
		RecordStore store = RecordStore.openRecordStore("counter", true);
		store.addRecord("#MAXscore#7".getBytes(), 0, 11);
		store.closeRecordStore();
		assertTrue(Phone.showing(midlet, MenuCanvas.class));
		Phone.key(midlet, -5);
		assertTrue(Phone.showing(midlet, RaceCanvas2.class));
		assertEquals(RaceCanvas2.stateScores, RaceCanvas2.currentState);
		assertEquals(7, (int) RaceCanvas2.maxScore);

		// Back leaves the scores for the start layer; select there starts a single race, since
		// that option is selected first.
		Phone.key(midlet, -7);
		assertEquals(RaceCanvas2.stateStart, RaceCanvas2.currentState);
		Phone.key(midlet, -5);
		assertEquals(RaceCanvas2.gameState, RaceCanvas2.currentState);
		assertEquals(RaceCanvas2.modeRetry, RaceCanvas2.mode);

		// Win: shift to fourth gear during the countdown, then hold right from GO to the finish line.
		shiftToFourth(midlet);
		assertTrue(Phone.waitFor(new Phone.Condition() {
			public boolean holds()
			{
				return raceRunning();
			}
		}));
		Phone.press(midlet, -4);
		assertTrue(Phone.waitFor(new Phone.Condition() {
			public boolean holds()
			{
				return RaceCanvas2.raceOver;
			}
		}));
		Phone.release(midlet, -4);
		assertEquals(2, RaceCanvas2.raceResult);

		// The loaded full-screen ad follows the race; closing it returns to the result panel.
		final Object adState = Phone.field(Phone.shown(midlet), "stateAd");
		assertTrue(Phone.waitFor(new Phone.Condition() {
			public boolean holds()
			{
				return adState.equals(new Integer(RaceCanvas2.currentState));
			}
		}));
		// Down then select on the ad return to the result panel in the game state.
		Phone.key(midlet, -2);
		Phone.key(midlet, -5);
		assertEquals(RaceCanvas2.gameState, RaceCanvas2.currentState);

		// Lose: retry and let the rival reach the line first, then drive there.
		Phone.key(midlet, Canvas.KEY_NUM1);
		assertFalse(RaceCanvas2.raceOver);
		shiftToFourth(midlet);
		assertTrue(Phone.waitFor(new Phone.Condition() {
			public boolean holds()
			{
				return RaceCanvas2.raceResult == RaceCanvas2.resultLose;
			}
		}));
		assertFalse(RaceCanvas2.raceOver);
		Phone.press(midlet, -4);
		assertTrue(Phone.waitFor(new Phone.Condition() {
			public boolean holds()
			{
				return RaceCanvas2.raceOver;
			}
		}));
		Phone.release(midlet, -4);
		assertEquals(RaceCanvas2.resultLose, RaceCanvas2.raceResult);
		assertEquals(RaceCanvas2.gameState, RaceCanvas2.currentState);

		// Key 2 returns to the menu and leaves the race's state on the scores screen for the next
		// start.
		Phone.key(midlet, Canvas.KEY_NUM2);
		assertTrue(Phone.showing(midlet, MenuCanvas.class));
		assertEquals(RaceCanvas2.stateScores, RaceCanvas2.currentState);
	}
}
