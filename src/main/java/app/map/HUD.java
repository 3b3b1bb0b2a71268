package app.map;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The message line over the scene (GameMain.hud): <msg> texts shown one after another, each for
 * about three seconds, all of them at once while expanded.
 */
public final class HUD {

    /** bodies of the <msg> lines still to show, the first one showing */
    public Vector messageQueue = new Vector();
    /** the first message is on screen and its time runs */
    public boolean pending;
    /** the dice board is up: the lines go below its banner */
    public boolean festivalFlag;
    /** the map's selected actor and tile, dropped on battle and map load */
    public Object target;
    public Object tiles;
    /** pixels the lines are moved up by */
    public int lineOffset;
    public boolean expanded;
    /** "label,command" of the hotkey 7 shortcut */
    public String[] shortcuts = {","};
    private int ticks;

    /** A <msg> replaces what is shown; other markup goes to the queue for the popup and panels. */
    public void showMessage(String markup) {
        // A <msg> empties the queue and resets pending, so its own timer starts on the next paint.
        if (markup.startsWith("<msg")) {
            this.messageQueue.removeAllElements();
            this.pending = false;
            this.addMessage(markup);
        } else {
            GameMain.commandQueue.addElement(markup);
        }
    }

    public void addMessage(String markup) {
        // Only the text after the first '>' is kept.
        this.messageQueue.addElement(markup.substring(markup.indexOf('>') + 1));
    }

    public void paint(Graphics g) {
        if (this.messageQueue.size() == 0) {
            return;
        }
        if (!this.pending) {
            // The timer starts when a message is first drawn: 20 paints at 150 ms is about 3 s.
            this.pending = true;
            this.ticks = 20;
        }
        int lh = GameMain.fontHeight + 2;
        int count = this.expanded ? this.messageQueue.size() : 1;
        // Sits above two line heights kept free at the bottom, one more line up per extra message
        // and lineOffset higher. With the dice board it is fixed at y 26.
        int y = this.festivalFlag ? 26 : GameMain.screenHeight - 2 * lh - 4 - (count - 1) * lh - this.lineOffset;
        g.setClip(0, 0, GameMain.screenWidth, GameMain.screenHeight);
        GameMain.ui.drawBox(g, 0, y - 2, GameMain.screenWidth, count * lh + 4);
        for (int i = 0; i < count; ++i) {
            TextLayout line = new TextLayout();
            line.wrapText((String) this.messageQueue.elementAt(i), 0, GameMain.screenWidth - 8, '9');
            line.drawLine(g, 0xFFFFFF, 4, y + i * lh, 4, GameMain.screenWidth - 4, false);
        }
        // Only the first message times out, even when expanded; the rest move up one at a time.
        if (--this.ticks <= 0) {
            this.messageQueue.removeElementAt(0);
            this.pending = false;
        }
    }
}
