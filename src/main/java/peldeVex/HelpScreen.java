/*
 * Shows a scrolling block of help text between a top and a bottom strip, with a back image in the
 * bottom-right corner. The owning MenuCanvas calls paint each frame and forwards taps to
 * handlePointer. Taps on either 50-pixel strip open the bottom ad URL through the midlet. The back
 * corner, or command -7, returns by setting the menu's current screen to its menu state.
 */
package peldeVex;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class HelpScreen {
	private  String lines[];
	 private MenuCanvas menu;
	 int height = GameConfig.screenHeight;
	 private  int width = GameConfig.screenWidth;
	 private int startY;
	 private  String text = "How to use application : "
				+ "!1. Launch application by clicking the app ico n. ! 2. Select start game to begi n. ! 3. Press Left and right or touch on gear button to change gear and touch on accelerator to increase speed of the bike.  ";
	 private int scrollY = 0;
	 private  int i;
	 private  Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	 
	public HelpScreen(MenuCanvas menu) {
		this.menu = menu;
	}
	final void paint(Graphics g) {
		// The text is rewrapped to the screen width on every paint, and startY and i are reset
		// here so each frame lays out from the top.
		lines = TextScreen.wrapText(text, font, width);
		startY = 55;
		i = 0;
		
		g.setFont(font);
		g.setColor(0xffffff);
		// Clips drawing to the band between the strips; with adHeight 0 and height 320 the band
		// runs from y 55 to y 265.
		g.setClip(0, 55-MenuCanvas.adHeight, width, height-2*(55-MenuCanvas.adHeight));

		while (i < lines.length) {
			g.drawString(lines[i], 2, startY-scrollY, 0);
				startY += font.getHeight();
				i++;
		}
		// While the text runs past the bottom strip, each paint scrolls it up 5 pixels. The offset
		// scrollY keeps growing; it is never reset here.
		if(startY>(height-50+MenuCanvas.adHeight)){
			scrollY=scrollY+5;
			if(startY+scrollY < (55-MenuCanvas.adHeight))
				startY=55;
			}
		g.setClip(0, 0, width, height);
		try {
			if(MenuCanvas.topBanner!=null){
				g.setColor(0Xf6ea2e);
				g.fillRect(0, 50-MenuCanvas.adHeight, width, 2);
				}
			if(MenuCanvas.bottomAdUrl != null){
				g.setColor(0x000000);
				g.fillRect(0, height-50+MenuCanvas.adHeight-2, width, 2);
			}
		} catch (Exception e) {		
		}
		g.drawImage(RaceCanvas.backImage, width - RaceCanvas.backImage.getWidth(), height
				- RaceCanvas.backImage.getHeight(), Graphics.TOP
				| Graphics.LEFT);
	
		}

	protected final void handleCommand(int commandId) {
		switch (commandId) {
		case -1:
			break;
		case -2:
			break;
		case -5:
			try {
				menu.midlet.platformRequest(MenuCanvas.bottomAdUrl);
			} catch (Exception e) {System.out.println("Add");
			}
			break;
		case -6:

			break;
		case -7:
			menu.currentScreen = menu.menuState;
			break;
		}
	}

	protected final void handlePointer(int x, int y) {
		// The bottom 50-pixel strip counts as the ad area except for the back image's corner,
		// which the last branch catches.
		if ((x > 0 && x < width && y > height - 50 && y < (height - RaceCanvas.backImage
				.getHeight()))
				|| (x > 0 && x < width - RaceCanvas.backImage.getWidth()
						&& y > height - 50 && y < height)) {
			handleCommand(-5);
		} else if (x > 0 && x < width && y > 0 && y < 50) {
			handleCommand(-5);
		} else if (x > width - RaceCanvas.backImage.getWidth()
				&& y > height - RaceCanvas.backImage.getHeight())
			menu.currentScreen = menu.menuState;
	}

}
