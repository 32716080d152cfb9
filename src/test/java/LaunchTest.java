/*
 * Starts the MIDlet without pressing any key. Checks that the splash screen loads its logo and
 * then gives way by itself to GameAlpha's main menu list, with four items in order and the Exit
 * and Select commands.
 */
import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.List;

import org.junit.Test;
import org.microemu.device.ui.CommandUI;

public class LaunchTest {
	@Test
	public void splashShowsLogoThenMainMenuByItself() {
		long started = System.currentTimeMillis();
		GameAlpha game = Phone.start();
		SplashScreen splash = (SplashScreen) Phone.waitForScreen(SplashScreen.class);
		assertNotNull("logo loaded", splash.imageLogo);

		List menu = (List) Phone.waitForScreen(GameMainMenu.class);
		// started is read before Phone.start, so this only sets a lower bound on splash time plus
		// startup.
		assertTrue("splash shown for its delay", System.currentTimeMillis() - started >= 5000);
		assertSame(game.gameMainMenu, menu);
		String[] items = {"Play", "About", "Credits", "Quit"};
		assertEquals(items.length, menu.size());
		for (int i = 0; i < items.length; i++)
			assertEquals(items[i], menu.getString(i));
		Vector commands = Phone.display().getCurrentUI().getCommandsUI();
		String labels = "";
		for (int i = 0; i < commands.size(); i++)
			labels += ((CommandUI) commands.elementAt(i)).getCommand().getLabel() + " ";
		assertTrue(labels, labels.contains("Exit") && labels.contains("Select"));
	}
}
