package peldeVex;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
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
		// The system class loader lets tests and MIDlet share classes, so tests read the game's
		// static fields.
		Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "400", midletClass});
		return MIDletBridge.getCurrentMIDlet();
	}

	/** The game, started, with its main menu shown as the splash shows it. */
	public static ApplicationMidlet startAtMenu()
	{
		ApplicationMidlet midlet = (ApplicationMidlet) start("peldeVex.ApplicationMidlet");
		// Same order as the game: splash, then menu.
		midlet.continueApp();
		midlet.StartMenuScreen();
		return midlet;
	}

	public static Displayable shown(MIDlet midlet)
	{
		return Display.getDisplay(midlet).getCurrent();
	}

	/** Waits until a screen of the given class is shown; false when none comes. */
	public static boolean showing(final MIDlet midlet, final Class screen) throws Exception
	{
		return waitFor(new Condition() {
			public boolean holds()
			{
				return screen.isInstance(shown(midlet));
			}
		});
	}

	/** Waits until the shown screen has the command, then fires it; false when it never has. */
	public static boolean fire(final MIDlet midlet, final String label) throws Exception
	{
		return waitFor(new Condition() {
			public boolean holds()
			{
				return command(midlet, label);
			}
		});
	}

	/** True once the MIDlet has ended and the emulator's launcher has taken its place. */
	public static boolean ended(MIDlet midlet)
	{
		return MIDletBridge.getCurrentMIDlet() != midlet;
	}

	private static DisplayAccess device(MIDlet midlet)
	{
		return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
	}

	/** Waits until the device has handled every event queued so far, unless the MIDlet ended. */
	private static void settle(MIDlet midlet)
	{
		// An ended MIDlet is not waited on.
		if (ended(midlet))
		{
			return;
		}
		final Object done = new Object();
		// The lock is taken before callSerially, so the notify cannot come before the wait begins.
		synchronized (done)
		{
			Display.getDisplay(midlet).callSerially(new Runnable() {
				public void run()
				{
					synchronized (done)
					{
						done.notify();
					}
				}
			});
			try
			{
				// Gives up after ten seconds without an error, so a stuck queue goes unreported.
				done.wait(10000);
			}
			catch (InterruptedException e)
			{
				throw new IllegalStateException(e);
			}
		}
	}

	public static void press(MIDlet midlet, int keyCode)
	{
		device(midlet).keyPressed(keyCode);
		settle(midlet);
	}

	public static void release(MIDlet midlet, int keyCode)
	{
		device(midlet).keyReleased(keyCode);
		settle(midlet);
	}

	public static void key(MIDlet midlet, int keyCode)
	{
		press(midlet, keyCode);
		release(midlet, keyCode);
	}

	public static void tap(MIDlet midlet, int x, int y)
	{
		// Press and release go in before one settle.
		device(midlet).pointerPressed(x, y);
		device(midlet).pointerReleased(x, y);
		settle(midlet);
	}

	/** Fires the command with the given label on the shown screen; false when it has none. */
	private static boolean command(MIDlet midlet, String label)
	{
		Vector commands = device(midlet).getCurrentUI().getCommandsUI();
		for (int i = 0; i < commands.size(); i++)
		{
			Command command = ((CommandUI) commands.elementAt(i)).getCommand();
			// The first command with exactly this label is fired.
			if (command.getLabel().equals(label))
			{
				device(midlet).commandAction(command, shown(midlet));
				settle(midlet);
				return true;
			}
		}
		return false;
	}

	/** Paints the canvas into a 240x400 image and returns the colour at x, y. */
	public static int pixel(Canvas canvas, int x, int y) throws Exception
	{
		Image image = Image.createImage(240, 400);
		// getMethod finds only public methods, so the canvas must declare paint public.
		canvas.getClass().getMethod("paint", javax.microedition.lcdui.Graphics.class).invoke(canvas, image.getGraphics());
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		// Alpha is dropped, so colours compare as 0xRRGGBB.
		return rgb[0] & 0xffffff;
	}

	/** Reads a field that the class keeps private. */
	public static Object field(Object owner, String name) throws Exception
	{
		// Only the object's own class is searched, not its superclasses.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	public interface Condition
	{
		boolean holds() throws Exception;
	}

	public static boolean waitFor(Condition condition) throws Exception
	{
		// The condition is checked every 10 ms for up to 30 seconds; one that already holds
		// returns at once, and its exceptions pass through.
		long end = System.currentTimeMillis() + 30000;
		while (!condition.holds())
		{
			if (System.currentTimeMillis() > end)
			{
				return false;
			}
			Thread.sleep(10);
		}
		return true;
	}
}
