/*
 * Pauses and resumes the MIDlet through MicroEmulator's MIDletAccess, as a host would. During
 * play, pauseApp ends the loop thread and stops the music; after startApp the level stays still on
 * GameMain until Continue is picked. On the main menu, a pause and resume leaves the menu shown.
 */
import static org.junit.Assert.*;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class PauseTest {
	@Test
	public void hostPauseStopsLoopAndMusicUntilContinue() throws Exception {
		GameMain game = Phone.play();
		MIDletAccess host = MIDletBridge.getMIDletAccess();
		Thread loop = (Thread) Phone.get(game, "gameThread");
		host.pauseApp();
		// join is capped at 5 s, so isAlive afterwards tells whether the thread really ended.
		loop.join(5000);
		assertFalse("loop stopped", loop.isAlive());
		assertNotEquals("music stopped", Player.STARTED, game.player.getState());

		host.startApp();
		assertSame(game, Phone.current());
		Phone.key(Canvas.KEY_NUM0);
		Phone.waitForScreen(GameMenu.class);
		Phone.choose("Continue");
		Phone.waitForScreen(GameMain.class);
		assertEquals("music again", Player.STARTED, game.player.getState());
		ArrowPannel first = (ArrowPannel) game.pannel.arrowList.elementAt(0);
		int y = first.y;
		Phone.waitFor("arrows move again", () -> first.y < y);
	}

	@Test
	public void hostResumeOnTheMainMenuKeepsIt() throws Exception {
		GameAlpha midlet = Phone.menu();
		MIDletAccess host = MIDletBridge.getMIDletAccess();
		host.pauseApp();
		host.startApp();
		AtomicBoolean shown = new AtomicBoolean();
		// callSerially runs after display work queued before it, so the check sees any screen the
		// resume set.
		midlet.display.callSerially(() -> shown.set(true));
		Phone.waitFor("screens set before the resume shown", shown::get);
		assertTrue("menu kept", Phone.current() instanceof GameMainMenu);
	}
}
