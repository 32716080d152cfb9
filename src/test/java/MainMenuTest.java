/*
 * Works each main menu entry. About and Credits each return on back and null the GameAlpha field
 * that held their screen. Quit and Exit both end the MIDlet.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MainMenuTest {
	@Test
	public void aboutShowsTheFieldsAndBackReturns() {
		GameAlpha game = Phone.menu();
		Phone.choose("About");
		About about = (About) Phone.waitForScreen(About.class);
		// About's text must carry each of these labels; their values are not checked.
		for (String field : new String[] {"Name:", "Vendor:", "Web site:", "Contact:"})
			assertTrue(field, about.buffer.contains(field));
		Phone.command("back");
		Phone.waitForScreen(GameMainMenu.class);
		assertNull(game.about);
	}

	@Test
	public void creditsBackReturns() {
		GameAlpha game = Phone.menu();
		Phone.choose("Credits");
		Phone.waitForScreen(Credits.class);
		Phone.command("back");
		Phone.waitForScreen(GameMainMenu.class);
		assertNull(game.credits);
	}

	@Test
	public void quitItemEndsTheMidlet() {
		GameAlpha game = Phone.menu();
		Phone.choose("Quit");
		// Once the MIDlet has ended, the emulator no longer reports this GameAlpha as the current
		// MIDlet.
		assertNotSame(game, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void exitCommandEndsTheMidlet() {
		GameAlpha game = Phone.menu();
		Phone.command("Exit");
		assertNotSame(game, MIDletBridge.getCurrentMIDlet());
	}
}
