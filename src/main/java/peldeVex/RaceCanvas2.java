/*
 * Runs the race screen of a two-vehicle drag race on an MIDP Canvas. The constructor scales every
 * image to the screen. refresh schedules a RaceTimerTask every 50 ms, and updateState moves the
 * rival, the scrolling background and the finish line. Key and pointer handlers set shared static
 * flags (active, countdownActive, accelerating, raceOver, raceResult), and updateState and paint
 * read them to decide what moves and what is drawn. When currentState is not gameState, paint and
 * input are passed to the score screen, the start layer or the full-screen ad. Ad callbacks fill
 * the banner images and URLs kept as statics on MenuCanvas.
 */
package peldeVex;

import java.io.IOException;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

import src.com.moonglabs.AdsListener;

/**
 * Implements AdsListener so that ad callbacks can replace the banner images drawn along the top
 * and bottom strips.
 */
public final class RaceCanvas2 extends Canvas implements AdsListener {

	/**
	 * Raw text read from ScoreStore under "MAXscore". refresh parses it into maxScore.
	 */
	private String storedScore = "";

	/** Screen geometry taken from the configured screen size. */
	public static int screenHeight = GameConfig.screenHeight;
	/**
	 * Copied from GameConfig when the class loads. sizeChanged compares new sizes against
	 * GameConfig directly.
	 */
	public static int screenWidth = GameConfig.screenWidth;

	/** variables that contains the value of different screen states */
	public static int gameState = 1;
	/**
	 * paint, keyPressed and pointerPressed dispatch on currentState against these values.
	 * currentState starts at 0, which matches none of them, so until a state is set paint draws
	 * only the background, the banners and the back button.
	 */
	private static int stateHelp = 2;
	public static int stateScores = 3;
	public static int stateStart = 4;
	public static int stateFull = 5;
	private static int stateAd = 6;

	/** variable represents the currently shown screen state */
	public static int currentState = 0;

	/** Mode of the result panel */
	public static int mode = 0;
	/**
	 * mode starts at 0, and for that value paint draws no result panel. modeRetry offers retry and
	 * main menu. modeFinish also offers the next race after a win.
	 */
	public static int modeRetry = 1;
	public static int modeFinish = 2;
	/** Menu selection state */
	private int menuCount = 1;
	/**
	 * menuIndex 0 highlights the top banner, menuCount + 1 (which is 2) the bottom banner, and 1
	 * the race itself. Keys -1 and -2 step it between menuFirst and menuLast.
	 */
	int menuIndex = 1;
	/** Visibility of the top and bottom ads */
	private static boolean[] adVisible = { true, true };

	/**
	 * Counts ticks in updateState so that the rival falls back only on every second tick.
	 */
	private int rivalTick = 1;
	/**
	 * menuFirst and menuLast are the wrap bounds for menuIndex. The constructor sets them from
	 * adVisible.
	 */
	private int menuFirst;

	/** variables used in the movement of Game car */
	public int playerFrame = 0;
	/**
	 * raceIndex, from 0 to 3, is the rival's frame on the shared sheets. resetLevel maps it to
	 * levelIndex.
	 */
	public int raceIndex = 0;

	public SpriteFont2 spriteFont;

	/** boolean variables used in the state of game */

	private boolean orientationOk = true;
	/**
	 * While countdownActive is true, paint shows the READY image or a countdown step chosen by
	 * phase, and updateState moves nothing.
	 */
	public static boolean countdownActive = true;
	private static boolean raceStarted = false;
	private static boolean pendingMenu = false;
	public static boolean accelerating = true;

	public static boolean active = false;

	/** Images variables defined for GameScreen */
	private Image backgroundImage;
	private Image defaultAdImage;
	private static Image readyImage;
	private static Image gameOverImage;
	private static Image pauseImage;

	public static Image leftControlImage;

	public static Image rightControlImage;
	public static Image okImage;
	private static Image bgImage;
	private static Image nextLevelImage;
	private static Image queenImage;

	/**
	 * adOffset is 15 on screens shorter than 320 pixels and 0 otherwise. It moves both 50-pixel
	 * banner strips toward the edges: the top strip ends at 50 - adOffset and the bottom strip
	 * starts at screenHeight - 50 + adOffset.
	 */
	public static int adOffset = 0;

	/**
	 * maxScore is loaded by refresh from the stored text. refresh also sets currentScore to 1.
	 */
	public static double currentScore = 0.0d;
	public static double maxScore = 0.0d;
	private Timer timer;
	ApplicationMidlet midlet;
	private ScoreCanvas scoreScreen;
	/**
	 * The shorter and the longer screen side, so that controls scale the same in either
	 * orientation. A 240x320 screen gives 240 and 320.
	 */
	private int minDimension;
	private int maxDimension;
	/**
	 * Set to 1 to 4 by resetLevel. It scales the rival's speed in updateState and the finish
	 * distance. Being static, it keeps its last value between races.
	 */
	private static int levelIndex;
	private StartLayer startLayer;
	private FullScreenAd adScreen;

	public static Image backPanelImage;
	public static Image buttonImage;
	public static Image carImage;

	public static Sprite carSprite;
	public static Sprite rivalCarSprite;
	private Image carSheetImage;
	private int startX = 0;
	/**
	 * finishY is how far above the top of the screen the finish line is drawn, at y = -finishY.
	 * resetLevel replaces this initial value, and updateState lowers it while the player
	 * accelerates.
	 */
	private int finishY = 10 * screenWidth;
	/**
	 * distance is how far the rival is drawn above the player's baseline. Positive values put the
	 * rival ahead. updateState lowers it while the player accelerates and raises it while the
	 * player coasts.
	 */
	private int distance = 0;

	/**
	 * phase chooses the countdown graphic: 0 the READY image, 1 to 3 the digits 3, 2 and 1, and 4
	 * "GO". resetLevel sets it to 0.
	 */
	public int phase;
	private Image carPanelImage;
	private Image finishLineImage;
	private Sprite finishSprite;
	/**
	 * raceResult is 0 while racing, resultLose (1) after the rival passes the finish, and winState
	 * (2) after the player reaches it first. updateState moves distance only while it is 0.
	 */
	public static int raceResult = 0;
	public static int resultLose = 1;
	private static int winState = 2;
	private Image wheelImage;
	private Image panelImage;
	public static Sprite wheelSprite;
	public static Sprite wheelSprite2;

