package peldeVex;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * 
 * This class displays the disclaimer text screen of the game. 
 * 
 */


public final class TextScreen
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
     * The y position of the line we are about to paint.
     */
    private int lineY;

    /**
     * The index of the line we are working on.
     */
    private int lineIndex;

    /**
     * The long disclaimer String.
     */
    private String text;



    /**
     * The array of Strings from the disclaimer String.
     */
    private String[] lines;


    /**
     * The small font which is used for painting text.
     */
    private Font font;

    /**
     * Creates the text screen.
     * 
     * @param menu
     *            the menu canvas that owns this screen
     */

    public TextScreen(MenuCanvas menu)

    {
        screenHeight = GameConfig.screenHeight;
        screenWidth = GameConfig.screenWidth;
        text = "This app is for fun and entertainment based on Viking Jump. The results are for entertainment purposes only, and as such, they come with no guarantee of accuracy or usability of the information and advice contained within.";
        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);


        this.menu = menu;
    }


	

    /**
     * Paints the text screen.
     * 
     * @param g  
     *            the Graphics object on which the paint method renders the text
     *            screen
     */
	

    final void paintScreen(Graphics g)
    {
    	
        
        g.setColor(255, 255, 255);
        // The text is re-wrapped on every paint. Lines are drawn at x 2 with no spacing beyond the
        // font height.
        lines = wrapText(text, font, screenWidth);
        lineY = 55 - MenuCanvas.adHeight;
        lineIndex = 0;
        g.setFont(font);

        while (lineIndex < lines.length)
        {
            g.drawString(lines[lineIndex], 2, lineY, 0);
            lineY += font.getHeight();
            lineIndex++;
        }
			try{

        		// Both bars are drawn whenever their URLs exist, as this screen has no selection.
        		if(MenuCanvas.topAdUrl != null){
	        		g.setColor(246, 234, 46);
					g.fillRect(
					 0, 50-MenuCanvas.adHeight, 
					 screenWidth, 2);
				}
				if(MenuCanvas.bottomAdUrl != null){
					g.setColor(246, 234, 46);
					g.fillRect(
					 0, (screenHeight - 50) -2 +MenuCanvas.adHeight, 
					 screenWidth, 2);
				}
        	}catch(Exception e){}
        	
        	g.drawImage(RaceCanvas.backImage, screenWidth-RaceCanvas.backImage.getWidth(),
        			   screenHeight - RaceCanvas.backImage.getHeight(),
        			   Graphics.TOP | Graphics.LEFT);
        
    }

    
    /**
     * Deals with key presses on this screen.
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

            case -5:
                try{
                	// Select always opens the bottom link, even for touches in the top band.
                	menu.midlet.platformRequest(MenuCanvas.bottomAdUrl);
                }catch(Exception e){System.out.println("Add");}
                break;

            case -1:
                break;

            case -2:
                break;
            case -6:
                break;
        }
    }
    
    
    /**
     * Deals with pointer presses on this screen.
     * 
     * @param x
     * 		the xPosition on screen.
     * @param y
     * 		the yPosition on screen.
     */
    protected final void handlePointer(int x, int y)
    {
    // The same hit areas as AboutScreen: the bottom band except the logo corner, or the top 50 px,
    // act as select.
    if ((x > 0 && x < screenWidth) && (y > (screenHeight - 50) && y < (screenHeight - RaceCanvas.backImage.getHeight()))
    	|| (x > 0 && x < (screenWidth - RaceCanvas.backImage.getWidth())) && (y > (screenHeight -50))
    			            && (y < screenHeight)
    	) { 
       handleKey(-5); 
    } 
   	else if ((x > 0 && x < screenWidth) && (y > 0 && y < 50)) {
           handleKey(-5);
        } 
    else if ((x > (screenWidth - RaceCanvas.backImage.getWidth())) && (y > (screenHeight - RaceCanvas.backImage.getHeight()))) {
        this.menu.currentScreen = this.menu.menuState;
    }
    }
     
     
     

    /**
     * Breaks the String text at white spaces into lines that fit in the given
     * width. A '!' directly after a space ends the current line.
     * 
     * @param text
     *            the String which is returned as an array of Strings
     * @param font
     *            the Font of every String in the returned array
     * @param width
     *            the width of each String in the returned array
     * @return an array of Strings based on White Space
     */

    public static String[] wrapText(String text, Font font, int width)
    {
        char next = ' ';
        char pageBreak = '!';
        int end;
        Vector lineList = new Vector();
        StringBuffer tmp = new StringBuffer();
        int start = 0;
        // A text with no space is treated as a single word reaching to the end.
        if ((end = text.indexOf(' ')) == -1)
        {
            end = text.length();
        }
        int lineWidth = 0;
        int space = font.stringWidth(" ");
        while (end != -1)
        {
            String word = text.substring(start, end);

            // The look-ahead is skipped within the last three characters. The previous value of
            // next then carries over, so a stale '!' could force another break.
            if (end < text.length() - 3)
            {
                next = text.substring(end + 1, end + 2).charAt(0);
            }

            int l = font.stringWidth(word);
            lineWidth += l;

            if (tmp.length() > 0)
                lineWidth += space;

            // An over-wide first word is kept on its own line rather than being split.
            if ((tmp.length() > 0 && lineWidth > width) || pageBreak == next)
            {
                
                    if (pageBreak == next)
                    {
                        tmp.append(word);
                    }
                    lineList.addElement(tmp.toString());
                    tmp.setLength(0);
                    if (pageBreak != next)
                    {
                        tmp.append(word);
                    }
                    // The carried word starts the new width. After a '!' break the line is empty
                    // but the width is not reset to 0.
                    lineWidth = l;
                
            } else
            {
                if (tmp.length() > 0)
                    tmp.append(' ');
                tmp.append(word);
            }
            
            if (end == text.length())
                break;
            // Skip the '!' marker as well as the space.
            if (pageBreak == next)
            {
                // Skipping two characters drops the '!' together with its space.
                start = end + 2;
            } else
            {
                start = end + 1;
            }

            if ((end = text.indexOf(' ', start)) == -1)
            {
                end = text.length();
            }

        }
        if (tmp.length() > 0)
            lineList.addElement(tmp.toString());
        String[] lines = new String[lineList.size()];
        lineList.copyInto(lines);
        return lines;
    }




}
