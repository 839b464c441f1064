package src.com.moonglabs;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the ad SDK's ad manager (outside code, not part of this project). It serves no
 * real ads: each request is answered from its own thread, as a network reply would be, with a
 * blank ad image of the asked size and a link on this machine.
 */
public class AdManager {

	/** The text of the last ad received. */
	public static String adText;

	private static final String AD_HOST = "http://localhost/";

	private static final int BANNER_HEIGHT = 50;

	private static final int DEFAULT_WIDTH = 216;

	private static final int DEFAULT_HEIGHT = 162;

	private static final int LATENCY = 300;

	private MIDlet midlet;

	private String app;

	private int width;

	private int height;

	private AdsListener listener;

	public AdManager(MIDlet midlet, String app, int width, int height,
			AdsListener listener, String platform, String fullScreen) {
		this.midlet = midlet;
		this.app = app;
		this.listener = listener;
		this.width = width > 0 ? width : DEFAULT_WIDTH;
		if ("false".equals(fullScreen)) {
			this.height = BANNER_HEIGHT;
		} else {
			this.height = height > 0 ? height : DEFAULT_HEIGHT;
		}
	}

	public void requestAds() {
		new Thread() {
			public void run() {
				try {
					Thread.sleep(LATENCY);
				} catch (InterruptedException e) {
				}
				Vector result = new Vector();
				String text = app + " ad " + width + "x" + height;
				result.addElement(Image.createImage(width, height));
				result.addElement(AD_HOST + app);
				result.addElement(null);
				result.addElement(text);
				adText = text;
				listener.adsReceived(result);
			}
		}.start();
	}

	public void onClick(String url) {
		try {
			midlet.platformRequest(url);
		} catch (Exception e) {
			System.out.println("onClick " + e);
		}
	}
}
