/*
 * Shows a form telling the player that their score for the current level fell short of the
 * required minimum, and asks whether to retry. The minimum comes from the level number held by the
 * game's panel, and the score comes from the game object. Initialize must run before the form is
 * shown, because it rebuilds the text from the current level and score. OK asks the midlet to
 * retry the level, and Cancel returns to the main menu.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class MinimunScore extends Form implements CommandListener {

    GameAlpha midlet;
    String buffer;
    private Command commandOK;
    private Command commandCancel;

    public MinimunScore(GameAlpha midlet)
    {
        super("MinimunScore");
        this.midlet = midlet;
        this.commandOK = new Command("OK", Command.OK, 1);
        this.commandCancel = new Command("Cancel", Command.CANCEL, 1);
        this.addCommand(commandOK);
        this.addCommand(commandCancel);
        this.setCommandListener(this);
    }

    /**
     * Maps the panel's levelNum to a threshold for levels 0 to 8, so for example level 3 needs
     * 3200. Any other level number falls through to a minimum of 0.
     */
    public int GetMinimunScore()
    {
        int level = midlet.gameMain.pannel.levelNum;
        int minimunScore = 0;
        switch(level){
            case 0:
                minimunScore = 900;
                break;
            case 1:
                minimunScore = 1800;
                break;
            case 2:
                minimunScore = 2400;
                break;
            case 3:
                minimunScore = 3200;
                break;
            case 4:
                minimunScore = 4500;
                break;
            case 5:
                minimunScore = 5400;
                break;
            case 6:
                minimunScore = 6300;
                break;
            case 7:
                minimunScore = 7200;
                break;
            case 8:
                minimunScore = 8500;
                break;
            default:
                break;
        }
        return minimunScore;
    }

    public void Initialize()
    {
        // The text is rebuilt only when the score is below the minimum, for example 850 on level 0
        // against 900.
        int minimunScore = GetMinimunScore();
        int score = midlet.gameMain.GetScore();

        if(score < minimunScore)
        {
            buffer = "The minimun score to complete this level is: " + minimunScore;
            buffer += "\nYour score is:" + score;
            buffer += "\nWould you like to retry?";
        }
        // Clears the previous item before appending, so repeated calls leave a single text block
        // instead of stacking old messages.
        this.deleteAll();
        this.append(buffer);
    }

    /**
     * Responds to commands from screens.
     * @param c the command
     * @param d the screen
     */
    public void commandAction(Command c, Displayable d)
    {
        // Commands are matched by identity against the two instances created in the constructor.
        if (c == commandOK) {
            midlet.RetryLevel();
        } else if (c == commandCancel) {
            midlet.ReturnToMainMenu();
        }
    }

    
}
