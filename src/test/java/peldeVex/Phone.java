package peldeVex;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Starts a MIDlet in the emulator, headless, on a 240x400 screen, and hands it keys, taps and
 * commands as the device does.
 */
public final class Phone
{
	private Phone()
	{
	}

	public static MIDlet start(String midletClass)
	{
		Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "400", midletClass});
		return MIDletBridge.getCurrentMIDlet();
	}

	public static Displayable shown(MIDlet midlet)
	{
		return Display.getDisplay(midlet).getCurrent();
	}

	private static DisplayAccess device(MIDlet midlet)
	{
		return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
	}

	public static void key(MIDlet midlet, int keyCode)
	{
		device(midlet).keyPressed(keyCode);
		device(midlet).keyReleased(keyCode);
	}

	public static void tap(MIDlet midlet, int x, int y)
	{
		device(midlet).pointerPressed(x, y);
		device(midlet).pointerReleased(x, y);
	}

	/** Fires the command with the given label on the shown screen; false when it has none. */
	public static boolean command(MIDlet midlet, String label)
	{
		Vector commands = device(midlet).getCurrentUI().getCommandsUI();
		for (int i = 0; i < commands.size(); i++)
		{
			Command command = ((CommandUI) commands.elementAt(i)).getCommand();
			if (command.getLabel().equals(label))
			{
				device(midlet).commandAction(command, shown(midlet));
				return true;
			}
		}
		return false;
	}

	public interface Condition
	{
		boolean holds();
	}

	public static boolean waitFor(Condition condition, long millis) throws InterruptedException
	{
		long end = System.currentTimeMillis() + millis;
		while (!condition.holds())
		{
			if (System.currentTimeMillis() > end)
			{
				return false;
			}
			Thread.sleep(20);
		}
		return true;
	}
}
