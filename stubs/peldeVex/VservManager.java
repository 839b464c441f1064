package peldeVex;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the exit-ad SDK (outside code, not part of this project). It shows no ad and
 * ends the MIDlet, as the SDK does once its ad is done.
 */
public class VservManager {

	private MIDlet midlet;

	public VservManager(MIDlet midlet, Hashtable config) {
		this.midlet = midlet;
	}

	public void showAtEnd() {
		midlet.notifyDestroyed();
	}
}
