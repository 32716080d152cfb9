import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * Title menu. The list is implicit, so selecting an item arrives as a command other than these two
 * and is also sent to ProcessMenu.
 */
public class GameMainMenu extends List implements CommandListener {

	// Reference to the main class
	private GameAlpha midlet;

	// Command buttons
	private Command selectCommand = new Command("Select",
			javax.microedition.lcdui.Command.ITEM, 1);

	private Command exitCommand = new Command("Exit",
			javax.microedition.lcdui.Command.EXIT, 1);

	// Contructor of the main screen
	public GameMainMenu(GameAlpha midlet) throws Exception {
		super("Dancing Finger", List.IMPLICIT);

		this.midlet = midlet;

		// Initialise the main menu with individual options
		append("Play", null);
		append("About", null);
		append("Credits", null);
		append("Quit", null);
		
		// Set up comand listeners
		addCommand(selectCommand);
		addCommand(exitCommand);

		// Add the command listeners
		setCommandListener(this);

	}

	// Menu action listener
	public void commandAction(Command c, Displayable d) {

		// Any command other than Exit, including the implicit select, opens the highlighted item.
		if (c == exitCommand)
			midlet.gameMainMenuQuit();
		else if (c == selectCommand)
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
			case 0: {
				optionPlay();
				break;
			}
			case 1: {
				optionAbout();
				break;
			}
			case 2: {
				optionCredits();
				break;
			}
			// Quit in the list does the same as the Exit command.
			case 3: {
				midlet.gameMainMenuQuit();
				break;
			}
			}

		} catch (Exception e) {
			midlet.exceptions.ThrowExeption(e);
		}

	}

	public void optionPlay() {
		
			midlet.screenPlay();		

	}

	public void optionAbout() {

		midlet.ShowAbout();

	}
	
	public void optionCredits() {

		midlet.ShowCredits();

	}
}
