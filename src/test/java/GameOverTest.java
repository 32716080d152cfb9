/*
 * Passing the last level (levelNum 8, which is level nine) leads to GameOver, which shows the
 * score and the title earned for 8700; OK ends the game.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class GameOverTest {
	@Test
	public void passingLevelNineShowsScoreAndTitle() {
		GameMain game = Phone.play();
		LevelEndTest.endLevel(game, 8700);
		game.pannel.levelNum = 8;
		GameOver over = (GameOver) Phone.stepTo(game, GameOver.class);
		assertTrue(over.buffer, over.buffer.contains("8700") && over.buffer.contains("Genius"));
		Phone.command("OK");
		Phone.waitForScreen(GameMainMenu.class);
		assertNull("game ended", game.pannel);
	}
}
