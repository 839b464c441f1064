/*
 * Draws text from a bitmap font image cut into 6-by-8 frames, one frame per character in charset
 * order, by moving and painting a single Sprite once per letter.
 */
package peldeVex;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class SpriteFont {

	private Sprite sprite;
	private int charWidth = 6;
	private int charHeight = 8;

	private static Image fontImage;
	private String charset = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz~!#$%^*()~_+-\\|{}[]:;\"\"<>&,./?=@ 0123456789'";

	public SpriteFont() {
		try {
			fontImage = Image.createImage("/res/Text.png");
		} catch (Exception e) {
		}
		sprite = new Sprite(fontImage, charWidth, charHeight);
	}

	public final void drawText(Graphics g, String text, int x, int y,int R,int A) {
		// placement is fixed (centred on x, half a character below y); R and A are not used
		int count = text.length();
		int anchor = 5;
		int alignment = 6;
		int letterX = x;
		int letterY = y;
		if (alignment == 1) {
			letterY = y;
		} else if (alignment == 2) {
			letterY = y + charHeight;
		} else if (alignment == 6) {
			letterY = y + charHeight / 2;
		}

		if (anchor == 3) {
			letterX = x;
		} else if (anchor == 4) {
			letterX = letterX - count * charWidth;
		} else if (anchor == 5) {
			// This centres the text on x; for "AB", letterX becomes x - 6 and letterY becomes y +
			// 4.
			letterX = letterX - count * charWidth / 2;

		}
		for (int i = 0; i < text.length(); i++) {
			// The frame number is the character's position in charset, so the frame order in the
			// image must match charset.
			int frameNumber = charset.indexOf(text.charAt(i));

			sprite.setRefPixelPosition(letterX + i * charWidth, letterY);

			sprite.setFrame(frameNumber);
			sprite.paint(g);
		}

	}
}
