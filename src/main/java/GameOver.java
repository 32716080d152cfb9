import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Final screen after level 9. The score is read in the constructor, so it must be built before
 * CleanUp resets the score to 0.
 */
public class GameOver extends Form implements CommandListener {
	
	// Pointer to the midlet
	GameAlpha midlet;
	
	// Display text
	String buffer;
	
	// Commands for the screen
	Command commandBack;
	
	// Constructor for class
	public GameOver(GameAlpha midlet)
	{
		super("Game Over");
		
		// Pointer to the midlet
		this.midlet = midlet;
		
		commandBack = new Command("OK", Command.BACK, 1);
		
		// Set up display text with the score
		String name = "";
		
		int score = midlet.gameMain.GetScore();
		
		// Check if it's a master
		if (score < 8600)
		{
			name = "Master";
		} else if (score >= 8600 && score < 8800)
		{
			name = "Genius";
		} else if (score >= 8800) {
			name = "Guru";
		}
		
		buffer = "Congratulations! You have completed this game.You are truly an excellent gamer.\n\n Your score of: "+score+" has earned you the tile of "+name+"\n\nThank you for playing Dancing Finger 1.0!";
		
		append(buffer);
		
		addCommand(commandBack);
		
		setCommandListener(this);
	}
	
	// Command listener
	public void commandAction(Command c, Displayable d) {
		if (c==commandBack)
		{
			// Clean up only after the score has been shown. Then return to the title menu.
			midlet.gameMain.CleanUp();
			midlet.ReturnToMainMenu();
		}
	}
}
