package peldeVex;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * 
 * This class shows the About section of the Options Menu in a game. 
 * 
 */

public final class AboutScreen
{

    /**
     * The menu canvas that owns this screen.
     */

    private MenuCanvas menu;

    /**
     * Height of the entire screen.
     */
    int screenHeight;

    /**
     * Width of the entire screen.
     */
    private int screenWidth;

    /**
     * The small font which is used for painting text.
     */
    Font font;

    /**
     * The index of the currently selected item. Index 0 is the top link,
     * index 1 the privacy policy and 'itemCount' + 1 the bottom link.
     */
    int selectedIndex;

    /**
     * The number of items between the top and the bottom link.
     */
    private int itemCount;

    /**
     * The lowest index that can be selected.
     */
    private int firstIndex;

    /**
     * The highest index that can be selected.
     */
    private int lastIndex;

    /**
     * Keeps track of which of the top and bottom links are enabled.
     */
    private boolean[] enabled;

    /**
     * Creates the about screen and initializes it.
     * 
     * @param menu 
     *            the menu canvas that owns this screen
     */


    public AboutScreen(MenuCanvas menu)
    {
        this.screenHeight = GameConfig.screenHeight;
        this.screenWidth = GameConfig.screenWidth;
        this.font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
                Font.SIZE_SMALL);
        this.selectedIndex = 1;
        this.itemCount = 1;

        this.enabled = new boolean[] { true, true };

        this.menu = menu;
        

