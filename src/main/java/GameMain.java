/*
 * A rhythm-game screen in which a thread runs a roughly 30-frame-per-second loop that reads keys,
 * advances a phase state machine and draws. The boolean flags move through the phases in order:
 * levelStart, then levelGetReady for 1.5 s, then gameRunning until pannel.arrowIndexCount reaches
 * 100, then showCountingScore, then showStats for 2.5 s. After that the player either goes to the
 * minimunScore screen or to the next level or game over. Both polled keys and keyPressed go
 * through TestCollition, which scores an arrow near its target line and sets one-frame flags that
 * Render draws and clears. The loop runs only while gameThread is the running thread, so stop,
 * Suspend and CleanUp end it and Resume and ResetLevel replace it.
 */
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Passing true to GameCanvas suppresses key events for game-action keys, so directional input is
 * read by polling getKeyStates in UpdateInput, while keyPressed handles the number pad.
 */
public class GameMain extends GameCanvas implements Runnable, CommandListener {
	// Pointer to main midlet
	private GameAlpha midlet;
	
	
	
	// The main gmae thread
	private Thread gameThread = null;

	// The main game images
	private Image imageStage;
	private Image imageScoreUp;
	private Image imageScoreDown;
	private Image imageScoreLeft;
	private Image imageScoreRight;
	
	
	private Image imageStageUp;
	private Image imageStageRight;
	private Image imageStageDown;
	private Image imageStageLeft;
	private Image imageStageArrow;
	
	
	// The Main game pannel class
	public Pannel pannel;
	public long firstTime = System.currentTimeMillis();
	

	// The music player
	public Player player;
	
	// Level Stuff
	private boolean levelStart;
	private byte levelCount;
	private boolean gameRunning;
	private boolean levelGetReady;
	/**
	 * Time at which the GET READY phase began; UpdateLogic compares it against 1500 ms.
	 */
	private long getReadyTimer;
	
	// Arrow Movement Constants
	public static final byte ARROW_UP = 1;
	public static final byte ARROW_DOWN = 2;
	public static final byte ARROW_LEFT = 3;
	public static final byte ARROW_RIGHT = 4;
	public static final byte ARROW_SPACE = 0;
	
	// Arrow Collition Constants
	public int 	ARROW_UP_COLLITION;
	public int 	ARROW_DOWN_COLLITION;
	public int 	ARROW_LEFT_COLLITION;
	public int 	ARROW_RIGHT_COLLITION;
	
	
	// Some positioning constants
	private int centerX;
	private int centerY;
	
	// Score stuff
	private int score;
	private int screenWidth;
	private int screenHeight;
	private boolean updateScore;
	/**
	 * Index into pannel.arrowList of the arrow just hit, handed from TestCollition to
	 * ProcessAccertion through this field.
	 */
	private int arrowIndexScore;
	/**
	 * One-frame flag: ProcessAccertion sets it and Render draws imageScore once, then clears it.
	 */
	private boolean showImageScore;
	private Image imageScore;
	private int imageScoreX;
	private int imageScoreY;

	// Note stuff
	private Image imageNoteBlack;
	private Image imageNoteBlue;
	private Image imageNoteOrange;
	private Random generator;
	/**
	 * Counts DrawNotes calls since the notes last moved; starting at 10 makes the first call pick
	 * positions at once.
	 */
	private int notesTimer;
	private int x_black;
	private int y_black;
	private int x_blue;
	private int y_blue;
	private int x_orange;
	private int y_orange;
	private boolean showImageStageArrow;
	
	private Image imageSpeakers;
	private boolean showSpeakers;
	
	// Statistics
	private boolean showStats;
	private long showStatsTimer;
	
	// Counting score
	private boolean showCountingScore;
	/**
	 * Value shown during the count-up, climbing by 4 per frame toward score.
	 */
	private int countingScore;
	
	// collition fault
	private int collitionFault;
	
	// Previous score
	private int prevScore;
	
	/**
	 * Screen shown when a level ends below the threshold, and also the source of that threshold.
	 */
	public MinimunScore minimunScore;
	
	
	