	public static Sprite roadSprite;
	/**
	 * The four wheel frames in order, used as the frame sequence for both wheel sprites.
	 */
	private int[] wheelFrames = { 0, 1, 2, 3 };
	/**
	 * speedLevel is the current gear, from 1 to 4. progress is the sweep angle, in degrees, of the
	 * speed arc drawn in paint.
	 */
	private int speedLevel = 1;
	private int progress = 0;
	private Sprite gearSprite;
	private Sprite bikeSprite;
	private Sprite bikeSprite2;
	private Player player;

	/**
	 * Any size other than the configured one clears orientationOk. paint then shows only a
	 * warning, and key and pointer input is ignored until the original size comes back.
	 */
	protected final void sizeChanged(int width, int height) {
		if(width != GameConfig.screenWidth || height != GameConfig.screenHeight)
		orientationOk = false;
		else
			orientationOk = true;
		
		
	}

	
	
	
	/**
	 * Constructor for initializing the attributes.
	 * 
	 * @param midletArg
	 */
	public RaceCanvas2(ApplicationMidlet midletArg) {
		
		setFullScreenMode(true);
		if (screenHeight < 320) {
			adOffset = 15;
		} else {
			adOffset = 0;
		}
		
		if (screenWidth < screenHeight) {
			minDimension = screenWidth;
			maxDimension = screenHeight;
		} else {
			minDimension = screenHeight;
			maxDimension = screenWidth;
		}
		
		midlet = midletArg;
		spriteFont = new SpriteFont2();
		scoreScreen = new ScoreCanvas(this, midletArg);
		adScreen = new FullScreenAd(midletArg);

		// Each image loads in its own try block, so a failing resource leaves only that field null
		// and does not stop the other images from loading.
		try {
			System.out.println("1");
			bgImage = RaceCanvas.scaleImage(Image.createImage("/res/item/background/bg.png"), screenWidth, screenHeight);
		} catch (Exception e) {
		}

		try {
			System.out.println("2");
			// Controls are one sixth of the shorter side wide and 66/640 of the longer side high.
			// On 240x320 this gives 39 by 33: the factor is just under one sixth, and the cast
			// truncates 39.99 down.
			leftControlImage = RaceCanvas.scaleImage(Image.createImage("/res/item/controls/left.png"), (int)(0.16666666666666663*minDimension), (int)(maxDimension*(66.0/640.0)));
		} catch (Exception e) {
		}
		
		try {
			System.out.println("3");
			okImage = RaceCanvas.scaleImage(Image.createImage("/res/item/controls/ok.png"), (int)(0.16666666666666663*minDimension), (int)(maxDimension*(66.0/640.0)));
		} catch (Exception e) {
		}
		
		try {
			System.out.println("3");
			panelImage = RaceCanvas.scaleImage(Image.createImage("/res/item/controls/pannel.png"), (int)(0.15416666666666667*minDimension), (int)(maxDimension*(114.0/640.0)));
		} catch (Exception e) {
		}
		

		try {
			System.out.println("4");
			rightControlImage = RaceCanvas.scaleImage(Image.createImage("/res/item/controls/right.png"), (int)(0.16666666666666663*minDimension), (int)(maxDimension*(66.0/640.0)));
		} catch (Exception e) {
		}
		try {
			System.out.println("5");
			// Decorator images take 5/6 of the width and a quarter of the height, which is 200 by
			// 80 on a 240x320 screen.
			readyImage = RaceCanvas.scaleImage(Image.createImage("/res/item/decorator/ready.png"), (int)(screenWidth*(5.0/6.0)), (int)(screenHeight*(1.0/4.0)));
		} catch (Exception e) {
		}

		try {
			System.out.println("6");
			gameOverImage = RaceCanvas.scaleImage(Image.createImage("/res/item/decorator/gameover.png"), (int)(screenWidth*(5.0/6.0)), (int)(screenHeight*(1.0/4.0)));
		} catch (Exception e) {
		}

		try {
			System.out.println("7");
			nextLevelImage = RaceCanvas.scaleImage(Image.createImage("/res/item/decorator/next_level.png"),(int)(screenWidth*(5.0/6.0)), (int)(screenHeight*(1.0/4.0)));
		} catch (Exception e) {
		}

		try {
			System.out.println("8");
			pauseImage = RaceCanvas.scaleImage(Image.createImage("/res/item/decorator/pause.png"), (int)(screenWidth*(5.0/6.0)), (int)(screenHeight*(1.0/4.0)));
		} catch (Exception e) {
		}

		try {
			System.out.println("9");
			// Fallback banner at full width and 50 pixels high, matching the banner strips that
			// paint reserves.
			defaultAdImage = RaceCanvas.scaleImage(Image.createImage("/res/add.png"), screenWidth, 50);
		} catch (Exception e) {
		}

		try {
			System.out.println("10");
			backgroundImage = RaceCanvas.scaleImage(Image.createImage("/res/background.png"), screenWidth, screenHeight);
		} catch (Exception e) {
		}

		try {
			System.out.println("11");
			queenImage = RaceCanvas.scaleImage(Image.createImage("/res/item/gameObjects/queen.png"),(int)(minDimension*(42.0/72.0)), (int)(maxDimension*(400.0/640.0)));
		} catch (Exception e) {
		}

		try {
			System.out.println("13");
			carPanelImage = RaceCanvas.scaleImage(Image
					.createImage("/res/item/drawble/carPanel.png"), minDimension,(int)(maxDimension*(100.0/640.0)));
		} catch (Exception e) {
		}

		try {
			System.out.println("14");
			finishLineImage = RaceCanvas.scaleImage(Image
					.createImage("/res/item/drawble/finishLine.png"), (int)(minDimension*((1.0)/8.0)), (int)(maxDimension*(280.0/640.0)));
		} catch (Exception e) {
		}
		System.out.println("15");
		// loadRaceImages calls initFinishSprite, so finishLineImage must already be loaded at this
		// point.
		loadRaceImages();

		System.out.println("16");

		adScreen.setAdSize(minDimension,maxDimension);
		
		System.out.println("17");
		// Builds the finish sprite again, replacing the one made inside loadRaceImages.
		initFinishSprite();
		/** Sound player for game screen */

		if (ApplicationMidlet.soundEnabled.equals("true")) {
			// The player is created only when soundEnabled equals "true" exactly. Otherwise player
			// stays null, and updateMusic and stopMusic skip it.
			try {
				System.out.println("LOADING IMAGE PROBLEM12");
				try {
					player = Manager.createPlayer(getClass().getResourceAsStream(
							"/sound/bike.wav"), "audio/x-wav");
				} catch (IOException e) {
					e.printStackTrace();
				}
			} catch (MediaException ex) {
				ex.printStackTrace();
			}

			// If createPlayer threw, player is still null and the race runs without its sound.
			if (player != null) {
				// A loop count of -1 makes the engine sound repeat without end. Realizing and
				// prefetching now acquire the media resources up front, so a later start has less
				// to do.
				player.setLoopCount(-1);

				// Prepare the player to play.
				try {
					player.realize();
				} catch (MediaException ex1) {
					ex1.printStackTrace();
				}

				try {
					player.prefetch();
				} catch (MediaException ex1) {
					ex1.printStackTrace();
				}
			}
		}
		 

		orientationOk = true;

		// With both banners visible, menuFirst is 0 and menuLast is 2, so menuIndex cycles through
		// 0, 1 and 2. A hidden banner removes its end of that range.
		if (adVisible[0])
			menuFirst = 0;
		else
			menuFirst = 1;
		if (adVisible[1])
			menuLast = menuCount + 1;
		else
			menuLast = menuCount;

		startLayer = new StartLayer(this, midletArg);

	}

