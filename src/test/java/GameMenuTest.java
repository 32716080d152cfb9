/*
 * Checks the in-game menu opened by key 0. Opening it stops the game loop. Continue lets the
 * arrows move again. Restart level puts back the score held when the level began and lays out the
 * arrows again. Quit returns to the main menu and clears the pannel.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class GameMenuTest {
	@Test
	public void continueRestartAndQuit() {
		GameMain game = Phone.play();
		ArrowPannel first = (ArrowPannel) game.pannel.arrowList.elementAt(0);

		Phone.key(Canvas.KEY_NUM0);
		Phone.waitForScreen(GameMenu.class);
		assertNull("loop stopped", Phone.get(game, "gameThread"));
		Phone.choose("Continue");
		Phone.waitForScreen(GameMain.class);
		int y = first.y;
		Phone.waitFor("arrows move again", () -> first.y < y);

		Phone.set(game, "score", 50);
		Phone.key(Canvas.KEY_NUM0);
		Phone.waitForScreen(GameMenu.class);
		Phone.choose("Restart level");
		Phone.waitForScreen(GameMain.class);
		assertEquals("score held when the level began", 0, game.GetScore());
		Phone.waitFor("level restarted", () -> Phone.flag(game, "levelGetReady"));
		// Arrow 99 sitting at the pannel height minus 35 shows the arrows were laid out again.
		assertEquals(game.pannel.height - 35, ((ArrowPannel) game.pannel.arrowList.elementAt(99)).y);

		Phone.key(Canvas.KEY_NUM0);
		Phone.waitForScreen(GameMenu.class);
		Phone.choose("Quit");
		Phone.waitForScreen(GameMainMenu.class);
		assertNull("game ended", game.pannel);
	}
}