        // The enabled flags are fixed above, so firstIndex is 0 and lastIndex is itemCount + 1,
        // which is 2.
        if (enabled[0] == true)
        {
            // The top link is enabled, so the selection starts with it.
            firstIndex = 0;
        } else
        {
            // Otherwise the selection starts with the privacy policy.
            firstIndex = 1;
        }
        if (enabled[1])
        {
            // The bottom link is enabled, so the selection ends with it.
            lastIndex = itemCount + 1;
        } else
        {
            // Otherwise the selection ends with the privacy policy.
            lastIndex = itemCount;
        }
    }

    
    /**
     * Paints the about screen.
     * 
     * @param g 
     *            the Graphics object on which the paint method renders the about
     *            screen
     */
    final void paintScreen(Graphics g)
    {
        g.setColor(255, 255, 255);
    	g.setFont(font);
    	// The header lines start at y 55, shifted up by adHeight, and are spaced font height + 5
    	// apart. Line n sits at 55 + n*(h+5) - adHeight.
    	g.drawString("Moto Cross Chase", screenWidth / 2,
        							55-MenuCanvas.adHeight, Graphics.TOP
     									| Graphics.HCENTER);
        g.drawString("3D", screenWidth / 2,
        						55 +font.getHeight() + 5-MenuCanvas.adHeight, Graphics.TOP
        									| Graphics.HCENTER);
        g.drawString("Version: 1.0.0", screenWidth / 2,
                					55 + 2*(font.getHeight() + 5)-MenuCanvas.adHeight, Graphics.TOP
                    					| Graphics.HCENTER);
        g.drawString("Developed By:", screenWidth / 2,
                					55 + 3*(font.getHeight() + 5)-MenuCanvas.adHeight, Graphics.TOP
                    					| Graphics.HCENTER);
        g.drawString("Pine Games", screenWidth / 2,
                 							55 + 4*(font.getHeight() + 5)-MenuCanvas.adHeight, Graphics.TOP
                     							| Graphics.HCENTER);
		g.setColor(255, 255, 255);
		// This text sits one line above the bottom band. It moves down by adHeight while the
		// header moves up.
		g.drawString("Read Privacy policy", screenWidth / 2, (screenHeight - 50)
					- (font.getHeight() + 5) +MenuCanvas.adHeight, Graphics.TOP | Graphics.HCENTER);


		drawBackButton(g);
        
		
		try{
        
        // Only one underline is drawn: the top link bar, else the bottom link bar, else the
        // privacy policy underline. When a link URL is null its index falls through to the privacy
        // underline.
        if(MenuCanvas.topAdUrl != null && selectedIndex == 0){
			g.setColor(246, 234, 46);
			g.fillRect(
			 0, 50-MenuCanvas.adHeight, 
			 screenWidth, 2);
			}
			else if(MenuCanvas.bottomAdUrl != null && selectedIndex == itemCount + 1){
			g.setColor(246, 234, 46);
			g.fillRect(
			 0, (screenHeight - 50) -2 +MenuCanvas.adHeight, 
			 screenWidth, 2);
			}
			
			else
			g.fillRect(
			 screenWidth / 2
			       - font.stringWidth("Read Privacy policy") / 2,
			       screenHeight -50 - 5+MenuCanvas.adHeight,
					 font.stringWidth("Read Privacy policy"),
					 2);
		}catch(Exception e){}
		// The back button is drawn a second time so it stays above any underline bar that
		// overlaps its corner.
		drawBackButton(g);
    }

    private void drawBackButton(Graphics g){
    		g.drawImage(RaceCanvas.backImage, screenWidth-RaceCanvas.backImage.getWidth(),
        			  screenHeight - RaceCanvas.backImage.getHeight(),
        			  Graphics.TOP | Graphics.LEFT);

	}
    
    /**
     * Deals with the logic necessary to keep track of the selected
     * item on this screen.
     * 
     * @param key
     */

    protected final void handleKey(int key)
    {

        switch (key)
        {
            case -7:
            {
                // Back to the menu.
                this.menu.currentScreen = this.menu.menuState;
                break;
            }

            case -6:
                break;

            case -5:
                if (selectedIndex == 0){
                	try{
                		menu.midlet.platformRequest(MenuCanvas.topAdUrl);
                	}catch(Exception e){System.out.println("Add");}
                }
                else if (selectedIndex == 1){
                	try{
                		menu.midlet.platformRequest("http://www.pinegames.example/privacy-policy.html");
                	}catch(Exception e){System.out.println("Add");}
                }
                else if (selectedIndex == itemCount + 1){
                	try{
	                	menu.midlet.platformRequest(MenuCanvas.bottomAdUrl);
                	}catch(Exception e){System.out.println("Add");}
                }
                break;

            // Up and down wrap between firstIndex and lastIndex. With both links enabled and
            // itemCount 1, the selection runs through 0, 1, 2 and back to 0.
            case -1:
                selectedIndex--;
                if (selectedIndex < firstIndex)
                {
                    selectedIndex = lastIndex;
                }
                break;

            case -2:
                selectedIndex++;
                if (selectedIndex > lastIndex)
                {
                    selectedIndex = firstIndex;
                }
                break;
        }
    }
    
    /**
     * Deals with pointer presses on this screen.
     * 
     * @param x
     * 		phone screen xPosition.
     * @param y
     * 		phone screen yPosition.
     */
    protected final void handlePointer(int x, int y)
    {
    	// The bottom band, from screenHeight - 50 to the bottom, counts as a select press
    	// everywhere except the logo corner. Selecting here acts on the current selectedIndex, not
    	// on the spot touched.
    	if ((x > 0 && x < screenWidth) && (y > (screenHeight - 50) && y < (screenHeight - RaceCanvas.backImage.getHeight()))
                || (x > 0 && x < (screenWidth - RaceCanvas.backImage.getWidth())) && (y > (screenHeight -50))
                            && (y < screenHeight)
                ) { 
           handleKey(-5); 
        } 
        else if ((y >= (screenHeight - 50-(font.getHeight() + 5))) && (y < (screenHeight - 50))) {
           handleKey(-5);
        }  
       	else if ((x > 0 && x < screenWidth) && (y > 0 && y < 50)) {
           handleKey(-5);
        } 
        else if ((x > (screenWidth - RaceCanvas.backImage.getWidth())) && (y > (screenHeight - RaceCanvas.backImage.getHeight()))) {
            this.menu.currentScreen = this.menu.menuState;
        }
       
    }
}
