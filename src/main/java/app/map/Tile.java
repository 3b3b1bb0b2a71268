package app.map;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A map tile kept in the map file: one PNG of 16x16 frames, a row per variant (cell byte 1) and
 * a column per animation frame, advancing every 2 ticks.
 */
public final class Tile {

    public Image image;
    public int frames;

    public Tile(byte[] mapData, int off, int len) {
        this.image = Image.createImage(mapData, off, len);
        this.frames = this.image.getWidth() / 16;
    }

    public void draw(Graphics g, int x, int y, byte variant, int frameTick) {
        // The variant wraps onto the rows, so any byte picks a row.
        int row = (variant & 255) % (this.image.getHeight() / 16);
        g.setClip(x, y, 16, 16);
        // The clip shows one 16x16 cell; frameTick / 2 holds each frame for two ticks.
        g.drawImage(this.image, x - 16 * (frameTick / 2 % this.frames), y - 16 * row, Graphics.TOP | Graphics.LEFT);
    }
}
