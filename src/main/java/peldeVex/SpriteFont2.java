package peldeVex;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * 
 * This class displays text.
 * 
 */

public final class SpriteFont2 {

	/**
	 * The height value of a cell in the first text sprite <code> textImage </code>.
	 */
	private int textCellHeight = 8;
	
	/**
	 * The width value of a cell in the first text sprite <code> textImage </code>.
	 */
	private int textCellWidth = 6;
	
	/**
	 * The height value of a cell in the alternate text sprites.
	 */
	private int altCellHeight = 8;
			
	/**
	 * The width value of a cell in the alternate text sprites.
	 */
	private int altCellWidth = 6;
	
	/**
	 * The number of rows in the text sprite images. 
	 */
	private int gridRows = 4;
	
	/**
	 * The number of columns in the text sprite images.
	 */
	private int gridColumns = 26;
	
	/**
	 * The sprite used for displaying text.
	 */
	private Sprite textSprite;
	
	/**
	 * An alternate sprite used for displaying text.
	 */
	private Sprite altSprite1;
	
	/**
	 * Another alternate sprite used for displaying text.
	 */
	private Sprite altSprite2;
	
	/**
	 * Sprite image which contains the frames for the textSprite.
	 */
	public static Image textImage;
	
	/**
	 * Sprite image which contains the frames for the altSprite1
	 */
	public static Image altImage1;
	
	/**
	 * Sprite image which contains the frames for the altSprite2 
	 */
	private static Image altImage2;

	/**
	 * The set of characters displayed.
	 */
	private String charset = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz~!#$%^*()~_+-\\|{}[]:;\"\"<>&,./?=@ 0123456789'";

	/**
	 * The top left x-coordinate of the drawn text.
	 */
	private int originX;
	
	/**
	 * The top left y-coordinate of the drawn text.
	 */
	private int originY;

	/**
	 * Default constructor which creates the three sprites. The images
	 * <code> /res/fonts/Text.png </code>, <code> /res/fonts/Text1.png </code>
	 * and <code> /res/fonts/Text2.png </code> are scaled to the smaller side of
	 * the canvas and used for the sprites <code> textSprite </code>,
	 * <code> altSprite1 </code> and <code> altSprite2 </code> respectively.
	 */

	public SpriteFont2() {
		try {
			int minSide;
			int w, h;
			if(RaceCanvas.canvasWidth<RaceCanvas.canvasHeight){
			minSide = RaceCanvas.canvasWidth;
			}else{
				minSide = RaceCanvas.canvasHeight;
			}

			// The cell side is a thirtieth of the smaller canvas side. On a 240-pixel side that is
			// 8 px, giving a 208x32 image.
			w = (int)((minSide*0.1)/3.0 * gridColumns);
		    h = (int)((minSide*0.1)/3.0 * gridRows);
		    
		    // Trimming to a multiple of the grid makes each frame an exact integer size, as Sprite
		    // needs. For example, w=210 becomes 208.
		    if(w%gridColumns != 0){ // keep the scaled image a whole number of cells
		    	w = w - w%gridColumns ;
		    }
		    if(h%gridRows != 0){
		    	h = h - h%gridRows ;
		    }

			textImage = RaceCanvas.scaleImage(
						Image.createImage("/res/fonts/Text.png"),w,h);

			// The alternate fonts use a twentieth of the side plus 3 px per cell. For 240 that is
			// 15 px, giving 390x60.
			w = (int)(((minSide*0.1)/2.0 +3) * gridColumns);
		    h = (int)(((minSide*0.1)/2.0 +3) * gridRows);
		    
		    if(w%gridColumns != 0){
		    	w = w - w%gridColumns ;
		    }
		    if(h%gridRows != 0){
		    	h = h - h%gridRows ;
		    }


			altImage1 = RaceCanvas.scaleImage(
						Image.createImage("/res/fonts/Text1.png"),w,h);
			altImage2 = RaceCanvas.scaleImage(
						Image.createImage("/res/fonts/Text2.png"),w,h);

		} catch (Exception e) {
		}
		// If loading failed above, the exception was swallowed and textImage is still null, so a
		// NullPointerException is thrown here.
		textCellWidth = textImage.getWidth() / gridColumns;
		textCellHeight = textImage.getHeight() / gridRows;
		textSprite = new Sprite(textImage, textCellWidth, textCellHeight);

		altCellWidth = altImage1.getWidth() / gridColumns;
		altCellHeight = altImage1.getHeight() / gridRows;
		altSprite1 = new Sprite(altImage1, altCellWidth, altCellHeight);
		altSprite2 = new Sprite(altImage2, altCellWidth, altCellHeight);
	}

