/*
 * Checks the helpers under the screens without painting them: RaceCanvas.scaleImage's alpha and
 * edges, TextScreen.wrapText's line filling and breaks, and ScoreStore.readValue's lookup of
 * "#key#value" records. The emulator is started once so that images, fonts and the record store
 * are available.
 */
package peldeVex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules under the screens: image scaling, text wrapping and the stored values. */
public class ScreenRulesTest
{
	private static Font font;

	@BeforeClass
	public static void startPhone()
	{
		Phone.start("peldeVex.ApplicationMidlet");
		font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	}

	/**
	 * Returns the full ARGB value with alpha, unlike Phone.pixel, so that transparency can be
	 * checked.
	 */
	private static int pixel(Image image, int x, int y)
	{
		int[] argb = new int[1];
		image.getRGB(argb, 0, 1, x, y, 1, 1);
		return argb[0];
	}

	@Test
	public void scaleImageKeepsAlphaAndEdgesWithoutDarkening()
	{
		// Left column opaque red, right column fully transparent blue.
		int red = 0xffff0000;
		// A 2x2 source is scaled to 8x4: corners keep their exact colours, and the right edge
		// stays fully transparent.
		Image source = Image.createRGBImage(new int[] {red, 0x000000ff, red, 0x000000ff}, 2, 2, true);
		Image scaled = RaceCanvas.scaleImage(source, 8, 4);
		assertEquals(8, scaled.getWidth());
		assertEquals(4, scaled.getHeight());
		assertEquals(red, pixel(scaled, 0, 0));
		assertEquals(red, pixel(scaled, 0, 3));
		assertEquals(0, pixel(scaled, 7, 0) >>> 24);
		// At x 3 the pixel mixes the two columns: alpha is 255*10/16, 159, while the colour stays
		// pure red, so the transparent blue adds nothing to the colour.
		int blend = pixel(scaled, 3, 0);
		assertEquals(255 * 10 / 16, blend >>> 24);
		assertEquals(0xff0000, blend & 0xffffff);

		// Shrinking to 3x1 must still give the asked size.
		Image shrunk = RaceCanvas.scaleImage(scaled, 3, 1);
		assertEquals(3, shrunk.getWidth());
		assertEquals(1, shrunk.getHeight());
	}

	@Test
	public void wrapTextFillsLinesUpToTheWidth()
	{
		String text = "the quick brown fox jumps over the lazy dog again and again";
		int width = font.stringWidth("the quick brown");
		String[] lines = TextScreen.wrapText(text, font, width);
		StringBuffer joined = new StringBuffer();
		for (int i = 0; i < lines.length; i++)
		{
			assertTrue(font.stringWidth(lines[i]) <= width);
			if (i + 1 < lines.length)
			{
				// Each line is full: adding the next line's first word would make it wider than
				// the limit.
				assertTrue(font.stringWidth(lines[i] + " " + lines[i + 1].substring(0, lines[i + 1].indexOf(' '))) > width);
			}
			joined.append(i > 0 ? " " : "").append(lines[i]);
		}
		// Joining the lines with single spaces gives back the text, so no word is lost or split.
		assertEquals(text, joined.toString());
	}

	@Test
	public void wrapTextBreaksAtBangAfterASpace()
	{
		// A '!' after a space forces a line break and is not kept in the lines.
		String[] lines = TextScreen.wrapText("one two !three four", font, 240);
		assertEquals(2, lines.length);
		assertTrue(lines[0].startsWith("one"));
		assertEquals("three four", lines[1]);
	}

	@Test
	public void wrapTextKeepsAWordWiderThanTheLineOnItsOwnLine()
	{
		// A word wider than the line gets a line of its own instead of being split.
		String[] lines = TextScreen.wrapText("a verylongword b", font, font.stringWidth("verylong"));
		assertEquals(3, lines.length);
		assertEquals("a", lines[0]);
		assertEquals("verylongword", lines[1]);
		assertEquals("b", lines[2]);
	}

	@Test
	public void readValueFindsNothingForAMissingKeyAndTheLastRecordWins() throws Exception
	{
		// No record for the key gives an empty result; of the two records for best, the later one,
		// 9, wins.
		assertEquals("", ScoreStore.readValue("best"));
		RecordStore store = RecordStore.openRecordStore("counter", true);
		store.addRecord("#best#5".getBytes(), 0, 7);
		store.addRecord("#other#1".getBytes(), 0, 8);
		store.addRecord("#best#9".getBytes(), 0, 7);
		store.closeRecordStore();
		assertEquals("9", ScoreStore.readValue("best"));
	}
}
