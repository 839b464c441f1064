/*
 * Draws the best and current scores from RaceCanvas2 statics and maps keys and taps for the score
 * screen; it draws onto the Graphics it is handed rather than being a Canvas itself. Key -7 and
 * the back-image corner return to the menu through the RaceCanvas2 instance, while select and taps
 * on the banner strips open the top ad URL. Layout reads MenuCanvas.topBanner, so that banner must
 * be set before drawing or tapping.
 */
package peldeVex;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class ScoreCanvas
{
	private RaceCanvas2 raceCanvas;
	private int selectedIndex = 1;
	private int screenHeight = GameConfig.screenHeight;
	private int screenWidth = GameConfig.screenWidth;
	private ApplicationMidlet midlet;
	private Font scoreFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	public ScoreCanvas(RaceCanvas2 _raceCanvas, ApplicationMidlet midlet)
	{
		raceCanvas = _raceCanvas;
		this.midlet = midlet;
		// Reference heights under 320 use a small bold font and others a large bold one; the plain
		// font set above is always replaced.
		if (screenHeight < 320)
		{
			this.scoreFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
		}
		else
		{
			this.scoreFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
		}
	}

	final void drawScores(Graphics g)
	{
		g.setFont(this.scoreFont );
		g.setColor(255, 255, 255);

		// Four lines step up from mid-screen by one font height each; with a 20 px font on a
		// 400-high screen they start at 140, 160, 180 and 200.
		g.drawString("Your Best Score is :", this.screenWidth / 2, (this.screenHeight / 2) -(3*(this.scoreFont.getHeight())), Graphics.TOP | Graphics.HCENTER);
		g.drawString("" + (int) RaceCanvas2.maxScore, this.screenWidth / 2, (this.screenHeight / 2) -(2*(this.scoreFont.getHeight())), Graphics.TOP | Graphics.HCENTER);
		g.drawString("Your Current Score is :", this.screenWidth / 2, (this.screenHeight / 2) -(this.scoreFont.getHeight()), Graphics.TOP | Graphics.HCENTER);
		g.drawString("" + (int) RaceCanvas2.currentScore, this.screenWidth / 2, this.screenHeight / 2, Graphics.TOP | Graphics.HCENTER);
		// Placed two font heights above the top banner's height, measured from the bottom.
		g.drawString("Press Back to Play Again", this.screenWidth / 2, this.screenHeight - MenuCanvas.topBanner.getHeight() - 2*this.scoreFont.getHeight(), Graphics.TOP | Graphics.HCENTER);
		
		try{			
			if(MenuCanvas.bottomBanner!=null){
							g.setColor(246, 234, 46);
							// A 2 px yellow line just above where the bottom banner sits, shifted
							// by RaceCanvas2.adOffset.
							g.fillRect(0,  screenHeight-MenuCanvas.bottomBanner.getHeight()-2+RaceCanvas2.adOffset, screenWidth, 2);
							
			}
					
		}catch (Exception e) {
		}

	}

	private void openLink(int keyCode)
	{
		try
		{
			switch (keyCode)
			{
				
				
				// Every key code opens the top ad's link.
				default:
					midlet.platformRequest(MenuCanvas.topAdUrl);
					break;
			}

		}
		catch (Exception e)
		{

		}
	}

	protected final void handleKey(int keyCode)
	{
		// -7 goes back to the menu and -5 opens the ad; other codes do nothing.
		if (keyCode == -7)
		{
			raceCanvas.StartMenuScreen();
		}
		else if (keyCode == -5)
		{
			openLink(keyCode);
		}
	}

	protected final void handlePointerPressed(int x, int y)
	{

		// The back corner is tested first and returns, so a tap there never also opens the ad.
		if (x > screenWidth - RaceCanvas.backImage.getWidth() && y > screenHeight - RaceCanvas.backImage.getHeight())
		{
			raceCanvas.StartMenuScreen();
			return;
		}
			
		// Together the two tests cover a bottom strip as high as the top banner, minus the
		// back-image corner: the first by its y bound, the second by its x bound.
		if((x > 0 && x < screenWidth && y > (screenHeight-MenuCanvas.topBanner.getHeight()) && y < (screenHeight-RaceCanvas.backImage.getHeight()))||(x > 0 && x < (screenWidth-RaceCanvas.backImage.getWidth()) && y > (screenHeight-MenuCanvas.topBanner.getHeight()) && y <screenHeight))
		{
			openLink(-5);
			return;
		}
	

		// A tap on the top strip, as high as the top banner, also opens the link.
		if (x > 0 && x < screenWidth && y > 0 && y < MenuCanvas.topBanner.getHeight())
		{
			
			openLink(-5);
			return;
		}
		
	}
}