	/**
	 * Draws the specified string str with one of the three sprites
	 * <code> textSprite </code>, <code> altSprite1 </code>,
	 * <code> altSprite2 </code> based on the argument style. The text is
	 * always centred on x, anchored at the top on y and not rotated.
	 * 
	 * @param g
	 *            the graphics object.
	 * @param str
	 *            the text string displayed.
	 * @param x
	 *            the x position of the centre of the text.
	 * @param y
	 *            the y position of the top of the text.
	 * @param horizontal
	 *            not used.
	 * @param vertical
	 *            not used.
	 * @param transform
	 *            not used.
	 * @param style
	 *            the type of Sprite used to display the text, depending on
	 *            which of <code>textSprite</code>, <code>altSprite1</code>, or
	 *            <code>altSprite2</code> is used.
	 */
	public final void drawText(Graphics g, String str, int x, int y,
			int horizontal, int vertical, int transform, int style) {
		int charIndex = 0;
		// frameTransform stays TRANS_NONE, so only the horizontal branch in each loop runs.
		int frameTransform = Sprite.TRANS_NONE;
		// A style other than 1, 2 or 3 draws nothing but still sets the origin.
		if( style == 1){
			// Alignment is always centre/top. A string of 4 characters with 8 px cells starts 16
			// px left of x.
			computeOrigin(str.length(), x, y, 5, 1, textCellWidth, textCellHeight);
		}else{
			computeOrigin(str.length(), x, y, 5, 1, altCellWidth, altCellHeight);
		}

		if (style == 1){
			for (int i = 0; i < str.length(); i++) {	
				// A character outside charset gives -1, and setFrame will throw for it.
				charIndex = charset.indexOf(str.charAt(i));
				if (frameTransform ==Sprite.TRANS_NONE) {
					textSprite.setRefPixelPosition(originX
							+ i * textCellWidth, originY);
				} else if(frameTransform ==Sprite.TRANS_ROT90){
					textSprite.setRefPixelPosition(originX,
							originY + i * textCellWidth);
				}else if(frameTransform ==Sprite.TRANS_ROT270){
					textSprite.setRefPixelPosition(originX,
							originY + (str.length() - i) * textCellWidth);
				}
				
				textSprite.setFrame(charIndex);
				textSprite.setTransform(frameTransform);
				textSprite.paint(g);
			}
		}else if(style == 2){
			for (int i = 0; i < str.length(); i++) {	
				charIndex = charset.indexOf(str.charAt(i));
				if (frameTransform ==Sprite.TRANS_NONE) {
					altSprite1.setRefPixelPosition(originX
							+ i * altCellWidth, originY);
				} else if(frameTransform ==Sprite.TRANS_ROT90){
					altSprite1.setRefPixelPosition(originX,
							originY + i * altCellWidth);
				}else if(frameTransform ==Sprite.TRANS_ROT270){
					altSprite1.setRefPixelPosition(originX,
							originY + (str.length() - i) * altCellWidth);
				}
				
				altSprite1.setFrame(charIndex);
				altSprite1.setTransform(frameTransform);
				altSprite1.paint(g);
			}	
		}else if(style == 3){
			for (int i = 0; i < str.length(); i++) {	
				charIndex = charset.indexOf(str.charAt(i));
				if (frameTransform ==Sprite.TRANS_NONE) {
					altSprite2.setRefPixelPosition(originX
							+ i * altCellWidth, originY);
				} else if(frameTransform ==Sprite.TRANS_ROT90){
					altSprite2.setRefPixelPosition(originX,
							originY + i * altCellWidth);
				}else if(frameTransform ==Sprite.TRANS_ROT270){
					altSprite2.setRefPixelPosition(originX,
							originY + (str.length() - i) * altCellWidth);
				}
				
				altSprite2.setFrame(charIndex);
				altSprite2.setTransform(frameTransform);
				altSprite2.paint(g);
			}	
			
		}
	}

	/**
	 * Sets the coordinates for the top left corner of the drawn string.
	 * 
	 * @param length
	 *            the length of the string displayed.
	 * @param x
	 *            the x position of the textual content.
	 * @param y
	 *            the y position of the textual content.
	 * @param horizontal
	 *            the horizontal alignment: 3 left, 4 right, 5 centre.
	 * @param vertical
	 *            the vertical alignment: 1 top, 2 bottom, 6 middle.
	 * @param cellWidth
	 *            the width of a single cell (character) displayed.
	 * @param cellHeight
	 *            the height of a single cell (character) displayed.
	 */

	private void computeOrigin(int length, int x, int y, int horizontal,
			int vertical, int cellWidth, int cellHeight) {
		// For an unknown code, the origin keeps its previous value.
		if (vertical == 1) {
			originY = y;
		} else if (vertical == 2) {
			originY = y + cellHeight;
		}else if(vertical == 6){
			originY = y + cellHeight/2;
		}

		if (horizontal == 3) {
			originX = x;
		} else if (horizontal == 4) {
			originX = x - length * cellWidth;
		} else if (horizontal == 5) {
			// Integer division happens after the multiplication, so odd widths round down. For
			// example, 3*5/2 gives 7.
			originX = x - length * cellWidth / 2;
		}
	}
}
