import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * Pause menu shown from the game. Every command acts on the highlighted item.
 */
public class GameMenu extends List implements CommandListener {

	// Reference to the main class
	private GameAlpha midlet;

	// Command buttons
	private Command selectCommand = new Command("Select",
			javax.microedition.lcdui.Command.ITEM, 1);

	
	// Contructor of the main screen
	public GameMenu(GameAlpha midlet) {
		super("Game Menu", List.IMPLICIT);

		this.midlet = midlet;

		// Initialise the main menu with individual options
		append("Continue", null);
		append("Restart level", null);
		append("Quit", null);
		
		// Set up comand listeners
		addCommand(selectCommand);

		// Add the command listeners
		setCommandListener(this);

	}

	// Menu action listener
	public void commandAction(Command c, Displayable d) {

		if (c == selectCommand)
			ProcessMenu();
		else
			ProcessMenu();

	}

	// Process what is currently selected is the list
	public void ProcessMenu() {

		try {
			// Get the list current list we're currently using
			List currentList = (List) midlet.display.getCurrent();

			// has we selectect the option
			switch (currentList.getSelectedIndex()) {
			// The cases follow the order of the appended items: Continue, Restart level, Quit.
			case 0: {
				optionContinue();
				break;
			}
			case 1: {
				optionRestartLevel();
				break;
			}
			case 2: {
				optionQuit();
				break;
			}
			
			}

		} catch (Exception e) {
			midlet.exceptions.ThrowExeption(e);
		}

	}

	/**
	 * Suspend nulled the old thread, so Resume must start a new one before the canvas is shown
	 * again.
	 */
	public void optionContinue() {
		
		// We have to resume a new thread on the game main
		midlet.gameMain.Resume();
		
		midlet.display.setCurrent(midlet.gameMain);
	}
	
	/**
	 * ResetLevel restarts the thread itself and goes back to the score held at the start of the
	 * level.
	 */
	public void optionRestartLevel() {
		midlet.gameMain.ResetLevel();
		midlet.display.setCurrent(midlet.gameMain);
	}
	
	/**
	 * The game is torn down before the main menu returns, so it leaves no thread or player behind.
	 */
	public void optionQuit() {
		midlet.gameMain.CleanUp();
		midlet.ReturnToMainMenu();
	}

	
}
