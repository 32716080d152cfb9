import java.lang.reflect.Field;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Starts GameAlpha the way the host does, in MicroEmulator's Headless host, and works it as a
 * player does: soft-key commands, list items and keys.
 */
class Phone {
	static GameAlpha start() {
		// Loading with the system class loader makes the midlet's classes the ones the test casts
		// to.
		Headless.main(new String[] {"--usesystemclassloader", "GameAlpha"});
		waitFor("GameAlpha started", () -> MIDletBridge.getCurrentMIDlet() instanceof GameAlpha);
		return (GameAlpha) MIDletBridge.getCurrentMIDlet();
	}

	/** Starts the game and skips the splash screen with a key, as a player may. */
	static GameAlpha menu() {
		GameAlpha game = start();
		waitForScreen(SplashScreen.class);
		key(Canvas.KEY_NUM5);
		waitForScreen(GameMainMenu.class);
		return game;
	}

	/** Picks Play and waits for the level's arrows to run. */
	static GameMain play() {
		menu();
		choose("Play");
		GameMain game = (GameMain) waitForScreen(GameMain.class);
		waitFor("level running", () -> flag(game, "gameRunning"));
		return game;
	}

	/** Stops the game loop and waits for its thread to end, so that a test steps it alone. */
	static void suspend(GameMain game) {
		// Read before Suspend, which may clear gameThread.
		Thread loop = (Thread) get(game, "gameThread");
		game.Suspend();
		try {
			// Null when the loop was already stopped.
			if (loop != null)
				loop.join(5000);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/** Runs UpdateLogic, as the suspended loop would, until the check holds. */
	static void step(GameMain game, String what, BooleanSupplier check) {
		// The check runs before each step, so no extra UpdateLogic runs once the state is reached.
		poll(what, () -> {
			if (check.getAsBoolean())
				return true;
			game.UpdateLogic();
			return false;
		}, 1);
	}

	/** Steps the stopped loop until it shows this screen. */
	static Displayable stepTo(GameMain game, Class<?> screen) {
		step(game, screen.getSimpleName() + " shown", shown(screen));
		return current();
	}

	static void waitFor(String what, BooleanSupplier check) {
		// 20 ms between checks; the limit is the same 15 s as for stepping.
		poll(what, check, 20);
	}

	private static void poll(String what, BooleanSupplier check, long every) {
		// Every wait fails after 15 s, naming what it waited for.
		long end = System.currentTimeMillis() + 15000;
		while (!check.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting for: " + what);
			pause(every);
		}
	}

	private static void pause(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	static Displayable current() {
		return display().getCurrent();
	}

	static Displayable waitForScreen(Class<?> screen) {
		waitFor(screen.getSimpleName() + " shown", shown(screen));
		return current();
	}

	private static BooleanSupplier shown(Class<?> screen) {
		return () -> screen.isInstance(current());
	}

	/** Presses the soft key that holds the command with this label on the current screen. */
	static void command(String label) {
		// Captured once so the command goes to the screen it was found on.
		Displayable d = current();
		Vector commands = display().getCurrentUI().getCommandsUI();
		for (int i = 0; i < commands.size(); i++) {
			Command c = ((CommandUI) commands.elementAt(i)).getCommand();
			if (c.getLabel().equals(label)) {
				// Delivered to the screen's listener as a soft-key press would be.
				display().commandAction(c, d);
				return;
			}
		}
		throw new AssertionError("no command " + label + " on " + d);
	}

	/** Highlights the item of the current list and presses Select. */
	static void choose(String item) {
		List list = (List) current();
		// Every match is selected, so the last one wins.
		for (int i = 0; i < list.size(); i++)
			if (list.getString(i).equals(item))
				list.setSelectedIndex(i, true);
		// A missing item leaves the old selection, which this check rejects.
		if (!list.getString(list.getSelectedIndex()).equals(item))
			throw new AssertionError("no item " + item);
		command("Select");
	}

	static void key(int keyCode) {
		// Press and release both, so code acting on either sees the key.
		display().keyPressed(keyCode);
		display().keyReleased(keyCode);
	}

	static boolean flag(GameMain game, String name) {
		// Throws if the field is null or not a Boolean.
		return (Boolean) get(game, name);
	}

	static Object get(Object o, String name) {
		try {
			return field(o, name).get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static void set(Object o, String name, Object value) {
		try {
			field(o, name).set(o, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static Field field(Object o, String name) throws NoSuchFieldException {
		// Only the object's own class is searched; inherited fields are not found.
		Field f = o.getClass().getDeclaredField(name);
		// The game's fields are read and written even when private.
		f.setAccessible(true);
		return f;
	}
}
