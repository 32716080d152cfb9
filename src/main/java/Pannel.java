/*
 * Keeps the scrolling column of arrows for the current level. The constructor derives the
 * screen-relative columns and a visible window. initializePannel loads the four arrow images and
 * queues 100 arrows from the level table. Each tick, UpdateArrows moves every arrow upward and
 * counts each arrow once as it leaves the window at the top. RenderArrows draws only unscored
 * arrows inside the window, and Reload resets the counters and rebuilds the list for another pass.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Pannel {
    /**
     * Holds the ArrowPannel objects in table order, each positioned one spacing below the one
     * before it.
     */
    public Vector arrowList = new Vector();
    public byte levelIndex;
    public byte levelNum;
    public int height;
    
    public static final byte ARROW_UP = 1;
    public static final byte ARROW_DOWN = 2;
    public static final byte ARROW_LEFT = 3;
    public static final byte ARROW_RIGHT = 4;
    public static final byte ARROW_SPACE = 0;

    public int ARROW_UP_X;
    public int ARROW_DOWN_X;
    public int ARROW_LEFT_X;
    public int ARROW_RIGHT_X;
    
    public Levels levels = new Levels();

    Exceptions exceptions;

    private Image imageArrowUp;
    private Image imageArrowDown;
    private Image imageArrowLeft;
    private Image imageArrowRight;
    
    private int screenWidth;
    private int screenHeight;

    private int centerX;
    private int centerY;
    private int clipTop;
    private int clipBottom;
    
    public int arrowIndexCount;
    public int spacing;
    public int speed;
    
    public Pannel(int screenHeight, int screenWidth){
        this.screenHeight = screenHeight;
        this.screenWidth = screenWidth;

        // With a 320-pixel-tall screen, centerY is 160, so the visible window runs from 80 to 204,
        // and the first arrow starts at 220, just below the window.
        centerX = screenWidth/2;
        centerY = screenHeight/2;
        clipTop = centerY - 80;
        clipBottom = centerY + 44;
        
        // Up and down arrows share the middle column at +41, with left at +25 and right at +56.
        ARROW_UP_X = (screenWidth/2) + 41;
        ARROW_DOWN_X = (screenWidth/2) + 41;
        ARROW_LEFT_X = (screenWidth/2) + 25;
        ARROW_RIGHT_X = (screenWidth/2) + 56;
        
        levelIndex = 0;
        levelNum = 0;
        height = screenHeight - 100;
        arrowIndexCount = 0;
        spacing = 35;
        speed = 2;
    }

    public void initializePannel()
    {
        try
        {
            imageArrowUp = Image.createImage("/images/arrow_up_pannel.png");
            imageArrowDown = Image.createImage("/images/arrow_down_pannel.png");
            imageArrowLeft= Image.createImage("/images/arrow_left_pannel.png");
            imageArrowRight = Image.createImage("/images/arrow_right_pannel.png");
        }
        catch (Exception ex)
        {
            exceptions.ThrowExeption(ex);
        }
        // Queues the first 100 entries of the current level's table.
        for(int j = 0; j < 100; j++){
           AddArrowToList();
        }
    }


    public void AddArrowToList()
    {
        int x = 0;
        // The table value decides the column. ARROW_SPACE, or any unmatched value, keeps x at 0
        // but is still added, and RenderArrows never draws it because no image matches.
        byte orientation =  levels.levels[levelNum][levelIndex];
        if(orientation == ARROW_UP){
            x = ARROW_UP_X;
        }
        if(orientation == ARROW_DOWN){
            x = ARROW_DOWN_X;
        }
        if(orientation == ARROW_LEFT){
            x = ARROW_LEFT_X;
        }
        if(orientation == ARROW_RIGHT){
            x = ARROW_RIGHT_X;
        }
        arrowList.addElement(new ArrowPannel(orientation,x,height));
        levelIndex++;
        // Each arrow is placed one spacing (35 by default) lower than the previous one, so they
        // enter the window in table order.
        height += spacing;
    }

    public void UpdateArrows(){
        int size = arrowList.size();
        for(int j = 0; j < size; j++){
            ArrowPannel temp = (ArrowPannel)arrowList.elementAt(j);
            temp.y -= speed;
            // The offScreenTop flag keeps arrowIndexCount from growing again on later ticks as y
            // keeps falling. At speed 2, an arrow starting at 220 crosses a clipTop of 80 after 70
            // ticks.
            if(temp.y <= clipTop){
                if(!temp.offScreenTop){
                    temp.offScreenTop = true;
                    arrowIndexCount++;
                }
            }
        }
    }

    public void RenderArrows(Graphics g){
        int size = arrowList.size();
        for(int j = 0; j < size; j++){
            ArrowPannel temp = (ArrowPannel)arrowList.elementAt(j);
            if(!temp.scored){
                Image tempImage = null;
                if(temp.orientation == ARROW_UP){
                    tempImage = imageArrowUp;
                }
                if(temp.orientation == ARROW_DOWN){
                    tempImage = imageArrowDown;
                }
                if(temp.orientation == ARROW_LEFT){
                    tempImage = imageArrowLeft;
                }
                if(temp.orientation == ARROW_RIGHT){
                    tempImage = imageArrowRight;
                }
                if(tempImage != null){
                    // Both bounds are exclusive, so an arrow exactly on clipTop or clipBottom is
                    // not drawn.
                    if(temp.y > clipTop && temp.y < clipBottom){
                        g.drawImage(tempImage, temp.x, temp.y, Graphics.VCENTER | Graphics.HCENTER);
                    }
                }
            }
        }
    }
    

    public void Reload()
    {
        arrowIndexCount = 0;
        levelIndex = 0;
        height = screenHeight - 100;

        // On level 8, each reload tightens spacing by 2. The field is not reset here, so the
        // reduction builds up across reloads.
        if(levelNum == 8){
            spacing -= 2;
        }
        
        if(!arrowList.isEmpty()){
            arrowList.removeAllElements();
        }
        // The list is empty at this point, so 100 arrows are always requeued from index 0 of the
        // level table.
        if(arrowList.isEmpty()){
            for(int j = 0; j < 100; j++){
               AddArrowToList();
            }
        }
    }
}
