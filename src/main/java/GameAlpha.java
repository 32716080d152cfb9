/*
 * Acts as the MIDlet that owns the application's screens and switches the Display between them.
 * The constructor builds the game canvas, main menu, splash screen and error reporter up front and
 * starts the splash timer. The about, credits, game menu and game over screens are built lazily on
 * first show and released again by ReturnToMainMenu or CleanUp. Screens call back into its public
 * methods to navigate, and the game canvas is suspended before the game menu or game over screen
 * takes over.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

public class GameAlpha extends MIDlet {
	public GameAlpha() {
		try {
			display = Display.getDisplay(this);
			
			gameMain = new GameMain(this);
			
			gameMainMenu = new GameMainMenu(this);
			
			//Splash screen when this mdlet starts up.
			splashScreen = new SplashScreen(this, display, gameMainMenu, 5000);

			exceptions = new Exceptions(display,gameMainMenu);
			
			about = null;
			
			gameMenu = null;
			
			gameOver = null;
			
			splashScreen.start();

		} catch (Exception e) {
			exceptions.ThrowExeption(e);
		}
	}
	
	// The splash screen shows on the first start only; a resume keeps the screen that was left.
	public void startApp() {		
		if (display.getCurrent() == null)
			display.setCurrent(splashScreen);
	}
	
	 //Suspends the game
	public void pauseApp() {
		gameMain.Suspend();
	}

	public void destroyApp(boolean unconditional) {
		CleanUp();
		notifyDestroyed();
	}
	
	public void gameMainMenuQuit() {
		// destroyApp with true both frees the screens through CleanUp and tells the platform the
		// midlet has finished.
		destroyApp(true);
		return;
	}
	
	public void screenPlay(){
		try {

			/*
			* Garbage collection (hint only):
			* no point freeing the object
			* if we don't also null the reference
			* in the pointer variables
			*/
			FreeUpSplash();

            gameMain = null;
	         
			// A new GameMain replaces the one built in the constructor, so each play starts from
			// freshly constructed game state.
			gameMain = new GameMain(this);			
			gameMain.start();	

			display.setCurrent(gameMain);
			


		} catch (Exception e) {
			exceptions.ThrowExeption(e);
		}
	}


	public void RetryLevel() {
		  // Unlike screenPlay, this resets the existing game object rather than rebuilding it.
		  gameMain.ResetLevel();
		  display.setCurrent(gameMain);
	}	
	
	public void ShowAbout() {

		if (about == null)
			about = new About(this);
		display.setCurrent(about);

	}
	
	public void ShowCredits() {

		if (credits == null)
			credits = new Credits(this);
		display.setCurrent(credits);
	}

	public void ReturnToMainMenu() {

		if (about != null) {
			about.deleteAll();
			about = null;
		}

		if (credits != null) {
			credits.deleteAll();
			credits = null;
		}
		
		if (gameOver != null) {
			gameOver.deleteAll();
			gameOver = null;
		}
		
		System.gc();

		display.setCurrent(gameMainMenu);
	}
	
	public void FreeUpSplash() {
	    if (splashScreen != null) {
	        splashScreen.imageLogo = null;
	        splashScreen = null;
	        }
	    System.gc();
	  }
	
	public void ShowGameMenu() {
		gameMain.Suspend();
		if (gameMenu == null)
			gameMenu = new GameMenu(this);

		display.setCurrent(gameMenu);
	}
	
	private void CleanUp(){

		// Clearing the current displayable first hides the screens before their contents are freed
		// below.
		display.setCurrent(null);
		
		gameMain.CleanUp();

		FreeUpSplash();
		
		if (about != null) {
			about.deleteAll();
			about = null;
		}

		if (credits != null) {
			credits.deleteAll();
			credits = null;
		}
		
		if (gameOver != null) {
			gameOver.deleteAll();
			gameOver = null;
		}	

		if (gameMenu != null) {
			gameMenu.deleteAll();
			gameMenu = null;
		}	
	}
	
	public void ShowGameOver(){
 		// The game is suspended before the overlay is shown, in the same way as in ShowGameMenu.
 		gameMain.Suspend();
		if (gameOver == null)
			gameOver = new GameOver(this);

		display.setCurrent(gameOver);
	}
	
	protected Display display;	
	public GameMain gameMain;
	public GameMainMenu gameMainMenu;	
	public SplashScreen splashScreen;
	public Exceptions exceptions;	
	public About about;	
	public GameMenu gameMenu;	
	public Credits credits;
	public GameOver gameOver;
}
