package peldeVex;

import static org.junit.Assert.assertTrue;

import javax.microedition.midlet.MIDlet;

import org.junit.Test;

public class GameStartTest
{
	@Test
	public void startAdThenSplashThenMainMenu() throws Exception
	{
		final MIDlet midlet = Phone.start("peldeVex.ApplicationMidlet");
		Thread.sleep(1000);
		System.out.println("shown " + Phone.shown(midlet) + " " + Phone.shown(midlet).getWidth() + "x" + Phone.shown(midlet).getHeight());
		System.out.println("opt " + Phone.command(midlet, "Option"));
		System.out.println("skip " + Phone.command(midlet, "Skip"));
		Thread.sleep(1000);
		System.out.println("shown " + Phone.shown(midlet) + " " + Phone.shown(midlet).getWidth() + "x" + Phone.shown(midlet).getHeight() + " GC " + GameConfig.screenWidth + "x" + GameConfig.screenHeight);
		Thread.sleep(6000);
		Phone.key(midlet, -5);
		Thread.sleep(1000);
		System.out.println("shown " + Phone.shown(midlet));
	}
}