	/**
	 * GameMain constructor 
	 */
	public GameMain(GameAlpha midlet)throws Exception  {
		super(true);
		this.midlet= midlet;
		
		// Set command listener
		setCommandListener(this);
		
		// Enable full screen
		setFullScreenMode(true);
		
		// Variable initilaisation
		levelStart = false;
		gameRunning = false;
		levelGetReady = false;
		getReadyTimer = 0;
		levelCount = 0;
		score = 0;
		updateScore = false;
		arrowIndexScore = 0;
		imageScore = null;
		imageScoreX = 0;
		imageScoreY = 0;
		notesTimer = 10;
		x_black = 0;
		y_black = 0;
		x_blue = 0;
		y_blue = 0;
		x_orange = 0;
		y_orange = 0;
		showImageStageArrow = false;
		showSpeakers = false;
		showStatsTimer = 0;
		showStats = false;
		player = null;
		prevScore = 0;
		minimunScore = new MinimunScore(midlet);
		// Stays null until start builds it, so no frame may run before start.
		pannel = null;
		
		
	}

	
	/**
	 * Sets pannel, the images and the centre, then starts the loop thread, so its first frame
	 * finds all that it reads.
	 */
	public void start() {
		// Perform memory cleanup
		System.gc();
		
		// Height is passed first and width second.
		pannel = new Pannel(getHeight(), getWidth());
		pannel.exceptions = midlet.exceptions;
		
		// All images share one try, so a failing load leaves it and the later images null; the
		// error is reported and start carries on.
		try {
		// Create main image stage		
			imageStage = Image.createImage("/images/stage_temp2.png");
			imageScoreUp = Image.createImage("/images/score_up.png");
			imageScoreDown = Image.createImage("/images/score_down.png");
			imageScoreLeft = Image.createImage("/images/score_left.png");
			imageScoreRight= Image.createImage("/images/score_right.png");
			
			imageNoteBlue= Image.createImage("/images/note_blue.png");
			imageNoteBlack= Image.createImage("/images/note_black.png");
			imageNoteOrange= Image.createImage("/images/note_orange.png");
			
			imageStageUp= Image.createImage("/images/stage_up.png");
			imageStageRight= Image.createImage("/images/stage_right.png");
			imageStageDown= Image.createImage("/images/stage_down.png");
			imageStageLeft= Image.createImage("/images/stage_left.png");
			imageSpeakers = Image.createImage("/images/speakers2.png");
			
		}catch(Exception e) {
			midlet.exceptions.ThrowExeption(e);
		}
		
		levelCount = 0;
		levelStart = true;
		
		// Every drawing position and collision line below is an offset from this centre.
		centerX = getWidth() / 2;
		centerY = getHeight() / 2;
		
		screenWidth = getWidth();
		screenHeight = getHeight();
		
		//Arrow collitions
		ARROW_UP_COLLITION = centerY-67;		
		ARROW_DOWN_COLLITION = centerY-35;
		
		ARROW_LEFT_COLLITION = centerY-50;		
		ARROW_RIGHT_COLLITION = centerY-51;
		
		generator = new Random();
		
		pannel.initializePannel();
		
		collitionFault = 5;
		
		// Create game thread
		gameThread = new Thread(this);
		gameThread.start();
	}
	
	
	/**
	 * The loop sees the change at its next check and exits after finishing its current frame.
	 */
	public void stop() {
		gameThread = null;
	}
	
	/**
	 * Each frame is given a 33 ms budget: a frame that takes 20 ms waits 13 ms, while one that
	 * takes 40 ms only yields. The wait needs the monitor of this, hence the synchronized block.
	 */
	public void run() {

		long startTime;
		long timeTaken;
		
		// Temporarily get graphics handle
		Graphics g = getGraphics();
	
		// The loop compares identity, so when Resume or ResetLevel store a new thread, any older
		// thread still running leaves at its next check.
		Thread currentThread = Thread.currentThread();
		try {
			while (currentThread == gameThread) {
				// Record the time started
				startTime =  System.currentTimeMillis();
				
				UpdateInput();
				UpdateLogic();
				
				Render(g);
				
				timeTaken = System.currentTimeMillis()-startTime;
				if (timeTaken < 33L)
				{
					synchronized (this) {
						
						wait(33L-timeTaken);
					}
				}
				else {
					Thread.yield();
				}				
			}
		} catch (Exception e) {
			midlet.exceptions.ThrowExeption(e);
		}
	}


