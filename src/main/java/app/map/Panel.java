package app.map;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A box showing one piece of markup: <tag(attr)...>body. (x:PFX) is the answer prefix and
 * (c:[val]label|...) the buttons; a <menu> body is TITLE|[val]label|..., other bodies are
 * TITLE\u001dTEXT or TEXT. An answer is PFX + the chosen item + the chosen button and goes out
 * through GameMain.send, so a leading \u001b loops it back to the local queue.
 */
public class Panel implements Scene {

    /** -1 = nothing highlighted yet */
    public int selectedIndex;
    /** 5 = the box's right (hAlign) or bottom (vAlign) edge sits on anchorX / anchorY */
    public int hAlign;
    public int vAlign;
    public int anchorX;
    public int anchorY;
    public int frameStyle;
    public String prefix = "";
    public String title;
    /** String[2] {value, label} of the menu items and of the buttons */
    public Vector items = new Vector();
    public Vector buttons = new Vector();
    /** TextLayout of each line of the body */
    public Vector lines = new Vector();
    /** the item whose button is being chosen, null while choosing the item */
    public String picked;
    public int top;

    public Panel(int kind) {
    }

    /**
     * Reads the markup; one without attributes adds its body to the text already shown (the
     * popup's replaces it).
     */
    public void setText(String markup) {
        // Attributes count only when their '(' comes before the first '>'; a '(' in the body is
        // plain text.
        int pos = markup.indexOf('>');
        int attr = markup.indexOf('(');
        String body = markup.substring(pos + 1);
        boolean menu = markup.startsWith("<menu");
        if (attr < 0 || attr > pos) {
            // Plain text without attributes is appended and keeps all state; menus and popups
            // always start over.
            if (!menu && !(this instanceof Popup)) {
                this.addText(body);
                return;
            }
            attr = pos;
        }
        this.prefix = "";
        this.title = null;
        this.items.removeAllElements();
        this.buttons.removeAllElements();
        this.lines.removeAllElements();
        this.picked = null;
        this.top = 0;
        // The highlight starts on the first entry unless a (sel:N) attribute sets it.
        this.selectedIndex = 0;
        pos = attr;
        while (pos < markup.length() && markup.charAt(pos) == '(') {
            // Each attribute must end with ')'; the scan stops at the first character after one
            // that is not '('.
            int end = markup.indexOf(')', pos);
            String a = markup.substring(pos + 1, end);
            if (a.startsWith("x:")) {
                this.prefix = a.substring(2);
            } else if (a.startsWith("c:")) {
                split(a.substring(2), 0, this.buttons);
            } else if (a.startsWith("sel:")) {
                this.selectedIndex = Integer.parseInt(a.substring(4));
            }
            pos = end + 1;
        }
        // The body begins after the first '>' past the attributes, so a '>' inside an attribute
        // value is kept.
        body = markup.substring(markup.indexOf('>', pos) + 1);
        if (menu) {
            int bar = body.indexOf('|');
            // Without '|' the whole body is the title and the menu has no items.
            this.title = bar < 0 ? body : body.substring(0, bar);
            if (bar >= 0) {
                split(body, bar, this.items);
            }
        } else {
            this.addText(body);
        }
    }

    // "[val]label|[val]label|" from index from into {val, label} pairs; parts without '[' are skipped.
    private static void split(String s, int from, Vector out) {
        int pos = from;
        // Example: "[a]Go|[b]Stop" gives {a, Go} and {b, Stop}; the last label may run to the end
        // of the string. Every '[' needs a ']'.
        while ((pos = s.indexOf('[', pos)) >= 0) {
            int close = s.indexOf(']', pos);
            int end = s.indexOf('|', close);
            if (end < 0) {
                end = s.length();
            }
            out.addElement(new String[]{s.substring(pos + 1, close), s.substring(close + 1, end)});
            pos = end;
        }
    }

    private void addText(String body) {
        int cut = body.indexOf('\u001d');
        if (cut >= 0 && this.title == null) {
            this.title = body.substring(0, cut);
            body = body.substring(cut + 1);
        }
        int pos = 0;
        while (pos < body.length()) {
            TextLayout line = new TextLayout();
            // 8 leaves 4 px of padding on each side; an empty body adds no lines.
            pos = line.wrapText(body, pos, this.width() - 8, '9');
            this.lines.addElement(line);
        }
    }

    public int width() {
        return GameMain.screenWidth - 16;
    }

    /** Sends the answer; an empty one only closes. */
    public void answer(String text) {
        this.close();
        if (text.length() > 0) {
            GameMain.send(text);
        }
    }

    public void close() {
        GameMain.screen.layers.removeElement(this);
    }

    /** Back closes; in a fight it brings back the command posted before (the action menu). */
    public void back() {
        this.close();
        if (GameMain.currentScene instanceof BattleScreen && !GameMain.commandStack.isEmpty()) {
            // peek leaves the command on the stack for the next back.
            GameMain.commandQueue.addElement(GameMain.commandStack.peek());
        }
    }

