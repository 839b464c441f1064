/*
 * Static reference screen size, plus platform and app name copied from ApplicationMidlet when this
 * class initialises.
 */
package peldeVex;

public final class GameConfig
{	
	public static int screenWidth = 240;
	
	public static int screenHeight = 400;

	public static String platform = ApplicationMidlet.platform;
	public static String appName = ApplicationMidlet.appName;

}
