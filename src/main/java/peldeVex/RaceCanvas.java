/*
 * Splash screen that fills a progress bar, shows a full-screen title image, waits for a tap or
 * key, and then hands over to the menu. The constructor reads the real canvas size into
 * GameConfig, scales the images from it and schedules a RepaintTask every 500 ms. Each paint
 * advances the state counter, and input moves it past the wait state. When the size differs from
 * GameConfig, paint shows an orientation message instead.
 */
package peldeVex;

import java.util.Hashtable;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class RaceCanvas extends Canvas{

	public static Image backImage;
	private Image logo;
	private static Image mainImage;
	private Image pressImage;
	public static int canvasHeight=GameConfig.screenHeight;
	public static int canvasWidth=GameConfig.screenWidth;
	private SpriteFont spriteFont;
	private int barX=50;
	private int barY=80;
	private int step=4;
	private Timer repaintTimer;
	private int state = 0;
	/**
	 * Called by the platform on a resize; only the exact size recorded in GameConfig counts as the
	 * supported orientation, and paint reads this flag.
	 */
	protected void sizeChanged(int w, int h) {

		if (w != GameConfig.screenWidth || h != GameConfig.screenHeight) {
			orientationOk = false;
		} else {
			orientationOk = true;
		}
	}

	private ApplicationMidlet midlet;
	public RaceCanvas(ApplicationMidlet midlet) {
		super();
		setFullScreenMode(true);
		canvasHeight = getHeight();
		// Writes the measured size back into GameConfig, so sizeChanged and later screens compare
		// against this device's full-screen size.
		canvasWidth=GameConfig.screenWidth = getWidth();
		GameConfig.screenHeight=canvasHeight;
	
		spriteFont = new SpriteFont();
		this.midlet = midlet;
		try {

			System.out.println("before loading");

			// Sizes are fractions of the screen: on a screen 360 wide and 640 high, the logo
			// becomes 200 by 46.
			this.logo = scaleImage(Image.createImage("/res/logo.png"),
					(int) (canvasWidth * 0.5555555555555556),
					(int) (canvasHeight * 0.071875));

			System.out.println("before loading2");
			mainImage = Image.createImage("/res/main.png");

			backImage = scaleImage(Image.createImage("/res/back.png"),
					(int) (canvasWidth * 0.2777777777777778),
					(int) (canvasHeight * 0.078125));
			pressImage=scaleImage(Image.createImage("/res/press.png"),
					 canvasWidth,
					(int) (canvasHeight * 0.09375));
		} catch (Exception e) {

		}
		// The repaint timer that moves the splash on starts once the images have loaded.
		if (backImage != null){

			 repaintTimer = new Timer();
			repaintTimer.schedule(new RepaintTask(this), 10, 500);
		}
		
			
	}


	/**
	 * Resamples src to w2 by h2 with bilinear filtering in 4-bit fixed point and returns a new
	 * image with alpha. Colour channels are weighted by each neighbour's alpha as well as its
	 * distance, so fully transparent pixels don't bleed their colour into the edges.
	 */
	public static Image scaleImage(Image src, int w2, int h2) {
		int w1 = src.getWidth();
		int h1 = src.getHeight();
		int[] data1 = new int[w1 * h1];
		src.getRGB(data1, 0, w1, 0, 0, w1, h1);
		int[] data2 = new int[w2 * h2];
		int a, r, g, b, alpha, red, green, blue, factor;
		int f;
		int i1, i2, weight;

		// x2Rations and y2Ratios are used to find the position in our virtual
		// x1, y1; where we need to interpolate.
		int[] x2Ratios = new int[w2];
		int xMax = (w1 - 1) << 4;
		for (int x2 = 0; x2 < w2; x2++) {
			// Maps the centre of target pixel x2 into source space in 16ths, as 16*((x2+0.5)*w1/w2
			// - 0.5). Shrinking 4 pixels to 2 gives 8 and 40, so each target pixel sits halfway
			// between two source pixels.
			x2Ratios[x2] = (((x2 << 1) + 1) * w1 << 3) / w2 - 8;
			if (x2Ratios[x2] < 0) {
				x2Ratios[x2] = 0;
			} else if (x2Ratios[x2] > xMax) {
				x2Ratios[x2] = xMax;
			}
		}
		int[] y2Ratios = new int[h2];
		int yMax = (h1 - 1) << 4;
		for (int y2 = 0; y2 < h2; y2++) {
			y2Ratios[y2] = (((y2 << 1) + 1) * h1 << 3) / h2 - 8;
			if (y2Ratios[y2] < 0) {
				y2Ratios[y2] = 0;
			} else if (y2Ratios[y2] > yMax) {
				y2Ratios[y2] = yMax;
			}
		}

		int x2Weights[] = new int[2]; // In 16ths
		int y2Weights[] = new int[2]; // In 16ths
		int x1Coords[] = new int[2];
		int y1Coords[] = new int[2];
		for (int y2 = 0; y2 < h2; y2++) {
			// Find interpolation weightings
			y1Coords[0] = y2Ratios[y2] >>> 4;
			y2Weights[1] = y2Ratios[y2] & 0x0f;
			y2Weights[0] = (16 - y2Weights[1]);

			// With a zero fraction both rows are the same, so the lookup doesn't read past the
			// last row when the ratio is clamped to yMax.
			y1Coords[1] = (y2Weights[1] == 0) ? y1Coords[0] : y1Coords[0] + 1;
			for (int x2 = 0; x2 < w2; x2++) {
				// Find interpolation weightings
				x1Coords[0] = x2Ratios[x2] >>> 4;
				x2Weights[1] = x2Ratios[x2] & 0x0f;
				x2Weights[0] = (16 - x2Weights[1]);

				x1Coords[1] = (x2Weights[1] == 0) ? x1Coords[0]
						: x1Coords[0] + 1;
				a = r = g = b = weight = 0;

				// Calculate total of the weighted mean
				for (int y1 = 0; y1 < 2; y1++) {
					for (int x1 = 0; x1 < 2; x1++) {
						// Neighbours with zero weight are skipped, which also keeps i1 inside
						// data1.
						if (y2Weights[y1] == 0 || x2Weights[x1] == 0) {
							continue;
						}
						factor = x2Weights[x1] * y2Weights[y1];
						weight += factor;

						i1 = x1Coords[x1] + y1Coords[y1] * w1;
						i2 = data1[i1];
						alpha = i2 >>> 24;

						if (alpha == 0) {
							continue;
						}
						// The four factors sum to 256, so r stays at or below 255*256*255 =
						// 16,646,400 and fits in an int.
						f = alpha * factor;
						a += f;
						r += f * ((i2 >>> 16) & 0xff);
						g += f * ((i2 >>> 8) & 0xff);
						b += f * ((i2) & 0xff);
					}
				}

				// Don't divide if alpha is zero
				if (a > 0) {
					alpha = a / weight;
					red = r / a;
					green = g / a;
					blue = b / a;
				} else {
					alpha = red = green = blue = 0;
				}

				data2[x2 + y2 * w2] = (alpha << 24) | (red << 16)
						| (green << 8) | blue;
			}
		}

		return Image.createRGBImage(data2, w2, h2, true);
	}
	
	 private int barFill=0;
	private boolean orientationOk = true;
	private int textY=70;
	
	public void paint(Graphics g) {
		g.setColor(0xffffff);
		g.fillRect(0, 0, canvasWidth, canvasHeight);
		if(orientationOk){
		g.drawImage(logo, canvasWidth/2, canvasHeight/2-2*logo.getHeight(),Graphics.TOP|Graphics.HCENTER);
		g.setColor(255, 0, 0);
		// The bar outline is 100 pixels wide, centred by barX 50 and placed 80 pixels above the
		// bottom.
		g.fillRect(canvasWidth/2-(barX), canvasHeight-barY, barFill*5, 5);
		g.setColor(0x000000);
		g.drawRect(canvasWidth/2-(barX), canvasHeight-barY, 100, 5);
		g.setColor(0x000000);
		spriteFont.drawText(g,"www.gamestudio.example", canvasWidth/2, canvasHeight-textY, 5,6);
		
		// The paint calls advance a state machine. States 0 to 5 grow the progress bar by 4 until
		// barFill reaches 20, which gives a 100-pixel fill matching the outline. States 6 to 10
		// show the main image, state 11 waits for input, and state 12 opens the menu.
		if(state <6){
		  if(barFill<20){
			  barFill=barFill+step;
		  }
				 } else if (state  > 5 && state <= 10) {
			// The main image is rescaled to the full canvas on every paint in these states.
			g.drawImage(scaleImage(RaceCanvas.mainImage, canvasWidth,
					canvasHeight),canvasWidth / 2,
					canvasHeight / 2,
					Graphics.HCENTER | Graphics.VCENTER);
		}
		else if (state == 11){
			g.drawImage(scaleImage(RaceCanvas.mainImage,
					 canvasWidth,
						canvasHeight),
						canvasWidth/2,
						canvasHeight/2,
						Graphics.HCENTER|Graphics.VCENTER);
			g.drawImage(pressImage,
					0,0,Graphics.TOP|Graphics.LEFT);
			}
		else if(state ==12){
			
			// The timer is cancelled before the menu starts, so no further repaint tasks run on
			// this canvas.
			if (repaintTimer != null) {
				repaintTimer.cancel();
				repaintTimer = null;			
			}
			midlet.StartMenuScreen();
		}
		// State stops at 11, so only input moves it to 12, and the next paint then starts the
		// menu.
		if(state<11)
		state++;
		}else{
			// The message uses the live getWidth and getHeight rather than the cached canvas size.
			int wd = getWidth();
			int ht = getHeight();
			g.setColor(0x191919);
			g.fillRect(0, 0, wd, ht);
			g.setColor(0xffffff);
			g.drawString("screen orientation change", wd / 2, 55,
					Graphics.TOP | Graphics.HCENTER);
			g.drawString("is not supported", wd / 2, 75, Graphics.TOP
					| Graphics.HCENTER);
			g.drawString("Please switch back to", wd / 2, 95, Graphics.TOP
					| Graphics.HCENTER);
			g.drawString("previous screen orientation", wd / 2, 115, Graphics.TOP
					| Graphics.HCENTER);
		}
	}

	 static boolean isEndInstanceRunning;
	 static MIDlet vservMidlet;
	 static Hashtable configHashTable;

	/**
	 * When both cached sizes differ from GameConfig, the first touch builds a config table and
	 * calls showAtEnd, and the static isEndInstanceRunning flag makes later touches return early.
	 * Any other touch advances the state, which can also skip through the progress-bar states.
	 */
	protected void pointerPressed(int x, int y) {
		if (canvasWidth != GameConfig.screenWidth			&& canvasHeight != GameConfig.screenHeight) {
			vservMidlet = midlet;
			if (isEndInstanceRunning)
				return;
			isEndInstanceRunning = true;
			configHashTable = new Hashtable();
			configHashTable.put("cache", "YOUR_ZONE_ID");
			configHashTable.put("staticAdOnlyOnFailure", "false");
			configHashTable.put("viewMandatory", "false");
			configHashTable.put("zoneId", "YOUR_ZONE_ID");
			configHashTable.put("showAt", "both");
			configHashTable.put("supportedScreens",
					"352x288|300x250|216x162|168x126|120x90");
			configHashTable.put("staticAdPosition", "0");
			configHashTable.put("showAds", "true");
			VservManager vservManager = new VservManager(vservMidlet,
					configHashTable);
			vservManager.showAtEnd();
		}else
		
		state++;
	}

	protected void keyPressed(int keyCode) {
		
		if (canvasWidth != GameConfig.screenWidth
				&& canvasHeight != GameConfig.screenHeight) {
			vservMidlet = midlet;
			if (isEndInstanceRunning)
				return;
			isEndInstanceRunning = true;
			configHashTable = new Hashtable();
			configHashTable.put("cache", "YOUR_ZONE_ID");
			configHashTable.put("staticAdOnlyOnFailure", "false");
			configHashTable.put("viewMandatory", "false");
			configHashTable.put("zoneId", "YOUR_ZONE_ID");
			configHashTable.put("showAt", "both");
			configHashTable.put("supportedScreens",
					"352x288|300x250|216x162|168x126|120x90");
			configHashTable.put("staticAdPosition", "0");
			configHashTable.put("showAds", "true");
			VservManager vservManager = new VservManager(vservMidlet,
					configHashTable);
			vservManager.showAtEnd();
		}else
		switch (keyCode) {
 		case -5:
 			
			state++;

			break;

		default:
			break;
		}
	}

	/**
	 * serviceRepaints blocks until the queued paint has run, so a frame is finished before this
	 * returns.
	 */
	public final void refresh() {
		this.repaint();
		this.serviceRepaints();
	}

}
