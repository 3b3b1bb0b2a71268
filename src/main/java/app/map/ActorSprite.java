package app.map;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A figure's frames: one PNG of 2 columns (standing, stepping) by 4 rows (down, up, left,
 * right). Drawn with its left edge at x and its bottom at y.
 */
public final class ActorSprite {

    public String code;
    public Image image;
    public int frameWidth;
    public int frameHeight;

    public ActorSprite(byte[] data, String name) {
        this.code = name;
        this.image = Image.createImage(data, 0, data.length);
        // The frame size is the image split 2 by 4. A 50x130 PNG gives 25x32 frames, and the 2
        // leftover rows are never drawn.
        this.frameWidth = this.image.getWidth() / 2;
        this.frameHeight = this.image.getHeight() / 4;
    }

    /** Draws the actor in its animState and keeps the frame size in it. */
    public void draw(Graphics g, Actor a, int x, int y, int frame) {
        a.width = this.frameWidth;
        a.height = this.frameHeight;
        this.draw(g, x, y, a.animState, frame);
    }

    /** dir is a direction code: 0/1 down, 2/3 up, 4/5 left, 6/7 right; odd ones step. */
    public void draw(Graphics g, int x, int y, int dir, int frame) {
        // Even codes always use column 0; odd codes switch columns with the parity of frame.
        int col = (dir & 1) != 0 ? frame & 1 : 0;
        // Each direction pair shares a row: 7 gives row 3, right. Bits above are masked off.
        int row = (dir >> 1) & 3;
        y -= this.frameHeight;
        int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
        // Clips to one frame and shifts the whole sheet so only the chosen cell falls inside.
        g.setClip(x, y, this.frameWidth, this.frameHeight);
        g.drawImage(this.image, x - col * this.frameWidth, y - row * this.frameHeight, Graphics.TOP | Graphics.LEFT);
        // the caller's clip comes back: the role screen draws names after the avatars
        g.setClip(cx, cy, cw, ch);
    }
}
