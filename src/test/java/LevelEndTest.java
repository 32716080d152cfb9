/*
 * Drives level endings by hand: endLevel stops the loop, and Phone.step runs UpdateLogic until the
 * expected state appears. A passed level counts the score and moves on. A failed level shows
 * MinimunScore, whose OK replays the level from its starting score and whose Cancel returns to the
 * main menu.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class LevelEndTest {
	/** Ends the level at its 100th arrow with this score, stepping the stopped loop. */
	static void endLevel(GameMain game, int score) {
		Phone.suspend(game);
		Phone.set(game, "score", score);
		// 100 equals the size of the arrow list, so the next update treats the level as over.
		game.pannel.arrowIndexCount = 100;
	}

	@Test
	public void passedLevelMovesOnAndFailedLevelRetriesFromItsStartScore() {
		GameMain game = Phone.play();
		GameAlpha midlet = (GameAlpha) MIDletBridge.getCurrentMIDlet();

		endLevel(game, 900);
		Phone.step(game, "score counted", () -> Phone.flag(game, "showStats"));
		assertEquals(900, Phone.get(game, "countingScore"));
		Phone.step(game, "level 2", () -> game.pannel.levelNum == 1);
		assertEquals("tighter", 31, game.pannel.spacing);
		assertEquals("faster", 3, game.pannel.speed);
		assertEquals(100, game.pannel.arrowList.size());
		assertEquals(0, game.pannel.arrowIndexCount);
		Phone.step(game, "level 2 running", () -> Phone.flag(game, "gameRunning"));

		endLevel(game, 1000);
		MinimunScore form = (MinimunScore) Phone.stepTo(game, MinimunScore.class);
		// 1800 is level 2's pass mark and 1000 is the score reached.
		assertTrue(form.buffer, form.buffer.contains("1800") && form.buffer.contains("1000"));
		Phone.command("OK");
		Phone.waitForScreen(GameMain.class);
		Phone.waitFor("level 2 again", () -> Phone.flag(game, "levelGetReady"));
		assertEquals(1, game.pannel.levelNum);
		assertEquals("score held when level 2 began", 900, game.GetScore());

		Phone.waitFor("level 2 running", () -> Phone.flag(game, "gameRunning"));
		endLevel(game, 900);
		Phone.stepTo(game, MinimunScore.class);
		Phone.command("Cancel");
		assertSame(midlet.gameMainMenu, Phone.waitForScreen(GameMainMenu.class));
	}
}