	public void commandAction(Command c, Displayable d) {
		
	}
	
	// Update the input method
	private void UpdateInput()
	{
		
		// getKeyStates also reports keys held down, so a held key tests every frame; the scored
		// flag in TestCollition keeps an arrow from scoring twice.
		int keys = getKeyStates();
		
		// Directions are checked independently, so several keys in one frame each test, and the
		// last one set decides imageStageArrow.
		if ((keys & UP_PRESSED) != 0)		
		{			
			TestCollition(ARROW_UP);
			imageStageArrow = imageStageUp;
			showImageStageArrow = true;
		}
		if ((keys & DOWN_PRESSED) != 0)
		{
			TestCollition(ARROW_DOWN);
			imageStageArrow = imageStageDown;
			showImageStageArrow = true;
		}
		if ((keys & LEFT_PRESSED) != 0) 
		{
			TestCollition(ARROW_LEFT);
			imageStageArrow = imageStageLeft;
			showImageStageArrow = true;
		}
		if ((keys & RIGHT_PRESSED) != 0) 
		{
			TestCollition(ARROW_RIGHT);
			imageStageArrow = imageStageRight;			
			showImageStageArrow = true;
		}
		
	}
	
	/**
	 * The else-if chain runs exactly one phase per frame. Each branch moves to the next phase by
	 * clearing its own flag and setting the next one.
	 */
	public void UpdateLogic() {
		
		// Game starting level
		if (levelStart)
		{
			// Reset level start true
			levelStart = false;
			levelGetReady = true;
			// The get-ready clock starts on the frame after levelStart is seen, not when it was
			// set.
			getReadyTimer = System.currentTimeMillis();
			
		}
		else if (levelGetReady)
		{
			// Wait till it is time to start the game
			long tempTimer = System.currentTimeMillis()-getReadyTimer;
			
			// Show "Get Ready" for 1.5 secs
			if (tempTimer >= 1500) {
				
				// Play level music
				PlayLevelMusic();
				
				// Game is now running
				gameRunning = true;
				
				// Reset flag to false
				levelGetReady = false;
			} 
			
		}
		else if (gameRunning)
		{
			
			// Process all collitions	
			pannel.UpdateArrows();
			
			
			// After 100 arrows the level ends. Counting starts where the last count stopped, as
			// countingScore is not reset between levels; a replay sets it back with the score.
			if (pannel.arrowIndexCount >= 100)
			{
				// The music stops as soon as the level's arrows are used up, before the count-up
				// begins.
				try {
					player.stop();
				} catch (Exception e) {
					midlet.exceptions.ThrowExeption(e);
				}
				
				// Game is no longer running
				gameRunning = false;
				
				// Show counting score
				showCountingScore = true;
			}
		}
		else if (showStats)
		{
			// Wait 2.5 seconds
			long timeTaken = System.currentTimeMillis()-showStatsTimer;
			
			if (timeTaken >= 2500)
			{
				// Check if score reaches the minimum score
				int minScore = minimunScore.GetMinimunScore();
				
				// Failed
				if (score < minScore)
				{
					// Clearing gameThread ends this loop before the minimum-score screen replaces
					// the canvas; score is left as it stands.
					gameThread = null;
					
					minimunScore.Initialize();
					
					midlet.display.setCurrent(minimunScore);
					
					System.gc();
													
				}
				// Passed
				else if (score >= minScore) {
					// Check game Over
					if (pannel.levelNum == 8) {
						// levelNum counts from 0, so 8 is the ninth level (level9.mid); passing it
						// ends the game instead of loading another level.
						midlet.ShowGameOver();
					}
					else 
					{
					
						// Move to the next level
						prevScore = score;
						
						// Spacing drops by 4 only while it is above 25; for example, 29 becomes 25
						// and then stays. Speed rises by 1 only while it is at most 2, so it stops
						// at 3.
						if (pannel.spacing > 25)
						pannel.spacing -= 4;
						
						if (pannel.speed <= 2)
						pannel.speed += 1;
						
						
					
					
					
					
					// The next frame sees levelStart and runs the get-ready phase for the new
					// level.
					pannel.levelNum++;
					pannel.Reload();
					levelStart = true;
					
					showStats = false;
					
					System.gc();
					}
				}
				
				
				
			}
			
			
		}
		else if (showCountingScore)
		{
			// Check if counting score is < score
			if (countingScore < score)
			{
				// Add score to counting score
				countingScore += 4;	
			}
			else if (countingScore >= score)
			{
				// The count can overshoot by up to 3: with score 350 it goes 0, 4, …, 348, 352,
				// shows 352 for one frame, and then switches to stats.
				showCountingScore = false;
				showStats = true;
				showStatsTimer = System.currentTimeMillis();
			}
			
		}
		
	}
	
	
	// Graphics render method
	public void Render(Graphics g) {
		
		//Clear screen
		g.setColor(0xffffff);
		// The full-screen clear needs the clip reset at the end of the running branch; otherwise
		// it would be limited to the last clip box.
		g.fillRect(0,0,getWidth(), getHeight());
		
		
		// Draw the stage
		g.setColor(0x000000);
		
		g.drawImage(imageStage, centerX, centerY, g.HCENTER | g.VCENTER);
		
		if (levelGetReady) {
			
			int level = pannel.levelNum;
			// levelNum is zero-based, so it is shown plus one.
			level++;
			
			String buff = "Level: " + level;
		
			g.setColor(0xFFFFFF);
				
			g.fillRect(centerX-30,centerY-20,80,40);
			
			g.setColor(0x000000);
			g.drawString(buff, centerX-20, centerY-20, Graphics.TOP | Graphics.LEFT);
			
			buff = "GET READY!";
			
			g.drawString(buff, centerX-20, centerY, Graphics.TOP | Graphics.LEFT);
			
			
		}
		else if (gameRunning) {
			// Arrows, and the score image drawn with them, are clipped to a 42×104 column to the
			// right of centre, from centerX+20 and centerY-72.
			g.setClip(centerX + 20 , centerY - 72 , 42 ,104);
			// Draw arrows on the stage
			pannel.RenderArrows(g);
			
			// Draw score (if need to draw)
			if (showImageScore)
			{
				g.drawImage(imageScore, imageScoreX, imageScoreY, g.HCENTER | g.VCENTER);
				
				showImageScore = false;
			}
			
			// Draw notes
			g.setClip(centerX - 31 , centerY - 72 , 43 ,80);
			// The notes are clipped to a 43×80 box left of centre, so the random positions are
			// only partly visible.
			DrawNotes(g);
			
			// Restores the full clip so the highlight, the speakers and the next frame's clear are
			// not cut off.
			g.setClip(0 , 0 , screenWidth ,screenHeight);
			
			// Draw emphasized transparent arrow
			if (showImageStageArrow == true)
			{
				// Drawn only on frames after a press and then cleared, so the highlight lasts one
				// frame per press.
				g.drawImage(imageStageArrow, centerX-9, centerY+45, g.HCENTER | g.VCENTER);
				showImageStageArrow = false;
			}
			
			if (showSpeakers)
			{
				// showSpeakers is set by DrawNotes whenever the notes jump, so the speakers flash
				// in step with them.
				g.drawImage(imageSpeakers, centerX-10, centerY+18, g.HCENTER | g.VCENTER);
				showSpeakers = false;
			}
			
		}
		else if (showStats) {
			
			String buff = "score: "+ score;
			
			g.setColor(0xFFFFFF);
			
			
			
			// Draw white rectangle
			g.fillRect(centerX-30,centerY-20,80,20);
			
			// Draw string
			g.setColor(0x000000);
			g.drawString(buff, centerX-20, centerY-20, Graphics.TOP | Graphics.LEFT);
		} else if (showCountingScore) {
			
			String buff = "score: "+ countingScore;
			
			g.setColor(0xFFFFFF);
			
			
			
			// Draw white rectangle
			g.fillRect(centerX-30,centerY-20,80,20);
			
			// Draw string (in red)
			g.setColor(0xFF0000);
			g.drawString(buff, centerX-20, centerY-20, Graphics.TOP | Graphics.LEFT);
		}
		
		// go
		flushGraphics();
		
	}
	
