package src.com.moonglabs;

import java.util.Vector;

/**
 * Stand-in for the ad SDK's listener interface (outside code, not part of this project): the
 * SDK answers an ad request through it.
 */
public interface AdsListener {

	/**
	 * An ad arrived: 0 the image, 1 the link, 3 the ad's text.
	 */
	void adsReceived(Vector result);

	void adsReceivedError(int errorCode);
}
