/*
 * A label that moves toward a target point, drawn either as image text in a style or as white font
 * text with a black shadow. The owner calls draw once per frame with a running count; every
 * period-th count lowers life by one and, while delay is positive, moves the label toward the
 * target. measureWidth must be called before font text is drawn, since its clip uses textWidth.
 */
package app.map;

import javax.microedition.lcdui.Graphics;

// 飘动的字符

final public class MovingText {

    public boolean useImage;
    public String text;
    public String imageText;
    public byte style;
    public int textWidth;
    public int lineHeight = GameMain.fontHeight;
    public int posX;
    public int posY;
    public int targetX;
    public int targetY;
    public int life;
    public int delay = 0;
    public int period=1;

    public final int measureWidth() {
        if (useImage) {
            // Image text is measured at 7 pixels per character.
            textWidth = 7 * imageText.length();
        }
        else
        {
            textWidth = GameMain.font.stringWidth(text);
        }
        return  textWidth;
    }

    //return true if has done
    public final boolean draw(Graphics g,int count) {
        if (useImage) {
            GameMain.ui.drawImageText(g, posX, posY, imageText, style);
        } else {
            g.setClip(posX, posY, textWidth, lineHeight);
            g.setColor(0);
            // The black copy one pixel down and right gives the white text a shadow.
            g.drawString(text, posX+1, posY+1, Graphics.TOP | Graphics.LEFT);
            g.setColor(0xffffff);
            g.drawString(text, posX, posY, Graphics.TOP | Graphics.LEFT);
        }

        if(count % period == 0) {
            if (delay > 0) {
                int stepX = Math.abs(targetX - posX);
                int stepY = Math.abs(targetY - posY);

                // Life is capped at the larger of the two distances. From x 0 to target 10 with
                // life 20, life becomes 10, and 10 / 10 moves the label 1 pixel per step.
                if (life > stepX && life > stepY) {
                    life = stepX > stepY ? stepX : stepY;
                }
                if (life > 0) {
                    posX += (targetX - posX) / life;
                    posY += (targetY - posY) / life;
                }
            }
            // Life falls on every period tick, whether or not the label moved.
            life--;
        }
        return life == 0;
    }

}