	/**
	 * Any previous player is released before a new one is made, and the MIDI file is picked by
	 * levelNum, with 0 to 8 mapping to level1 to level9.
	 */
	public void PlayLevelMusic() {
		try
		{
		if (player != null)
		{

			player.deallocate();
			player.close();
			player=null;
		}
		
		if (pannel.levelNum == 0)
		{
		
		// Create a player and play the music midi
		InputStream is = getClass( ).getResourceAsStream("/midis/level1.mid");
        player = Manager.createPlayer(is, "audio/midi");

		}
		else if (pannel.levelNum == 1) {
			InputStream is = getClass( ).getResourceAsStream("/midis/level2.mid");
	        player = Manager.createPlayer(is, "audio/midi");
		}
		else if (pannel.levelNum == 2) {
			InputStream is = getClass( ).getResourceAsStream("/midis/level3.mid");
	        player = Manager.createPlayer(is, "audio/midi");
		}
		else if (pannel.levelNum == 3) {
			InputStream is = getClass( ).getResourceAsStream("/midis/level4.mid");
	        player = Manager.createPlayer(is, "audio/midi");
		} 
		else if (pannel.levelNum == 4) {
			InputStream is = getClass( ).getResourceAsStream("/midis/level5.mid");
	        player = Manager.createPlayer(is, "audio/midi");
		} 
		else if (pannel.levelNum == 5) {
			InputStream is = getClass( ).getResourceAsStream("/midis/level6.mid");
	        player = Manager.createPlayer(is, "audio/midi");
		} 
		else if (pannel.levelNum == 6) {
			InputStream is = getClass( ).getResourceAsStream("/midis/level7.mid");
	        player = Manager.createPlayer(is, "audio/midi");
		} 
		else if (pannel.levelNum == 7) {
			InputStream is = getClass( ).getResourceAsStream("/midis/level8.mid");
	        player = Manager.createPlayer(is, "audio/midi");
		} 
		else if (pannel.levelNum == 8) {
			InputStream is = getClass( ).getResourceAsStream("/midis/level9.mid");
	        player = Manager.createPlayer(is, "audio/midi");
		}
		
	     // setLoopCount is only allowed on a stopped player, hence the stop first; a count of 3
	     // plays the tune three times.
	     player.stop(); 
	     player.setLoopCount(3);
	     player.start();  
		
		} catch (Exception e) {
			midlet.exceptions.ThrowExeption(e);
		}
	}