	/**
	 * Resets the race session, reloads the best score and switches to the score screen. The timer
	 * is created only when it is null, so calling refresh again does not add a second task.
	 */
	final void refresh() {

		progress = 1;
		speedLevel = 1;
		active = false;
		currentState = stateScores;
		raceStarted = false;
		pendingMenu = false;
		menuIndex = 1;
		rivalTick = 1;

		// An empty stored value gives a best score of 0. A value that does not parse leaves
		// maxScore as it was.
		storedScore = ScoreStore.readValue("MAXscore");

		if (storedScore.length() == 0) {
			maxScore = 0;
		} else {
			try {
				maxScore = Integer.parseInt(storedScore);
			} catch (Exception e) {
			}

		}

		currentScore = 1.0d;

		if (timer == null) {
			timer = new Timer();

			// The first run comes after 50 ms, and later runs repeat every 50 ms.
			timer.schedule(new RaceTimerTask(this), 50, 50);
		}

	}

	/**
	 * Sets up a race for the current raceIndex: gear 1, countdown on, no acceleration, no result
	 * and the rival level with the player. Retry (key 1) keeps raceIndex, while next race (key 3)
	 * raises it first.
	 */
	public final void resetLevel() {
		progress = 1;
		countdownActive = true;
		accelerating = false;
		raceOver = false;
		speedLevel = 1;
		raceResult = 0;
		phase = 0;
		startX = 0;
		distance = 0;
		// Hidden until the next drawTrack, which makes it visible again on every frame.
		finishSprite.setVisible(false);

		// Maps raceIndex 0 to 3 onto levelIndex 1 to 4. Any other value leaves levelIndex
		// unchanged from the previous race.
		if (raceIndex == 0)
			levelIndex = 1;
		else if (raceIndex == 1)
			levelIndex = 2;
		else if (raceIndex == 2)
			levelIndex = 3;
		else if (raceIndex == 3)
			levelIndex = 4;

		// The finish distance grows with the level. On a 320-pixel-high screen with raceIndex 2,
		// levelIndex is 3 and finishY is 9600.
		finishY = 10 * screenHeight * levelIndex;
	}

	/**
	 * This method is overrided by the application when the implementing
	 * application is no longer visible on the display.
	 */
	protected final void hideNotify() {
		super.hideNotify();

		// Pausing on hide stops updateState, and updateMusic then stops the sound.
		active = false;
	}

