/*
 * Checks the race's rules by calling the race canvas's tick, key, pointer and paint methods
 * directly. Countdown, gears, throttle, win and loss, the tournament's four races, the full-screen
 * ad after a race and the wrong-size notice each get a test. Much of the race state is static, so
 * every test starts from the same reset.
 */
package peldeVex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The race's rules, on a RaceCanvas2 of the started game that no timer drives, so each tick is
 * the test's own.
 */
public class RaceRulesTest
{
	private static RaceCanvas2 race;

	@BeforeClass
	public static void startGame() throws Exception
	{
		// Made directly rather than through startGame, so no timer ticks it and each tick happens
		// inside a test.
		race = new RaceCanvas2(Phone.startAtMenu());
		// The first full-screen ad arrives now; the next is not asked for during these tests.
		assertTrue(Phone.waitFor(new Phone.Condition() {
			public boolean holds()
			{
				return FullScreenAd.adImage != null;
			}
		}));
	}

	@Before
	public void newRace()
	{
		// These static fields are shared by every RaceCanvas2, so each test resets them and clears
		// the ad image so that no ad takes over the result screen.
		RaceCanvas2.currentState = RaceCanvas2.gameState;
		RaceCanvas2.mode = RaceCanvas2.modeRetry;
		RaceCanvas2.active = false;
		FullScreenAd.adImage = null;
		race.raceIndex = 0;
		race.resetLevel();
	}

	private static void goRacing()
	{
		// Skips the countdown and makes the race active, as if GO had just shown.
		RaceCanvas2.countdownActive = false;
		RaceCanvas2.active = true;
	}

	private static void finishRace(int result)
	{
		// Sets the race as over with the given result without driving it to the line.
		RaceCanvas2.raceOver = true;
		RaceCanvas2.raceResult = result;
	}

	@Test
	public void countdownShowsReadyThreeTwoOneGoThenStarts()
	{
		// Runs 50 ticks and records the phase after each: phase 0 up to tick 9, then it steps
		// every ten ticks, 1 at tick 10, 2 at 20, 3 at 30, and 4 (GO) by tick 49; by tick 50 the
		// countdown is off and the race is active.
		RaceTimerTask ticks = new RaceTimerTask(race);
		int[] phaseAt = new int[51];
		for (int tick = 1; tick <= 50; tick++)
		{
			ticks.run();
			phaseAt[tick] = race.phase;
		}
		assertEquals(0, phaseAt[9]);
		assertEquals(1, phaseAt[10]);
		assertEquals(2, phaseAt[20]);
		assertEquals(3, phaseAt[30]);
		assertEquals(4, phaseAt[49]);
		assertFalse(RaceCanvas2.countdownActive);
		assertTrue(RaceCanvas2.active);
	}

	@Test
	public void gearShiftsUpToFourthOnly() throws Exception
	{
		// Five up presses from gear 1 stop at gear 4, and resetLevel puts the gear back to 1.
		for (int i = 0; i < 5; i++)
		{
			race.keyPressed(-3);
		}
		assertEquals(4, Phone.field(race, "speedLevel"));
		race.resetLevel();
		assertEquals(1, Phone.field(race, "speedLevel"));
	}

	@Test
	public void rightKeyAcceleratesOnlyOnceRacingAndReleaseStops()
	{
		// Before the race is active the right key leaves accelerating off; once it is active,
		// press and release turn it on and off.
		race.keyPressed(-4);
		assertFalse(RaceCanvas2.accelerating);
		goRacing();
		race.keyPressed(-4);
		assertTrue(RaceCanvas2.accelerating);
		race.keyReleased(-4);
		assertFalse(RaceCanvas2.accelerating);
	}

	/** Runs the race a tick and a frame at a time until the condition holds; false if it never does. */
	private static boolean raceUntil(Phone.Condition condition) throws Exception
	{
		// Each step first checks the condition, then runs one update and paints one frame, since
		// painting also changes the race's state; 2000 steps bound the wait.
		for (int tick = 0; tick < 2000; tick++)
		{
			if (condition.holds())
			{
				return true;
			}
			race.updateState();
			Phone.pixel(race, 0, 0);
		}
		return false;
	}

	private static final Phone.Condition RACE_OVER = new Phone.Condition() {
		public boolean holds()
		{
			return RaceCanvas2.raceOver;
		}
	};

	@Test
	public void reachingTheFinishLineWins() throws Exception
	{
		goRacing();
		RaceCanvas2.accelerating = true;
		// Accelerating from the first tick reaches the finish line before the rival, so the result
		// is 2, a win.
		assertTrue(raceUntil(RACE_OVER));
		assertEquals(2, RaceCanvas2.raceResult);
	}

