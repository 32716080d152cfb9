import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class PlayTest {
	@Test
	public void levelGetsReadyThenArrowsScrollAndHitsScore() {
		Phone.menu();
		Phone.choose("Play");
		GameMain game = (GameMain) Phone.waitForScreen(GameMain.class);
		Phone.waitFor("GET READY", () -> Phone.flag(game, "levelGetReady"));
		assertEquals("Level: 1", 0, game.pannel.levelNum);
		Phone.waitFor("level running", () -> Phone.flag(game, "gameRunning"));
		assertNotNull("level music", game.player);

		ArrowPannel up = (ArrowPannel) game.pannel.arrowList.elementAt(0);
		ArrowPannel left = (ArrowPannel) game.pannel.arrowList.elementAt(1);
		int y = up.y;
		Phone.waitFor("arrows scroll up", () -> up.y < y);

		// hold the arrows still where the test puts them, then let the loop run on
		Phone.suspend(game);
		// Speed 0 keeps the arrows where the test puts them once the loop runs again.
		game.pannel.speed = 0;
		// 5 above and 5 below the lines are the edges of the hit window, so both arrows can score.
		up.y = game.ARROW_UP_COLLITION + 5;
		left.y = game.ARROW_LEFT_COLLITION - 5;
		game.Resume();
		Phone.key(game.getKeyCode(Canvas.UP));
		Phone.waitFor("hit scores 10", () -> game.GetScore() == 10);
		// A hit arrow is marked so it cannot score again.
		assertTrue(up.scored);

		Phone.key(Canvas.KEY_NUM2); // the same arrow again
		Phone.key(Canvas.KEY_NUM8); // no down arrow on its line
		Phone.key(Canvas.KEY_NUM4);
		// The left arrow, 5 below its line, is still inside the window, so the 4 key scores.
		Phone.waitFor("second hit", () -> game.GetScore() >= 20);
		// Exactly 20 proves the two keys before it added nothing.
		assertEquals("the keys before it scored nothing", 20, game.GetScore());
	}
}