	/**
	 * Synchronized because both the game thread (UpdateInput) and the event thread (keyPressed)
	 * call it. Only the current arrow and the one after it are searched, clamped to the list size:
	 * with arrowIndexCount 99 and size 100, only index 99 is checked. It returns at the first hit,
	 * so one press scores at most one arrow.
	 */
	public synchronized void TestCollition(byte orientation)
	{
		int size = pannel.arrowList.size();
		
		int startPoint = pannel.arrowIndexCount;
		int endPoint = startPoint+2;
		
		// Prevent arrayOutofBounds exeption
		if (endPoint > size) {
			endPoint = size;
		}
		
		
		for (int j=startPoint ; j < endPoint ; j++) {
			 ArrowPannel temp = (ArrowPannel)pannel.arrowList.elementAt(j);
			 
			 
			 if (temp.orientation == orientation)
			 {
				 
				 if (orientation == ARROW_UP)
				 {
					 // For example, with the up line at 37, an arrow at y 41 gives dif 4 and
					 // scores; at y 43, dif 6 misses.
					 int dif = temp.y-ARROW_UP_COLLITION;
					 if (dif <= collitionFault && dif >= -collitionFault && !temp.scored) {
						 arrowIndexScore = j;
						 
						 ProcessAccertion();
						 updateScore = true;
						 imageScore = imageScoreUp;
						 // The score image goes on the target line, with a column offset per
						 // direction: +41 for up and down, +25 for left and +56 for right.
						 imageScoreX = centerX +41;
						 imageScoreY = ARROW_UP_COLLITION;
						 return;
					 }
				 }
				 else if (orientation == ARROW_DOWN)
				 {
					 int dif = temp.y-ARROW_DOWN_COLLITION;
					 if (dif <= collitionFault && dif >= -collitionFault  && !temp.scored)
					 {
						 arrowIndexScore = j;
						 
						 ProcessAccertion();
						 updateScore = true;
						 imageScore = imageScoreDown;
						 imageScoreX = centerX +41;
						 imageScoreY = ARROW_DOWN_COLLITION;
						 return;
					 }
				 }
				 else if (orientation == ARROW_LEFT)
				 {
					 int dif = temp.y-ARROW_LEFT_COLLITION;
					 if (dif <= collitionFault && dif >= -collitionFault  && !temp.scored)
					 {
						 arrowIndexScore = j;
						 
						 ProcessAccertion();
						 updateScore = true;
						 imageScore = imageScoreLeft;
						 imageScoreX = centerX +25;
						 imageScoreY = ARROW_LEFT_COLLITION;
						 return;
					 }
				 }
				 else if (orientation == ARROW_RIGHT)
				 {
					 int dif = temp.y-ARROW_RIGHT_COLLITION;
					 if (dif <= collitionFault && dif >= -collitionFault && !temp.scored)
					 {
						 arrowIndexScore = j;
						 
						 ProcessAccertion();
						 updateScore = true;
						 imageScore = imageScoreRight;
						 imageScoreX = centerX +56;
						 imageScoreY = ARROW_RIGHT_COLLITION;
						 return;
					 }
				 }
			 }
		}
		
	}
	