	/**
	 * Stops the sound only when sound is enabled and a player was created. Media errors are
	 * printed and otherwise ignored.
	 */
	private void stopMusic() {
		try {
			if (ApplicationMidlet.soundEnabled.equalsIgnoreCase("true") && player != null)
				player.stop();
		} catch (MediaException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The engine sound plays only in the game state, after the countdown, while active and
	 * accelerating, and before the race ends. In every other case it is stopped.
	 */
	public final void updateMusic() {

		if (currentState != gameState || countdownActive || !active
				|| !accelerating || raceOver) {
			stopMusic();
			return;
		}

		if (currentState != gameState) {

			stopMusic();
			return;

		}

		try {
			if (ApplicationMidlet.soundEnabled.equalsIgnoreCase("true") && player != null)
				player.start();
		} catch (MediaException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads the race sprites and panel images from resource files.
	 */
	private void loadRaceImages() {

		try {
			backPanelImage = RaceCanvas.scaleImage(Image
					.createImage("/res/item/drawble/backPanel.png"),(int)(screenWidth*(5.0/6.0)), (int)(screenHeight*(5.0/8.0)));
			buttonImage = RaceCanvas.scaleImage(Image
					.createImage("/res/item/drawble/button.png"), (int)(screenWidth*(2.0/3.0)), (int)(screenHeight*(3.0/32.0)));
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			// The car sheet holds four frames, each 7/24 of the width and 3/16 of the height. On
			// 240x320 that is a sheet of 280 by 60 made of 70 by 60 frames. carImage is the same
			// sheet at half size.
			int carSheetWidth = (int)(screenWidth*(7.0/24.0))*4;
			int carSheetHeight = (int)(screenHeight*(3.0/16.0));
			carImage = RaceCanvas.scaleImage(Image
					.createImage("/res/item/drawble/carsprite.png"), carSheetWidth / 2, carSheetHeight / 2);
			carSheetImage = RaceCanvas.scaleImage(Image
					.createImage("/res/item/drawble/carsprite.png"), carSheetWidth, carSheetHeight);
			// Both car sprites share one four-frame sheet. The frame chosen by playerFrame or
			// raceIndex selects the car's look.
			carSprite = new Sprite(carSheetImage,
					carSheetImage.getWidth() / 4, carSheetImage.getHeight());
			rivalCarSprite = new Sprite(carSheetImage, carSheetImage
					.getWidth() / 4, carSheetImage.getHeight());

		} catch (Exception e) {
		}

		// The finish sprite is built here because paint and resetLevel use it.
		initFinishSprite();

		try {
			wheelImage = RaceCanvas.scaleImage(Image
					.createImage("/res/item/drawble/wheel.png"), (int)(screenWidth*0.04166666666666666)*4, (int)(screenHeight/32.0));
			wheelSprite = new Sprite(wheelImage, wheelImage.getWidth() / 4,
					wheelImage.getHeight());
			wheelSprite2 = new Sprite(wheelImage, wheelImage.getWidth() / 4,
					wheelImage.getHeight());

			wheelSprite.setFrameSequence(wheelFrames);
			wheelSprite2.setFrameSequence(wheelFrames);

		} catch (Exception e) {
		}

		try {
			Image image = RaceCanvas.scaleImage(Image
					.createImage("/res/item/controls/gear.png"), (int)(screenWidth*0.15416666666666667)*4,(int)(screenHeight*(114.0/640.0)));
			gearSprite = new Sprite(image, (image.getWidth()) / 4, (image
					.getHeight()));
		} catch (Exception ex) {
		}

		int[] roadFrames = { 0, 1, 2 };
		try {
			Image image = RaceCanvas.scaleImage(Image
					.createImage("/res/item/drawble/road1.png"), screenWidth * 3, screenHeight);
			roadSprite = new Sprite(image, image.getWidth() / 3,
					image.getHeight());
			roadSprite.setFrameSequence(roadFrames);
		} catch (Exception ex) {
		}

		try {

			Image image = RaceCanvas.scaleImage(Image
					.createImage("/res/item/drawble/bikesprite.png"), (int)(screenWidth*0.09166666666666666*1.5)*4,(int)(screenHeight*(3.0/16.0)));
			bikeSprite = new Sprite(image, (image.getWidth()) / 4, (image
					.getHeight()));
			// bikeSprite2 is the same Sprite object as bikeSprite, so setFrame and setPosition on
			// one change the other. paint therefore sets both just before each paint call.
			bikeSprite2 = bikeSprite;
		} catch (Exception ex) {
		}

	}

	/**
	 * Makes a single-frame sprite from the whole finish image. finishLineImage must have loaded
	 * before this runs.
	 */
	private void initFinishSprite() {
		finishSprite = new Sprite(finishLineImage, finishLineImage.getWidth(),
				finishLineImage.getHeight());
	}

	/**
	 * Paints canvas
	 * 
	 * @param g
	 *            graphics object
	 */
	public final void paint(Graphics g) {
		// In the wrong orientation only the message is drawn, and active is cleared so that the
		// race is paused.
		if (!orientationOk) {
			active = false;
			int w = getWidth();
			int h = getHeight();
			g.setColor(25, 25, 25);
			g.fillRect(0, 0, w, h);
			g.setColor(255, 255, 255);
			g.drawString("screen orientation change", w / 2, 55, Graphics.HCENTER | Graphics.TOP);
			g.drawString("is not supported", w / 2, 75, Graphics.HCENTER | Graphics.TOP);
			g.drawString("Please switch back to", w / 2, 95, Graphics.HCENTER | Graphics.TOP) ;
			g.drawString("previous screen orientation", w / 2, 115, Graphics.HCENTER | Graphics.TOP);
			
			return;
		}
		g.setColor(25, 25, 25);
		g.fillRect(0, 0, screenWidth, screenHeight);

		drawBackground(g);
		g.setClip(0, 0, screenWidth, screenHeight);
		g.setColor(255, 255, 255);
		if (currentState == gameState) {

			// Drawing order matters here: background, track, both cars, the track again, both
			// bikes, then the result panel or dashboard, then the countdown or pause image.
			g.drawImage(bgImage, screenWidth / 2, screenHeight / 2,
					Graphics.HCENTER | Graphics.VCENTER);
			drawTrack(g);
			// playerFrame is used directly as a frame index. It must stay within the sheet's four
			// frames, 0 to 3, or setFrame throws.
			carSprite.setFrame(playerFrame);
			// screenHeight - 50 + adOffset is the top of the bottom banner strip. Subtracting 5/4
			// of the car panel's height and half a bike's height lifts the vehicle above the
			// dashboard. On 240x320 the panel is 50 high, so the y value is 208 minus half the
			// bike height.
			carSprite.setPosition(screenWidth / 4, screenHeight-50+adOffset-
					(carPanelImage.getHeight()*5)/4-bikeSprite.getHeight()/2);
			carSprite.paint(g);
		
			// After a loss the rival is drawn at -finishY, the same height as the finish line.
			if(raceResult == resultLose)
			{
				rivalCarSprite.setFrame(raceIndex);
				rivalCarSprite.setPosition(screenWidth / 2+bikeSprite2.getWidth(),
						-finishY);
				rivalCarSprite.paint(g);
				
				bikeSprite2.setFrame(raceIndex);
				bikeSprite2.setPosition(screenWidth / 2,-finishY);
				bikeSprite2.paint(g);
			}
			else
			{
				rivalCarSprite.setFrame(raceIndex);
				rivalCarSprite.setPosition(screenWidth / 2+bikeSprite2.getWidth(),
						screenHeight-50+adOffset-(carPanelImage.getHeight()*5)/4-bikeSprite.getHeight()/2-distance);
				rivalCarSprite.paint(g);
				
				bikeSprite2.setFrame(raceIndex);
				bikeSprite2.setPosition(screenWidth / 2+bikeSprite2.getWidth(),
						screenHeight-50+adOffset-(carPanelImage.getHeight()*5)/4-bikeSprite.getHeight()/2-distance);
				bikeSprite2.paint(g);
			}

			// The track is drawn a second time, which covers the car and rival sprites
			// painted above. Only the bikes that follow stay visible on top.
			drawTrack(g);

			bikeSprite.setFrame(playerFrame);
			bikeSprite.setPosition(screenWidth / 4, screenHeight-50+adOffset- (carPanelImage.getHeight()*5)/4 -
					bikeSprite.getHeight()/2);
			bikeSprite.paint(g);
		
			
			if(raceResult == resultLose)
			{
				bikeSprite2.setFrame(raceIndex);
				bikeSprite2.setPosition(screenWidth / 2+bikeSprite2.getWidth()/2, -finishY);
				bikeSprite2.paint(g);
			}
			else
			{
				bikeSprite2.setFrame(raceIndex);
				bikeSprite2.setPosition(screenWidth / 2+bikeSprite2.getWidth()/2, 
						screenHeight-50+adOffset-(carPanelImage.getHeight()*5)/4-bikeSprite.getHeight()/2-distance);
				bikeSprite2.paint(g);
			}

			
			g.setColor(200, 0, 0);

			if (active) {

				/** Race results checking */
				if (finishSprite.collidesWith(carSprite, true)) {
					if(raceResult != resultLose)
					raceResult = winState;
					raceOver = true;
				}

				
				// The rival counts as finished once distance exceeds finishY by three quarters of
				// the screen height. For 320 high and finishY 9600, that means distance above
				// 9840. Only raceResult changes here; raceOver is still set by the collision
				// above.
				if(distance-screenHeight*3/4 > finishY)
					raceResult = resultLose;

				
				if (raceOver) {
					if (mode == modeRetry) {
						
						// The panel is centred on screen. Its text and buttons are placed relative
						// to buttonImage and backPanelImage heights.
						g.drawImage(backPanelImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
						// With an ad loaded, the state switches to the ad screen during this
						// paint. The result text is still drawn in this frame, and the next paint
						// shows the ad screen.
						if(raceResult == winState)
						{
							if (FullScreenAd.adImage != null)
							currentState = stateAd;
							
							spriteFont.drawText(g, "YOU WON", screenWidth/2, screenHeight / 2 - backPanelImage.getHeight()/2 + buttonImage.getHeight(),
									5, 1, 0, 2);
							
						}
						
						else if(raceResult == resultLose)
						{
							spriteFont.drawText(g, "YOU LOOSE", screenWidth/2, screenHeight / 2 - backPanelImage.getHeight()/2 + buttonImage.getHeight(),
									5, 1, 0, 2);
							if (FullScreenAd.adImage != null)
							currentState = stateAd;
						}
						
						g.drawImage(buttonImage, screenWidth / 2, screenHeight / 2 - buttonImage.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
						
							// The key hints are hidden while MenuCanvas.pointerDown is true.
							if (!MenuCanvas.pointerDown) {
							spriteFont.drawText(g, "PRESS 1", screenWidth / 2, 
									screenHeight / 2 - buttonImage.getHeight()-SpriteFont2.altImage1.getHeight()/4, 5, 1, 0, 3);
						}
					
						spriteFont.drawText(g, "RETRY", screenWidth /2, 
								screenHeight / 2 - buttonImage.getHeight(), 5, 1, 0, 3);
						
						
						g.drawImage(buttonImage, screenWidth / 2, 
								screenHeight / 2 + buttonImage.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
						
						if (!MenuCanvas.pointerDown) {
							spriteFont.drawText(g, "PRESS 2", screenWidth / 2, 
									screenHeight / 2 + buttonImage.getHeight()-SpriteFont2.altImage1.getHeight()/4, 5, 1, 0, 3);
						}
						spriteFont.drawText(g, "MAIN MENU", screenWidth /2, 
								screenHeight / 2 + buttonImage.getHeight(), 5, 1, 0, 3);
						
					}
				
						
					
					else if (mode == modeFinish) {
						
						g.drawImage(backPanelImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
						
						if(raceResult == winState)
						{
							if (FullScreenAd.adImage != null)
							currentState = stateAd;
							
							spriteFont.drawText(g, "YOU WON", screenWidth/2, screenHeight / 2 - backPanelImage.getHeight()/2 + buttonImage.getHeight(),
									5, 1, 0, 2);
							
						}
						
						else if(raceResult == resultLose)
						{
							if (FullScreenAd.adImage != null)
							currentState = stateAd;
							spriteFont.drawText(g, "YOU LOOSE", screenWidth/2, screenHeight / 2 - backPanelImage.getHeight()/2 + buttonImage.getHeight(),
									5, 1, 0, 2);
						}
						// A win offers "NEXT RACE" for raceIndex 0 to 2. For the last race it
						// shows "THE TOURNAMENT" instead, which matches the raceIndex < 3 check on
						// key 3.
						if(raceResult == winState)
						{
							if (FullScreenAd.adImage != null)
							currentState = stateAd;
							if(raceIndex > 2)
							{
								spriteFont.drawText(g, "THE TOURNAMENT", screenWidth /2, 
										screenHeight / 2 - buttonImage.getHeight(), 5, 1, 0, 2);
							
							}
							else
							{
								g.drawImage(buttonImage, screenWidth / 2, 
									screenHeight / 2 - buttonImage.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
							if (!MenuCanvas.pointerDown) {
									spriteFont.drawText(g, "PRESS 3", screenWidth / 2, 
											screenHeight / 2 - buttonImage.getHeight()-SpriteFont2.altImage1.getHeight()/4, 5, 1, 0, 3);
								}
								
							spriteFont.drawText(g, "NEXT RACE", screenWidth /2, 
										screenHeight / 2 - buttonImage.getHeight(), 5, 1, 0, 3);
							}
							
						}
						
						if(raceResult == resultLose)
						{
							if (FullScreenAd.adImage != null)
							currentState = stateAd;
							g.drawImage(buttonImage, screenWidth / 2, 
									screenHeight / 2 - buttonImage.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
							if (!MenuCanvas.pointerDown) {
									spriteFont.drawText(g, "PRESS 1", screenWidth / 2, 
											screenHeight / 2 - buttonImage.getHeight()-SpriteFont2.altImage1.getHeight()/4, 5, 1, 0, 3);
								}
						  spriteFont.drawText(g, "RETRY", screenWidth /2, 
									screenHeight / 2 - buttonImage.getHeight(), 5, 1, 0, 3);
						}
						
							
							g.drawImage(buttonImage, screenWidth / 2, 
									screenHeight / 2 + buttonImage.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
							
							if (!MenuCanvas.pointerDown) {
							spriteFont.drawText(g, "PRESS 2", screenWidth / 2, 
									screenHeight / 2 + buttonImage.getHeight()-SpriteFont2.altImage1.getHeight()/4, 5, 1, 0, 3);
							}
							spriteFont.drawText(g, "MAIN MENU", screenWidth /2, 
									screenHeight / 2 + buttonImage.getHeight(), 5, 1, 0, 3);
						}
					}

				/** Checking if result displayed or not */
				if (!raceOver) {
					// The dashboard is drawn only while the race is running, and the speed arc
					// advances during this paint.
					g.drawImage(carPanelImage, 0,screenHeight-50+adOffset, Graphics.LEFT|Graphics.BOTTOM);
					g.setColor(0, 0, 0);
					g.drawString("    "+speedLevel,
							carPanelImage.getWidth() / 8,
							screenHeight-50+adOffset-
							(carPanelImage.getHeight()*5)/8, Graphics.LEFT | Graphics.TOP);

					g.setColor(0, 255, 0);
					g.drawImage(panelImage, 0,screenHeight-50+adOffset, Graphics.LEFT|Graphics.BOTTOM);
					// The gear sprite has four frames, so speedLevel must stay within 1 to 4.
					// shiftGear caps it at 4, and every reset sets it back to 1.
					gearSprite.setFrame(speedLevel - 1);
					gearSprite.setPosition(0, screenHeight-50+adOffset-gearSprite.getHeight());
					gearSprite.paint(g);
					// progress rises toward a ceiling per gear: 50, 120, 200 and 280 degrees. The
					// step is screenHeight/160 in gear 1 and screenHeight/80 above it, so a
					// 320-high screen gains 2 or 4 degrees per paint. Each check runs before the
					// add, so the arc can pass its ceiling by one step. Without acceleration the
					// arc drops back to 1.
					if (accelerating) {
						if (speedLevel == 1) {

							if (progress < 50) {

								progress += (screenHeight/160);

							}

						} else if (speedLevel == 2) {

							if (progress < 120) {

								progress += (screenHeight/80);

							}
						}

						else if (speedLevel == 3) {

							if (progress < 200) {

								progress += (screenHeight/80);

							}
						} else if (speedLevel == 4) {

							if (progress < 280) {

								progress += (screenHeight/80);

							}
						}

						else {
							progress -= speedLevel;

						}
					} else
						progress = 1;
						
					// In MIDP arcs, -90 is the bottom of the circle and positive angles sweep
					// counterclockwise. The circle is one eighth of the panel width across.
					g.fillArc(screenWidth / 2-carPanelImage.getWidth()/16,
							screenHeight-50+adOffset-carPanelImage.getHeight()/2-carPanelImage.getWidth()/16, carPanelImage
									.getWidth() / 8, carPanelImage
									.getWidth() / 8, -90, progress);

					

				}
			}

			if (countdownActive) {

				if (phase == 0) {

					// The READY image is placed using gameOverImage's height, which is scaled to
					// the same size.
					g.drawImage(readyImage, screenWidth / 2, screenHeight / 2 - gameOverImage.getHeight()/2,
							Graphics.HCENTER | Graphics.VCENTER);
				}

				if (phase == 1) {

					spriteFont.drawText(g, "3", screenWidth / 2, screenHeight / 2,
							5, 1, 0, 2);

				}

				if (phase == 2) {

					spriteFont.drawText(g, "2", screenWidth / 2, screenHeight / 2,
							5, 1, 0, 2);

				}
				if (phase == 3) {

					spriteFont.drawText(g, "1", screenWidth / 2, screenHeight / 2,
							5, 1, 0, 2);

				}
				if (phase == 4) {

					spriteFont.drawText(g, "GO", screenWidth / 2, screenHeight / 2,
							5, 1, 0, 2);

				}
				
				

			} else if (!countdownActive && !active)
					g.drawImage(pauseImage, screenWidth / 2, screenHeight / 2 - pauseImage.getHeight()/2,
							Graphics.HCENTER | Graphics.VCENTER);
			
			if(levelIndex > 7)
				g.drawImage(queenImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
			
			g.setColor(255, 255, 255);
	
		} else {

			// Outside the game state, each other screen draws itself over the background.
			if (currentState == stateScores)
				scoreScreen.drawScores(g);
			else if (currentState == stateStart)
				startLayer.drawStartLayer(g);
			else if (currentState == stateAd) {
				drawBackground(g);
				adScreen.drawAd(g);
			}

		}

		try {
			// A 2-pixel yellow bar marks the selected top banner, and a filled bar marks the
			// bottom one. Any exception while drawing banners is swallowed, so the back button
			// below is still drawn.
			if (menuIndex == 0) {
				g.setColor(246, 234, 46);
				g.fillRect(0, 50-adOffset, MenuCanvas.topBanner.getWidth(),2);
			}
			if (menuIndex == menuCount + 1) {
				g.setColor(246, 234, 46);
				g.fillRect(0, screenHeight - 50 - 2+adOffset, MenuCanvas.bottomBanner
						.getWidth(), MenuCanvas.bottomBanner.getHeight());
			}

			if (adVisible[0]) {
				// The image in bottomBanner is drawn in the top strip, with its bottom edge at 50
				// - adOffset. topBanner is drawn in the bottom strip.
				g.drawImage(MenuCanvas.bottomBanner, 0, 50-adOffset,
						Graphics.LEFT | Graphics.BOTTOM);
			
			}
			if (adVisible[1]) {
				
				g.drawImage(MenuCanvas.topBanner, 0,
						screenHeight-50+adOffset, Graphics.LEFT | Graphics.TOP);
			}
		} catch (Exception e) {
		}

		// The back button sits in the bottom-right corner. pointerPressed uses the same rectangle
		// as its tap area.
		g.drawImage(RaceCanvas.backImage,
				 
				 screenWidth - RaceCanvas.backImage.getWidth(), screenHeight -
					RaceCanvas.backImage.getHeight(),  Graphics.LEFT |
					Graphics.TOP);
	}

	/**
	 * Two copies of the background are drawn side by side from startX, so the view stays covered
	 * while updateState scrolls startX left and wraps it back to 0.
	 */
	private void drawTrack(Graphics g) {
		/** Drawing of the background image */

		g.drawImage(bgImage, startX, 0, Graphics.LEFT|Graphics.TOP);
		g.drawImage(bgImage, startX+screenWidth, 0, Graphics.LEFT|Graphics.TOP);
		
		roadSprite.setPosition(0, 0);
		roadSprite.paint(g);
		
		finishSprite.setVisible(true);
		finishSprite.setTransform(Sprite.TRANS_MIRROR_ROT90);
		finishSprite.setFrame(0);
		finishSprite.setPosition(screenWidth / 2-finishSprite.getWidth()/2, -finishY);

		finishSprite.paint(g);
	}

	/**
	 * During the countdown nothing moves. While the player accelerates, the rival falls back every
	 * second tick and the background and finish line scroll toward the player. While the player
	 * coasts, the rival gains ground on every tick.
	 */
	public final void updateState() {
		if (active) {
			if (countdownActive || accelerating) {
				if (!countdownActive) {
					// This gate moves the rival only on some ticks. When rivalTick is odd and
					// levelIndex is nonzero, the product is nonzero, so rivalTick is bumped
					// instead of moving the rival. The next tick sees an even value, moves the
					// rival and resets the counter to 1. The net effect is that the rival moves on
					// every second tick.
					if ((rivalTick % 2) * levelIndex == 0) {
						if (raceResult == 0) {

							// With speedLevel 3 and levelIndex 2, distance drops by 8 on every
							// second tick.
							if (speedLevel == 1)
								distance -= levelIndex;
							if (speedLevel == 2)
								distance -= 2 * levelIndex;
							if (speedLevel >= 3)
								distance -= 4 * levelIndex;
						}
						rivalTick = 1;

					} else
						rivalTick++;

				}

			} else {

				// While coasting, the rival gains 16 times levelIndex per tick, for example 32 at
				// level 2.
				if (raceResult == 0)
					distance += 16 * levelIndex;

			}

			if (accelerating && !countdownActive) {

				// The scroll step is 12 times the gear. Once startX reaches -(screenWidth - 2), it
				// resets to 0.
				if (startX <= -(screenWidth - 2))
					startX = 0;
				else
					startX -= (12) * speedLevel;
				// The finish line approaches by 12, 16, 12 and 16 pixels per tick in gears 1 to 4
				// (12*1, 8*2, 4*3 and 4*4).
				if (speedLevel == 1)
					finishY -= (12) * speedLevel;

				if (speedLevel == 2)
					finishY -= (8) * speedLevel;
				
				if (speedLevel >= 3)
					finishY -= (4) * speedLevel;

			}
		}
	}

	private void drawBackground(Graphics g) {

		g.drawImage(backgroundImage, screenWidth / 2, screenHeight / 2,
				Graphics.HCENTER | Graphics.VCENTER);

	}

	
	/**
	 * serviceRepaints blocks until the queued paint has finished, so state changes made during
	 * that paint are in place when this returns.
	 */
	public final void repaintNow() {
		repaint();
		serviceRepaints();
	}

	/**
	 * The negative codes are device soft and arrow keys. In this handler, right (-4) sets
	 * acceleration and left (-3) shifts gear.
	 */
	private void handleKey(int keyCode) {

		
			switch (keyCode) {

			// Key -7 leaves for the menu at any time during the race.
			case -7:
				goToMenu();
				break;

			case -3:
				shiftGear();

				break;

			case -4:
				accelerate();
				break;

			// The step happens before the wrap, so active is set from the unwrapped value.
			// Starting at 0 with both banners visible, menuIndex goes to -1, active is cleared,
			// and it wraps to 2. Moving from 2 to 1 sets active.
			case -1:
				menuIndex--;
				if (!(menuIndex == menuCount))
					active = false;
				if (menuIndex == menuCount)
					active = true;
				if (menuIndex < menuFirst)
					menuIndex = menuLast;
				break;
			// Starting at 2 with both banners visible, menuIndex goes to 3, active is cleared, and
			// it wraps to menuFirst (0).
			case -2:
				menuIndex++;
				if (!(menuIndex == menuCount))
					active = false;
				if (menuIndex == menuCount) {

					active = true;
				}

				if (menuIndex > menuLast)
					menuIndex = menuFirst;
				break;
			case -6:
				break;
			case -5:
				handleMenuSelect();
				break;

			// Retry restarts the same race, because resetLevel keeps raceIndex.
			case Canvas.KEY_NUM1:
				
				if (raceOver) 
					resetLevel();

				break;

			case Canvas.KEY_NUM2:
				if (raceOver) {
					// refresh switches to the score screen and resets the session, and then the
					// midlet opens its menu screen.
					refresh();
					goToMenu();
				}

				break;
				
				

				case Canvas.KEY_NUM3:

					
					// The next race is offered only after a win in finish mode, and only while
					// raceIndex is below 3. raceIndex is bumped first, so resetLevel sets finishY
					// for the next race.
					if (raceOver && mode == modeFinish && raceResult == winState && raceIndex < 3) 
					{
						raceIndex++;
						resetLevel();
					}

						
				break;
			}
		
	}

	/**
	 * Input is routed to the current screen, and each key press is followed by a blocking repaint.
	 */
	protected final void keyPressed(int keyCode) {

		if (!orientationOk) {
			return;
		}
		if (currentState == gameState)
			handleKey(keyCode);
		else if (currentState == stateScores)
			scoreScreen.handleKey(keyCode);
		else if (currentState == stateStart)
			startLayer.handleKey(keyCode);
		else if (currentState == stateAd)
			adScreen.handleKey(keyCode);

		repaintNow();
	}

	/**
	 * Releasing key -4 stops acceleration, and only while the race is active.
	 */
	protected final void keyReleased(int keyCode) {

		if (!orientationOk) {
			return;
		}
		if (active == false) {
			return;
		}

		switch (keyCode) {
		case -4:
			accelerating = false;
			break;
		}
	}

	/*** Shifts up one gear, up to the fourth. */

	private void shiftGear() {

		if (speedLevel < 4)
			speedLevel++;

	}

	/*** Starts accelerating once the race is running. */

	private static void accelerate() {

		// Acceleration is accepted only after the countdown and while the race is active.
		if (active && !countdownActive) {
			accelerating = true;
		}
	}

	/**
	 * raceOver is set true when the player's car touches the finish line in paint, and cleared by
	 * resetLevel.
	 */
	public static boolean raceOver;

	private int menuLast;

	/**
	 * Acts on the highlighted menuIndex. Index 0 opens the ad link and index 1 goes through the
	 * key 1 path. menuCount is 1, so index 2 is the bottom banner, and its URL is opened through
	 * the platform.
	 */
	private void handleMenuSelect() {
		System.out.println("max menu Item" + menuCount);
		if (menuIndex == 0) {
			active = false;
			openAdLink();

		}else if(menuIndex == 1) {
			active = true;
			// Re-enters keyPressed, so this gets the usual dispatch and repaint. Key 1 acts only
			// after the race is over.
			keyPressed(Canvas.KEY_NUM1);

		
		}else if(menuIndex == 2 && menuIndex != menuCount + 1) {
			active = true;
			keyPressed(Canvas.KEY_NUM2);
		}
		
		else if (menuIndex == menuCount + 1) {
			active = false;
			try {
				midlet.platformRequest(MenuCanvas.bottomAdUrl);
			} catch (Exception e) {
			}
		} else
			active = true;

	}

	/**
	 * Clearing active stops updateState before the midlet shows its menu.
	 */
	private void goToMenu() {
		active = false;
	    midlet.StartMenuScreen();
	}

	/**
	 * The tap regions are checked in turn and are not exclusive. The back button and the
	 * result-panel halves are tested first, then the banner strips and the control zones.
	 */
	protected final void pointerPressed(int x, int y) {
		if (!orientationOk) {
			return;
		}

		if (currentState == gameState) {
			if(x > screenWidth - RaceCanvas.backImage.getWidth() && y > screenHeight - RaceCanvas.backImage
					.getHeight())
			{
				active = false;
				midlet.StartMenuScreen();
			}

			if (raceOver) 
			{
				
				// After a race, a tap in the lower half goes to main menu. A tap in the upper half
				// below the top strip retries, or goes to the next race after a win in finish
				// mode.
				if (x > 0 && x < screenWidth)
					if (y > screenHeight/2+1 && y < screenHeight)
						handleKey(Canvas.KEY_NUM2);

					
				if (mode == modeRetry)
					
					{
					
						if (x > 0 && x < screenWidth)
							if (y > 50-adOffset && y < screenHeight/2-1)
					handleKey(Canvas.KEY_NUM1);
				}
					
					
				if (mode == modeFinish)
					
				{
				
					if (raceResult == resultLose) {
						if (x > 0 && x < screenWidth)
							if (y >50-adOffset && y < screenHeight/2-1)
							handleKey(Canvas.KEY_NUM1);
					}
				
					if (raceResult == winState) {
						if (x > 0 && x < screenWidth)
							if (y > 50-adOffset && y < screenHeight/2-1)
							handleKey(Canvas.KEY_NUM3);
					}
					
				}
			}

			// A tap in the top strip right of the back button's width opens the ad link directly.
			// A tap in the rest of the strip goes through handleMenuSelect with index 0.
			if (x > screenWidth-RaceCanvas.backImage.getWidth() && y <(50- adOffset)) {
				active = false;
				openAdLink();
			} else if (y < (50- adOffset))
			{
				System.out.println("Top ADS");
				menuIndex = 0;
				active = false;
				handleMenuSelect();
			} else if (x < screenWidth-RaceCanvas.backImage.getWidth()
					&& y >=(screenHeight - 50 + adOffset))
				{
				System.out.println("Bottum ADS");
				menuIndex = menuCount + 1;
				active = false;
				openAdLink();
			} else if(x > (screenWidth / 2-1) && y > (3*screenHeight)/4 && y < (screenHeight-50+adOffset)) {
				System.out.println("We are in calculate handle left");
				active = true;
				menuIndex = 1;
				accelerate();
			}
			else if(x < (screenWidth / 2+1) &&  y > (3*screenHeight)/4 && y < (screenHeight-50+adOffset))
			{
				active = true;
				menuIndex = 1;
				shiftGear();
			}
			else {
				// Any other tap resumes the race and selects the race menu entry.
				menuIndex = 1;
				active = true;
			}
			repaintNow();
		
		}
		else if (currentState == stateScores)
			scoreScreen.handlePointerPressed(x, y);
		else if (currentState == stateStart)
			startLayer.handlePointer(x, y);
		else if (currentState == stateAd)
			adScreen.handlePointer(x, y);
	}

	

	/**
	 * Leaves the score screen for the start layer.
	 */
	public final void StartMenuScreen() {
		// Only the state changes here; the next paint draws the start layer.
		currentState = stateStart;
	}

	public final void returnToMenu() {
		active = false;
		midlet.StartMenuScreen();
	}

	protected final void pointerReleased(int x, int y) {

		// Lifting any touch stops acceleration, including a tap that only shifted gear.
		accelerating = false;
	}

	protected final void pointerDragged(int x, int y) {
	}

	/**
	 * Element 0 is used as the image and element 1 as the URL, for both banners. A null image is
	 * replaced by the default banner and a fallback URL.
	 */
	public final void adsReceived(Vector adsInfo) {
		
		MenuCanvas.topBanner = (Image) adsInfo.elementAt(0);
		MenuCanvas.topAdUrl = (String) adsInfo.elementAt(1);
		MenuCanvas.bottomBanner = (Image) adsInfo.elementAt(0);
		MenuCanvas.bottomAdUrl = (String) adsInfo.elementAt(1);

		if (MenuCanvas.topBanner == null) 
		{
			MenuCanvas.topBanner =  defaultAdImage;
			MenuCanvas.topAdUrl = "http://www.adstudio.example/";
		}
		
		if (MenuCanvas.bottomBanner == null) 
		{
			MenuCanvas.bottomBanner = defaultAdImage;
			MenuCanvas.bottomAdUrl = "http://www.adstudio.example/";
		}
		
		repaintNow();

	}

	public final void adsReceivedError(int rand) {
		try {
			// The error code is not used. Both banners fall back to the default image and the
			// fallback URL.
			MenuCanvas.bottomBanner = MenuCanvas.topBanner = defaultAdImage;
			MenuCanvas.topAdUrl = "http://www.adstudio.example/";
			MenuCanvas.bottomAdUrl = "http://www.adstudio.example/";
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Asks the platform to open topAdUrl. Any failure is ignored.
	 */
	private void openAdLink() {
		try {

			midlet.platformRequest(MenuCanvas.topAdUrl);
		} catch (Exception e) {

		}

	}

}
