import static org.junit.Assert.*;

import javax.microedition.lcdui.Alert;

import org.junit.Test;

public class ErrorAlertTest {
	@Test
	public void caughtFaultShowsErrorThenMainMenu() {
		Phone.menu();
		Phone.choose("Play");
		GameMain game = (GameMain) Phone.waitForScreen(GameMain.class);
		// a level with no music: PlayLevelMusic leaves player null and its call throws
		game.pannel.levelNum = 9;
		// Setting the level alone triggers the fault; the test only waits for the alert that
		// reports it.
		Alert alert = (Alert) Phone.waitForScreen(Alert.class);
		assertEquals("Error!", alert.getTitle());
		assertTrue(alert.getString(), alert.getString().contains("NullPointerException"));
		// OK on the alert goes back to the main menu, not to the failed game.
		Phone.command("OK");
		Phone.waitForScreen(GameMainMenu.class);
	}
}
