/*
 * Shows a form of fixed studio and staff credit text with one back command. Pressing back calls
 * the midlet's ReturnToMainMenu, which empties and drops this form, so ShowCredits builds a new
 * one each time.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class Credits extends Form implements CommandListener {


	public Credits(GameAlpha midlet) {
		super("Credits");
		this.midlet = midlet;

		commandBack = new Command("back", Command.BACK, 1);

		buffer = "Example Games Studio\n"
				+ "Springfield, Example Region\n\n"
				+ "Lead Software Engineer:\n"
				+ " Alex Doe\n\n"
				+ "Audio:\n"
				+ " Sam Roe\n"
				+ " www.audio-vendor.example\n\n"
				+ "(C) 2007 Example Games Studio.";



		this.append(buffer);

		this.addCommand(commandBack);
		this.setCommandListener(this);
	}

	public void commandAction(Command c, Displayable s) {
		//Check for events
		if (c == commandBack) {
			// Only the back command is registered, so any other command falls through and is
			// ignored.
			midlet.ReturnToMainMenu();
			return;
		}
	}

	Command commandBack;
	GameAlpha midlet;
	String buffer;
}
