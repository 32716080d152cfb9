/*
 * Shows a logo on a white full-screen canvas until timeDelay milliseconds have passed or a key is
 * pressed, then returns to the main menu. start records the start time, launches the repaint
 * thread, and loads the logo. run keeps looping while the thread field still refers to the running
 * thread. stop clears that field, which ends the loop, and then calls the midlet's
 * ReturnToMainMenu.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// splash screen shown until timeDelay has passed or a key is pressed
public class SplashScreen extends Canvas implements Runnable, CommandListener {

    private Display display;
    private Displayable next;
    //Logo Image
    public Image imageLogo;
    private long timeDelay;
    private GameAlpha midlet;

    public Thread thread;

    private long firstTime;

    public SplashScreen(GameAlpha midlet,
            Display display, Displayable next, long timeDelay) {

        this.display = display;
        this.next = next;
        this.timeDelay = timeDelay;
        this.midlet = midlet;
        setCommandListener(this);
    }

    public void start() {
        firstTime = System.currentTimeMillis();
        thread = new Thread(this);
        thread.start();

        try {

            imageLogo = Image.createImage("/images/lpl.png");

        } catch (Exception ex) {
            midlet.exceptions.ThrowExeption(ex);
        }
        this.setFullScreenMode(true);
    }

    public void run() {
        Thread currentThread = Thread.currentThread();
        try {
            // Ends when stop sets thread to null, because the current thread then no longer
            // matches the field.
            while (currentThread == thread) {
                long time1 = System.currentTimeMillis();

                repaint();

                if ((time1 - firstTime) > timeDelay) {
                    stop();
                }

                long timeTake = System.currentTimeMillis() - time1;

                // Paces frames at about 50 ms. For example, a frame taking 12 ms waits a further
                // 38 ms, and a frame taking 50 ms or more only yields.
                if (timeTake < 50) {
                    // wait requires holding this object's monitor, hence the synchronized block.
                    synchronized (this) {
                        wait(50 - timeTake);
                    }
                } else {
                    Thread.yield();
                }
            }

        } catch (Exception ex) {
            midlet.exceptions.ThrowExeption(ex);
        }
    }

    public void commandAction(Command c, Displayable d) {

    }

    public void paint(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());

        g.setColor(0x000000);
        // Centres the logo horizontally and 5 pixels above the vertical middle.
        g.drawImage(imageLogo, getWidth() / 2, getHeight() / 2 - 5, Graphics.VCENTER | Graphics.HCENTER);


    }

    public void stop() {
        thread = null;
        midlet.ReturnToMainMenu();
    }

    /**
     * Any key ends the splash early through the same path as the timeout.
     */
    protected void keyPressed(int keyCode) {
        stop();
    }
}