    public int handleKey(int keyCode) {
        if (keyCode == -1000) {
            return -1000;
        }
        int key = GameMain.mapKey(keyCode);
        Vector list = this.picked == null ? this.items : this.buttons;
        if (this.items.size() > 0) {
            if (key == Canvas.UP || key == Canvas.LEFT) {
                // Adding size-1 instead of subtracting 1 keeps the index non-negative: with 3
                // entries, UP from 0 gives 2.
                this.selectedIndex = (this.selectedIndex + list.size() - 1) % list.size();
            } else if (key == Canvas.RIGHT || key == Canvas.DOWN) {
                this.selectedIndex = (this.selectedIndex + 1) % list.size();
            } else if (key == Canvas.FIRE || key == -6) {
                if (this.selectedIndex < 0) {
                    this.selectedIndex = 0;
                }
                String value = ((String[]) list.elementAt(this.selectedIndex))[0];
                // With buttons the choice has two steps; the answer joins prefix, item and button,
                // e.g. "use " + "7" + "a" = "use 7a".
                if (this.picked == null && this.buttons.size() > 0) {
                    this.picked = value;
                    this.selectedIndex = 0;
                } else {
                    this.answer(this.prefix + (this.picked == null ? "" : this.picked) + value);
                }
            } else if (key == -7) {
                if (this.picked != null) {
                    this.picked = null;
                    this.selectedIndex = 0;
                } else {
                    this.back();
                }
            }
        } else if (key == Canvas.UP || key == Canvas.LEFT) {
            this.top = Math.max(0, this.top - 1);
        } else if (key == Canvas.RIGHT || key == Canvas.DOWN) {
            this.top = Math.min(Math.max(0, this.lines.size() - 1), this.top + 1);
        } else if (key == Canvas.FIRE || key == -6) {
            // Text panels answer the first button's value on FIRE and the second's on the right
            // key; without that button they only close.
            this.answer(this.buttons.size() > 0 ? this.prefix + ((String[]) this.buttons.elementAt(0))[0] : "");
        } else if (key == -7) {
            this.answer(this.buttons.size() > 1 ? this.prefix + ((String[]) this.buttons.elementAt(1))[0] : "");
        }
        // Every key is taken, so nothing under the panel receives it.
        return -1000;
    }

    public byte processMessages(Vector messages) {
        return 0;
    }

    public void paint(Graphics g) {
        this.paintLines(g, this.top, this.lines.size());
    }

    /** Draws the title, lines from..to-1 (or the menu) and the soft keys in a frame. */
    public void paintLines(Graphics g, int from, int to) {
        Vector list = this.picked == null ? this.items : this.buttons;
        int lh = GameMain.fontHeight + 2;
        // Rows that fit after two line heights for the soft keys and a 16 px margin.
        int max = (GameMain.screenHeight - 2 * lh - 16) / lh;
        Vector head = new Vector();
        for (int p = 0; this.title != null && p < this.title.length(); ) {
            TextLayout t = new TextLayout();
            p = t.wrapText(this.title, p, this.width() - 8, '2');
            head.addElement(t);
        }
        int rows = Math.min(max, (this.items.size() > 0 ? list.size() : to - from) + head.size());
        int w = this.width();
        int h = rows * lh + 8;
        int x = this.hAlign == 5 ? this.anchorX - w : (GameMain.screenWidth - w) / 2;
        int y = this.vAlign == 5 ? this.anchorY - h : (GameMain.screenHeight - h) / 2;
        g.setClip(0, 0, GameMain.screenWidth, GameMain.screenHeight);
        GameMain.ui.drawBox(g, x, y, w, h);
        x += 4;
        y += 4;
        // Title lines stop while one row remains, leaving that row for the body.
        for (int i = 0; i < head.size() && rows > 1; ++i) {
            ((TextLayout) head.elementAt(i)).drawLine(g, 0xFFFF00, x, y, x, x + w - 8, false);
            y += lh;
            --rows;
        }
        if (this.items.size() > 0) {
            // Scrolls so the highlight sits on the last visible row; -1 starts at 0.
            int first = Math.max(0, this.selectedIndex - rows + 1);
            for (int i = first; i < list.size() && i < first + rows; ++i) {
                if (i == this.selectedIndex) {
                    g.setClip(0, 0, GameMain.screenWidth, GameMain.screenHeight);
                    GameMain.drawSelection(g, x, y, w - 8, 0x30C8FF);
                }
                TextLayout t = new TextLayout();
                t.wrapText(((String[]) list.elementAt(i))[1], 0, w - 8, '9');
                t.drawLine(g, 0xFFFFFF, x, y, x, x + w - 8, false);
                y += lh;
            }
        } else {
            for (int i = from; i < to && i < from + rows; ++i) {
                ((TextLayout) this.lines.elementAt(i)).drawLine(g, 0xFFFFFF, x, y, x, x + w - 8, false);
                y += lh;
            }
        }
        // Buttons label the soft keys only for text panels; menus keep the fixed labels.
        String left = this.buttons.size() > 0 && this.items.size() == 0 ? ((String[]) this.buttons.elementAt(0))[1] : "确定";
        String right = this.buttons.size() > 1 && this.items.size() == 0 ? ((String[]) this.buttons.elementAt(1))[1] : "返回";
        GameMain.ui.drawSoftKeys(g, left, right, false);
    }
}
