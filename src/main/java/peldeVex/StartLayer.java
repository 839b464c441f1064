package peldeVex;

import javax.microedition.lcdui.Graphics;

/**
 * The race's start layer: a single race or the tournament of four races.
 */
public final class StartLayer
{
	private RaceCanvas2 raceCanvas;
	/**
	 * The screen size is read once, when the layer is made.
	 */
	private int screenHeight = GameConfig.screenHeight;
	private int screenWidth = GameConfig.screenWidth;
	/** The selected mode, RaceCanvas2.modeRetry or RaceCanvas2.modeFinish. */
	private int selectedMode = RaceCanvas2.modeRetry;

	public StartLayer(RaceCanvas2 raceCanvas, ApplicationMidlet midlet)
	{
		this.raceCanvas = raceCanvas;
	}

	final void drawStartLayer(Graphics g)
	{
		int buttonHeight = RaceCanvas2.buttonImage.getHeight();
		g.drawImage(RaceCanvas2.backPanelImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
		// The two buttons sit one button height above and below the centre.
		g.drawImage(RaceCanvas2.buttonImage, screenWidth / 2, screenHeight / 2 - buttonHeight, Graphics.HCENTER | Graphics.VCENTER);
		g.drawImage(RaceCanvas2.buttonImage, screenWidth / 2, screenHeight / 2 + buttonHeight, Graphics.HCENTER | Graphics.VCENTER);
		// The selected mode is drawn with the second font.
		raceCanvas.spriteFont.drawText(g, "SINGLE RACE", screenWidth / 2, screenHeight / 2 - buttonHeight,
				5, 1, 0, selectedMode == RaceCanvas2.modeRetry ? 2 : 3);
		raceCanvas.spriteFont.drawText(g, "TOURNAMENT", screenWidth / 2, screenHeight / 2 + buttonHeight,
				5, 1, 0, selectedMode == RaceCanvas2.modeFinish ? 2 : 3);
	}

	protected final void handleKey(int keyCode)
	{
		switch (keyCode)
		{
			// There are only two modes, so either key code toggles between them.
			case -1:
			case -2:
				selectedMode = selectedMode == RaceCanvas2.modeRetry ? RaceCanvas2.modeFinish : RaceCanvas2.modeRetry;
				break;
			case -5:
				startRace(selectedMode);
				break;
			case -7:
				raceCanvas.returnToMenu();
				break;
		}
	}

	/**
	 * The back image returns to the menu; the panel's upper half starts a single race and its
	 * lower half the tournament, as on the result panel.
	 */
	protected final void handlePointer(int x, int y)
	{
		// Checked first, so a tap on the back image never starts a race.
		if (x > screenWidth - RaceCanvas.backImage.getWidth() && y > screenHeight - RaceCanvas.backImage.getHeight())
		{
			raceCanvas.returnToMenu();
		}
		else if (y > 50 - RaceCanvas2.adOffset && y < screenHeight / 2 - 1)
		{
			startRace(RaceCanvas2.modeRetry);
		}
		else if (y > screenHeight / 2 + 1 && y < screenHeight - 50 + RaceCanvas2.adOffset)
		{
			startRace(RaceCanvas2.modeFinish);
		}
	}

	private void startRace(int mode)
	{
		// resetLevel builds the race for raceIndex, so the index is cleared before it runs.
		RaceCanvas2.mode = mode;
		raceCanvas.raceIndex = 0;
		raceCanvas.resetLevel();
		// The state switches last, after the level is ready.
		RaceCanvas2.currentState = RaceCanvas2.gameState;
	}
}