	public void ProcessAccertion() 
	{
		// arrowIndexScore must already be set by the caller; each hit adds 10 to score.
		ArrowPannel temp = (ArrowPannel)pannel.arrowList.elementAt(arrowIndexScore);
			
		 // mark this arrow as scored
		 temp.scored = true;
		
		 score += 10;
		 
		 showImageScore = true;
		 
		 
		
	}
	
	/**
	 * Busy-waits, spinning the thread until at least millis ms have passed; zero or a negative
	 * value returns at once.
	 */
	public void Delay(long millis)
     {
         long startTime = System.currentTimeMillis();
         long timeTake = 0;
         
         while (timeTake < millis) {
        	 timeTake = System.currentTimeMillis()-startTime;
         }
         
     }

	public void DrawNotes(Graphics g)
	{
		// Only the first pass can move the notes, because it resets notesTimer to 0; the remaining
		// passes redraw the same three positions. With one increment per call, the notes move
		// every third frame.
		for (int j=0; j<10; j++)
		{
		if (notesTimer >=3) {
		// nextInt may be negative, so %40 gives -39 to 39 and x falls between centerX-50 and
		// centerX+28; likewise y falls between centerY-111 and centerY+47.
		x_black = centerX-11 + generator.nextInt()%40;
		y_black = centerY-32 + generator.nextInt()%80;
		
		x_blue = centerX-11 + generator.nextInt()%40;
		y_blue = centerY-32 + generator.nextInt()%80;
		
		x_orange = centerX-11 + generator.nextInt()%40;
		y_orange = centerY-32 + generator.nextInt()%80;
		
		notesTimer = 0;
		
		showSpeakers = true;
		
		System.gc();
		}
		
		g.drawImage(imageNoteBlack, x_black, y_black, g.HCENTER | g.VCENTER);
		g.drawImage(imageNoteBlue, x_blue, y_blue, g.HCENTER | g.VCENTER);
		g.drawImage(imageNoteOrange, x_orange, y_orange, g.HCENTER | g.VCENTER);
		}
		notesTimer++;
		
	}
	
