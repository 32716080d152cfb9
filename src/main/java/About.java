/*
 * Shows a read-only form of fixed product and contact text with a single back command. Pressing
 * back calls the midlet's ReturnToMainMenu, which empties and drops this form, so ShowAbout builds
 * a fresh one on the next visit.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class About extends Form implements CommandListener {

	// Builds the text shown on this About screen.
	public About(GameAlpha midlet) {
		super("About");
		this.midlet = midlet;

		commandBack = new Command("back", Command.BACK, 1);

		buffer = "Name:\n"
				+ "Dancing Finger 1.0 \n\n"
				+ "Vendor:\n"
				+ " Example Games Studio\n\n"
				+ "Web site:\n"
				+ "www.examplegames.example\n\n"
				+ "Contact:\n"
				+ "support@examplegames.example\n\n"
				+ "(C) 2007 Example Games Studio.";


		this.append(buffer);

		this.addCommand(commandBack);
		// Registering the form as its own listener routes the back command into commandAction
		// below.
		this.setCommandListener(this);
	}

	public void commandAction(Command c, Displayable s) {
		//Check for events
		if (c == commandBack) {
			midlet.ReturnToMainMenu();
			return;
		}

	}

	Command commandBack;
	GameAlpha midlet;
	String buffer;
}
