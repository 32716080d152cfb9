import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

public class Exceptions {
	public Alert alert;
	public Display display;
	public Displayable next;
	

	/**
	 * The next screen is fixed here, so every error returns to the same screen.
	 */
	public Exceptions(Display display, Displayable next){
		this.display = display;
		this.next = next;		
	}

	/**
	 * Display an alert of type <code>AlertType.ERROR</code> with the exception
	 * message string.
	 * @param e : The exception that will be displayed.
	 */
	public void ThrowExeption(Exception e) {
		String Buffer;

		Buffer =
				"There has been an error. The following information was" +
				" collected: ";
		// Concatenation uses the exception's toString(), so the class name appears along with the
		// message.
		Buffer += e;
		Buffer += "\nIf the problem persist contact support" +
				" at www.examplegames.example";
		alert = new Alert("Error!", Buffer, null, null);
		// The alert stays until the user dismisses it, and then the display moves to the screen
		// set at construction.
		alert.setTimeout(Alert.FOREVER);
		alert.setType(AlertType.ERROR);
		display.setCurrent(alert, next);
	}
}
