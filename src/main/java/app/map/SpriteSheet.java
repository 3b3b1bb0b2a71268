package app.map;

import javax.microedition.lcdui.Graphics;

/**
 * The battle effects: byte k of the table ("/c/a.a2") is the length in frames of effect k. An
 * effect is effectSprite flying from one point to the other, or playing in place when they match.
 */
public final class SpriteSheet {

    public byte[] lengths;
    public ActorSprite effectSprite;

    public SpriteSheet(byte[] data, String name) {
        this.lengths = data;
    }

    /** Returns 1 once the effect has run its length, else 0 after drawing its frame. */
    public int drawEffect(Graphics g, int effectId, int side, int x0, int y0, int x1, int y1, int startFrame, int frame) {
        // The id is read unsigned and wrapped onto the table, so every id gets a length.
        int length = this.lengths[(effectId & 255) % this.lengths.length];
        int t = frame - startFrame;
        if (t >= length) {
            return 1;
        }
        // Linear path: with length 10 at t 5 the sprite is halfway between the points.
        this.effectSprite.draw(g, x0 + (x1 - x0) * t / length, y0 + (y1 - y0) * t / length, side == 0 ? 7 : 5, t);
        return 0;
    }
}
