/**
 * Plain data holder; fields are public and changed directly by the game code.
 */
public class ArrowPannel {
	/**
	 * The location of the arrow pannel in the screen.
	 */
	public int x, y;
	
	/**
	 * The orientation this arrow pannel has.
	 */
	public byte orientation ;
	
	/**
	 * Indicates if this pannel has been scored.
	 */
	public boolean scored;
	
	/**
	 * indicates if this arrow pannel has moved off screen top margin. 
	 */
	public  boolean offScreenTop;

	/** Constructor. */
	@SuppressWarnings("unused")
	private ArrowPannel() {
	}

	/**
	 * A new panel always starts unscored and still on screen, whatever its position.
	 */
	public ArrowPannel(byte or, int x, int y) {
		this.x = x;
		this.y = y;
		orientation = or;
		scored = false;
		offScreenTop = false; 
	}
}