	@Test
	public void rivalReachingTheLineFirstLosesEvenAtTheFinish() throws Exception
	{
		goRacing();
		// Without the throttle the rival gets there first: the result turns to resultLose while
		// raceOver stays false, and the race ends only when the player reaches the line, still
		// lost.
		assertTrue(raceUntil(new Phone.Condition() {
			public boolean holds()
			{
				return RaceCanvas2.raceResult == RaceCanvas2.resultLose;
			}
		}));
		assertFalse(RaceCanvas2.raceOver);
		RaceCanvas2.accelerating = true;
		assertTrue(raceUntil(RACE_OVER));
		assertEquals(RaceCanvas2.resultLose, RaceCanvas2.raceResult);
	}

	@Test
	public void pauseImageShowsWhileTheRaceIsInactive() throws Exception
	{
		// With the countdown over but the race inactive, 0x787878 at 120,150 is the pause image;
		// making the race active removes it.
		RaceCanvas2.countdownActive = false;
		assertEquals(0x787878, Phone.pixel(race, 120, 150));
		RaceCanvas2.active = true;
		assertTrue(Phone.pixel(race, 120, 150) != 0x787878);
	}

	@Test
	public void tournamentGoesOnAfterEachWinAndEndsAfterTheFourth() throws Exception
	{
		// In the tournament, key 3 after a loss does not advance. Each win advances raceIndex and
		// sets finishY to ten screen heights times the race's number, so index 2 gives 30 screen
		// heights. After the fourth win raceIndex stays 3 and the race stays over, and key 1
		// starts it again.
		RaceCanvas2.mode = RaceCanvas2.modeFinish;
		finishRace(RaceCanvas2.resultLose);
		race.keyPressed(Canvas.KEY_NUM3);
		assertTrue(RaceCanvas2.raceOver);
		for (int index = 1; index <= 3; index++)
		{
			finishRace(2);
			race.keyPressed(Canvas.KEY_NUM3);
			assertFalse(RaceCanvas2.raceOver);
			assertEquals(index, race.raceIndex);
			// Each race of the tournament is longer than the one before.
			assertEquals(10 * RaceCanvas2.screenHeight * (index + 1), Phone.field(race, "finishY"));
		}
		finishRace(2);
		race.keyPressed(Canvas.KEY_NUM3);
		assertTrue(RaceCanvas2.raceOver);
		assertEquals(3, race.raceIndex);

		race.keyPressed(Canvas.KEY_NUM1);
		assertFalse(RaceCanvas2.raceOver);
	}

	@Test
	public void singleRaceHasNoNextRace()
	{
		// A single race has no next race, so key 3 after a win leaves the race over.
		finishRace(2);
		race.keyPressed(Canvas.KEY_NUM3);
		assertTrue(RaceCanvas2.raceOver);
	}

	@Test
	public void loadedAdFollowsTheRaceAndItsButtonsReturnToTheResult() throws Exception
	{
		goRacing();
		finishRace(2);
		// Painting with a loaded ad switches currentState to the ad state. Up then select returns
		// to the game state and drops the image, and so does a tap on the click button at 230,265.
		FullScreenAd.adImage = Image.createImage(216, 162);
		Phone.pixel(race, 0, 0);
		assertEquals(Phone.field(race, "stateAd"), new Integer(RaceCanvas2.currentState));

		race.keyPressed(-1);
		race.keyPressed(-5);
		assertEquals(RaceCanvas2.gameState, RaceCanvas2.currentState);
		assertNull(FullScreenAd.adImage);
		Phone.pixel(race, 0, 0);
		assertEquals(RaceCanvas2.gameState, RaceCanvas2.currentState);

		FullScreenAd.adImage = Image.createImage(216, 162);
		Phone.pixel(race, 0, 0);
		// The click button's right edge, just above the ad's lower edge.
		race.pointerPressed(230, 265);
		assertEquals(RaceCanvas2.gameState, RaceCanvas2.currentState);
		assertNull(FullScreenAd.adImage);
	}

	@Test
	public void anotherScreenSizeShowsTheNoticeAndIgnoresInput() throws Exception
	{
		// The wrong size shows the notice, stops the race and ignores the up key; once 240x400
		// returns, up shifts to gear 2.
		goRacing();
		race.sizeChanged(400, 240);
		assertEquals(0x191919, Phone.pixel(race, 5, 5));
		assertFalse(RaceCanvas2.active);
		race.keyPressed(-3);
		assertEquals(1, Phone.field(race, "speedLevel"));
		race.sizeChanged(240, 400);
		race.keyPressed(-3);
		assertEquals(2, Phone.field(race, "speedLevel"));
	}
}
