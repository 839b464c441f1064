package peldeVex;

public final class GameConfig
{	
	/**
	 * Layout values everywhere are computed from these fixed dimensions, not from the canvas's
	 * real size.
	 */
	public static int screenWidth = 240;
	
	public static int screenHeight = 400;

	static
	{
		// unused offset table
		int[] offsets = {0, 2, 32, 36, 40, 44, 48, 52, 57, 61, 66, 69, 74, 76};
	}
	
	public static String platform = ApplicationMidlet.platform;
	public static String appName = ApplicationMidlet.appName;

}
