/*
 * Draws a die that is thrown across the screen and the image shown while waiting, reading its
 * faces from one horizontal strip 21 pixels per frame. The caller sets posX, speed, roll and
 * animStep; each animate call then moves the die by one step and draws it, with random faces first
 * and face roll - 1 at the end. topBitValue is a separate bit helper.
 */
package app.map;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final public class DiceView {

    public Image hangImage;
    public Image diceImage;

    public int frameIndex;
    public int roll;

    public byte rollState = 0;
    public int posX;
    public int posY;
    public int speed;
    public int animStep;
    public int startCellY;
    public int stepsLeft;
    public int lastFace;
    public int startCellX;
    /** frames the award result stays up; frames to wait before the next roll (-1 = arm) */
    public int resultTimer;
    public int delay;
    public String[] buttonLabels ={"收益", "退出"};

    public DiceView() {
        hangImage = GameMain.loadImage("hang");
        diceImage = GameMain.loadImage("saizi");
    }

    public final void drawHang(Graphics g,int x, int y){
        if(hangImage != null) {
            // Clipped to 62 by 22 pixels, so only that part of the image shows.
            g.setClip( x, y, 62, 22);
            g.drawImage(hangImage, x, y, Graphics.TOP | Graphics.LEFT);
        }
    }

    /** Animates the die roll and shows the result */
    public final void animate( Graphics g ) {

        // A negative animStep means no roll is running, and nothing is drawn.
        if (animStep < 0) {
            return;
        }
        // Steps stop counting at 24. x moves only on steps 0 to 17, and y follows three arcs:
        // steps 0 to 3 give 0, 16, 64 and 144, step 6 lands at 82, and step 12 at 127. After step
        // 15, y stays where it was.
        if (animStep < 24) {
            if (animStep < 18) {
                posX += speed;
            }
			/* bouncing path */
            if (animStep <= 3) {
                posY = 16 * animStep * animStep;
            } else if (animStep <= 9) {
                posY = 82 + 8 * (6 - animStep) * (6 - animStep);
            } else if (animStep <= 15) {
                posY = 127 + 3 * (12 - animStep) * (12 - animStep);
            }

            animStep++;
        }

        // Tested after the increment, so random faces 0 to 11 show until the step reaches 16;
        // after that the rolled face shows, and a roll of 1 uses frame 0.
        if (animStep < 16) {
            int  face = Math.abs(GameMain.random.nextInt() % 12);
            drawDie(g, posX, posY, face);
        } else //show result
        {
            drawDie(g, posX, posY, roll - 1);
        }
    }


    private void drawDie( Graphics g, int x, int y, int face ) {

        if (diceImage != null) {
            g.setClip(x, y, 21, 22);
            // Shifting the strip left by 21 pixels per face puts that frame inside the clip: face
            // 2 draws the image at x - 42.
            g.drawImage(diceImage, x - 21 * face, y, Graphics.TOP | Graphics.LEFT);
        }

    }
            
    // value of the first set bit among the low four, searching from startPos and wrapping around
    public static int topBitValue(int bits, int startPos) {

        // For bits 0b0101 and startPos 1 the search checks bit 1 and then bit 2, which is set, and
        // returns 8 - 2 = 6. Results run from 5 to 8, and 0 when none of the four bits is set.
        int result = 0;
        for (int i = startPos; i < 4; i++) {
            if ((bits & (1 << i)) > 0) {
                return (8 - i);
            }
        }
        for (int i = 0; i < startPos; i++) {
            if ((bits & (1 << i)) > 0) {
                return (8 - i);
            }
        }

        return result;
    }
}