	//	Process keyPresses
	protected void keyPressed(int keyCode) {
		// num pad keys
		
		if (keyCode == Canvas.KEY_NUM2) {
			// Process the up key
			TestCollition(ARROW_UP);
			// Runs on the event thread and mirrors the polled directions for the number keys 2, 8,
			// 4 and 6.
			imageStageArrow = imageStageUp;
			showImageStageArrow = true;
		} else if (keyCode == Canvas.KEY_NUM8) {
			TestCollition(ARROW_DOWN);
			imageStageArrow = imageStageDown;
			showImageStageArrow = true;
			
		} else if (keyCode == Canvas.KEY_NUM4) {
			TestCollition(ARROW_LEFT);
			imageStageArrow = imageStageLeft;
			showImageStageArrow = true;
			
		} else if (keyCode == Canvas.KEY_NUM6) {
			TestCollition(ARROW_RIGHT);
			imageStageArrow = imageStageRight;
			showImageStageArrow = true;
		} 
		
		
		if (keyCode == Canvas.KEY_NUM0) {
			// A separate if, so key 0 opens the game menu whatever else was checked above.
			midlet.ShowGameMenu();
			
		}
		
		
	}
	
	/**
	 * Read by the game-over screen to pick the rank.
	 */
	public int GetScore() {
		return score;
	}
	
	public void ResetLevel() {
	
		// Reset the score, and the count shown at the level's end
		score = prevScore;
		countingScore = prevScore;
		
		gameRunning = false;
		levelGetReady = false;
		showStats = false;
		showCountingScore = false;
		
		// The level's arrows restart from the first one, and the phase sequence restarts at
		// levelStart with a fresh loop thread.
		pannel.arrowIndexCount=0;
		
		levelStart = true;
		pannel.Reload();
		
		gameThread= new Thread(this);
		gameThread.start();
		
		setFullScreenMode(true);
	}
	
	/**
	 * Drops the images, the player and the pannel, so start must run again before another frame.
	 */
	public void CleanUp() {
			// Stop the thread
			gameThread = null;
			
			// Perform therouch clean up
			imageStage=null;
			imageScoreUp=null;
			imageScoreDown=null;
			imageScoreLeft=null;
			imageScoreRight=null;
			imageNoteBlue=null;
			imageNoteBlack=null;
			imageNoteOrange=null;
			imageStageUp=null;
			imageStageRight=null;
			imageStageDown=null;
			imageStageLeft=null;
			imageSpeakers=null;
				
			// Clean up player
			if (player != null)
			{
			try {
				player.deallocate();
				player.close();
				player=null;
			} catch (Exception e) {
				midlet.exceptions.ThrowExeption(e);
			}
			}
			
			// Clean pannel
			if (pannel != null)
			{
				// The arrows are emptied before the pannel reference is dropped.
				pannel.arrowList.removeAllElements();
				pannel = null;
			}
			
			levelStart = false;
			gameRunning = false;
			levelGetReady = false;
			getReadyTimer = 0;
			levelCount = 0;
			score = 0;
			updateScore = false;
			arrowIndexScore = 0;
			imageScore = null;
			imageScoreX = 0;
			imageScoreY = 0;
			notesTimer = 10;
			x_black = 0;
			y_black = 0;
			x_blue = 0;
			y_blue = 0;
			x_orange = 0;
			y_orange = 0;
			showImageStageArrow = false;
			showSpeakers = false;
			showStatsTimer = 0;
			showStats = false;
			player = null;
			prevScore = 0;
			
			// Force the gc to do some work
			System.gc();
			
			
	}
	
	/**
	 * The player is stopped but kept, so Resume can restart it.
	 */
	public void Suspend() {
		// Stop the thread
		gameThread = null;
		// Stop player if there is one
		try {
			if (player != null)
				player.stop();
		} catch (Exception e) {
			midlet.exceptions.ThrowExeption(e);
		}
	}
	
	public void Resume() {
		try {
			if (player != null) {
				player.setLoopCount(3);
				player.start();
			}
		} catch (Exception e) {
			midlet.exceptions.ThrowExeption(e);
		}

		
		// The new thread resumes from whatever phase flags were left, since nothing is reset here.
		gameThread= new Thread(this);
		gameThread.start();
		
		setFullScreenMode(true);
	}


}
