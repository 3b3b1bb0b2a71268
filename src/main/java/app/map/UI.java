package app.map;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The drawing helpers every screen shares (GameMain.ui): a tokenizer over markup strings, the soft
 * key bar, frames, icons from the 16x16 "icons" and 10x10 "sicons" strips, and numbers.
 */
public final class UI {

    private String tokenText;
    private int tokenPos;
    private String tokenDelims;

    /** Starts splitting text from index from at each occurrence of the delimiter string. */
    public final void tokenize(String text, int from, String delims) {
        this.tokenText = text;
        this.tokenPos = from;
        this.tokenDelims = delims;
    }

    /** The next non-empty token, or null at the end. */
    public final String nextToken() {
        while (this.tokenText != null && this.tokenPos < this.tokenText.length()) {
            // The delimiter is a whole string, not a character set; "a;;b" with ";" yields "a",
            // then "b", and the empty token between is skipped.
            int end = this.tokenText.indexOf(this.tokenDelims, this.tokenPos);
            if (end < 0) {
                end = this.tokenText.length();
            }
            String token = this.tokenText.substring(this.tokenPos, end);
            // Moves past the delimiter; running past the end ends the scan.
            this.tokenPos = end + this.tokenDelims.length();
            if (token.length() > 0) {
                return token;
            }
        }
        return null;
    }

    /** The labels of the two soft keys along the bottom edge; right may be null. */
    public final void drawSoftKeys(Graphics g, String left, String right, boolean dark) {
        int y = GameMain.screenHeight - GameMain.fontHeight - 1;
        g.setClip(0, 0, GameMain.screenWidth, GameMain.screenHeight);
        int rgb = dark ? 0 : 0xFFFFFF;
        if (left != null) {
            GameMain.drawOutlined(g, 2, y, left, rgb);
        }
        if (right != null) {
            // Right-aligned 2 px from the right edge.
            GameMain.drawOutlined(g, GameMain.screenWidth - 2 - GameMain.font.stringWidth(right), y, right, rgb);
        }
    }

    public final void drawBox(Graphics g, int x, int y, int w, int h) {
        g.setColor(0x203048);
        g.fillRect(x, y, w, h);
        g.setColor(0xC0C0C0);
        // w-1 and h-1 keep the outline inside the filled area.
        g.drawRect(x, y, w - 1, h - 1);
    }

    /** The 132x60 frame in the middle of the battle background. */
    public final void drawPanel(Graphics g, int x, int y) {
        this.drawBox(g, x, y, 132, 60);
    }

    /** The battle menu: a frame with its four entries 23 px apart. */
    public final void drawMenuFrame(Graphics g, int x, int y) {
        String[] labels = {"攻击", "道具", "技能", "逃跑"};
        // A 28 px header plus 23 px per entry gives 120 px.
        this.drawBox(g, x, y, 80, 28 + 23 * 4);
        for (int i = 0; i < labels.length; ++i) {
            GameMain.drawText(g, x + 26, y + 28 + 23 * i, labels[i], 0xFFFFFF);
        }
    }

    public final void drawCursor(Graphics g, int x, int y, int style) {
        g.setColor(style == 0 ? 0xFFFFFF : 0xFFFF00);
        g.fillTriangle(x - 8, y + 2, x - 8, y + 12, x - 2, y + 7);
    }

    public final void drawIcon(Graphics g, int x, int y, int idx) {
        this.drawCell(g, GameMain.loadImage("icons"), x, y, idx, 16);
    }

    public final void drawSmallIcon(Graphics g, int x, int y, int idx) {
        this.drawCell(g, GameMain.loadImage("sicons"), x, y, idx, 10);
    }

    private void drawCell(Graphics g, Image strip, int x, int y, int idx, int size) {
        // The caller's clip is saved and restored around the one-cell clip.
        int cx = g.getClipX();
        int cy = g.getClipY();
        int cw = g.getClipWidth();
        int ch = g.getClipHeight();
        g.setClip(x, y, size, size);
        // Cells sit left to right; shifting by idx * size puts cell idx under the clip.
        g.drawImage(strip, x - idx * size, y, Graphics.TOP | Graphics.LEFT);
        g.setClip(cx, cy, cw, ch);
    }

    /** Numbers and short texts 7 px per character; style 0 white, 1 green, 2 red. */
    public final void drawImageText(Graphics g, int x, int y, String text, int style) {
        int rgb = style == 1 ? 0x00FF00 : style == 2 ? 0xFF4040 : 0xFFFFFF;
        for (int i = 0; i < text.length(); ++i) {
            // A black copy 1 px down-right first, then the colour on top, as a shadow. The advance
            // is a fixed 7 px whatever the glyph width.
            g.setColor(0);
            g.drawChar(text.charAt(i), x + 7 * i + 1, y + 1, Graphics.TOP | Graphics.LEFT);
            g.setColor(rgb);
            g.drawChar(text.charAt(i), x + 7 * i, y, Graphics.TOP | Graphics.LEFT);
        }
    }

    public final void drawBackground(Graphics g) {
        g.setClip(0, 0, GameMain.screenWidth, GameMain.screenHeight);
        g.setColor(0x102040);
        g.fillRect(0, 0, GameMain.screenWidth, GameMain.screenHeight);
    }

    /** The suite's version from the JAD, "" outside a MIDlet. */
    public final String getVersion(Object unused) {
        String v = GameMain.midlet == null ? null : GameMain.midlet.getAppProperty("MIDlet-Version");
        // A missing property also gives "".
        return v == null ? "" : v;
    }
}
