/*
 * Shows a popup as pages of the wrapped body. show parses the markup and cuts the lines into
 * pages, handleKey turns pages or answers, and paint draws only the current page's lines. Emptying
 * pages hides the popup, so close leaves the layer list alone.
 */
package app.map;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The popup (<pmg>, <smg>) over everything else, split into pages that up and down turn. The left
 * soft key or FIRE answers the page's command; the right one answers the second button, or closes
 * when closable. A new show replaces what is shown.
 */
public final class Popup extends Panel {

    public boolean closable = true;
    public Vector pages = new Vector();
    public int page;

    public Popup() {
        super(0);
    }

    public void show(String markup) {
        this.setText(markup);
        this.pages.removeAllElements();
        this.page = 0;
        // This fits one row fewer than paintLines allows. For example, height 208 and font 12 give
        // lh 14 and rows (208-42-16)/14 = 10, so 23 lines make pages starting at 0, 10 and 20.
        int rows = (GameMain.screenHeight - 3 * (GameMain.fontHeight + 2) - 16) / (GameMain.fontHeight + 2);
        // The i == 0 test keeps one page even with no lines; max(1, rows) stops an endless loop on
        // a tiny screen.
        for (int i = 0; i == 0 || i < this.lines.size(); i += Math.max(1, rows)) {
            Page p = new Page();
            p.firstLine = i;
            // With no button the command is "", so FIRE only closes.
            p.command = this.buttons.size() > 0 ? this.prefix + ((String[]) this.buttons.elementAt(0))[0] : "";
            this.pages.addElement(p);
        }
    }

    public void close() {
        this.pages.removeAllElements();
        this.closable = true;
    }

    public int handleKey(int keyCode) {
        // With no pages the key is returned unused for other layers.
        if (keyCode == -1000 || this.pages.size() == 0) {
            return keyCode;
        }
        int key = GameMain.mapKey(keyCode);
        Page p = (Page) this.pages.elementAt(this.page);
        if (key == Canvas.UP || key == Canvas.LEFT) {
            this.page = Math.max(0, this.page - 1);
        } else if (key == Canvas.RIGHT || key == Canvas.DOWN) {
            this.page = Math.min(this.pages.size() - 1, this.page + 1);
        } else if ((key == Canvas.FIRE || key == -6) && p.command != null) {
            // answer calls close first, emptying pages before sending.
            this.answer(p.command);
        } else if (key == -7 && this.buttons.size() > 1) {
            this.answer(this.prefix + ((String[]) this.buttons.elementAt(1))[0]);
        } else if (key == -7 && this.closable) {
            this.back();
        }
        return -1000;
    }

    public void paint(Graphics g) {
        if (this.pages.size() > 0) {
            int from = ((Page) this.pages.elementAt(this.page)).firstLine;
            // The last page runs to the end of the lines.
            int to = this.page + 1 < this.pages.size() ? ((Page) this.pages.elementAt(this.page + 1)).firstLine : this.lines.size();
            this.paintLines(g, from, to);
        }
    }
}
