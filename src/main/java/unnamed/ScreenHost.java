/*
 * Keeps a bounded log of coloured text lines and draws it bottom-up, with a movable popup menu
 * stack laid over it. addLogLine fills the parallel entries and colors vectors under a lock and
 * marks the wrapped-line cache stale; paint rebuilds that cache through wrappedLines and draws
 * from the newest line upwards, offset by scroll. open, select and resetState manage the current
 * menu and the parents stack and tell the main menu screen when the menu opens or closes.
 * keyPressed sends keys to the menu while one is open, and otherwise to task, connection and
 * scroll actions.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import cn.mitabex.chatbot.Mitabex;
import cn.mitabex.chatbot.Utils;

/**
 * 主界面外壳：消息记录（showInfo/showColored 的行）、弹出菜单（主菜单、对话框、服务器菜单）与快捷键。
 * Keys with the menu closed: 1 start/stop task, 3 pause/resume, 5 login/logout, 7 chat menu,
 * 2/8 scroll a line, 4/6 scroll a page, 0 config, 9 statistics. With the menu open: 2/8 move,
 * 5/6 select, 4 back; 1 and 3 close it and act on the task.
 */
public final class ScreenHost extends WrappedTextBase {
    public static final int TEXT_COLOR = 0xc8c8c8;
    /**
     * Once more than this many entries are held, the oldest are removed from the front of both
     * vectors.
     */
    private static final int MAX_ENTRIES = 80;
    /**
     * Parallel vectors: colors holds the colour of the entry at the same index, so elements are
     * always added and removed in pairs.
     */
    private final Vector entries = new Vector();
    private final Vector colors = new Vector();
    /** Wrapped lines of entries, rebuilt when lastText is null. */
    private Vector lines = new Vector();
    /**
     * Counts wrapped lines back from the newest; 0 puts the newest line at the bottom edge.
     */
    private int scroll = 0;
    private ActionItem[] rootItems;
    /** The open menu, null while closed. */
    private ActionItem[] items = null;
    private String title = null;
    /**
     * Stack of the menu levels above the current one; select pushes a level and resetState pops
     * one.
     */
    private final Vector parents = new Vector();
    /**
     * Index of the first menu row shown; paint moves it so the selection stays visible.
     */
    private int top = 0;
    private PixelImage picture = null;
    /**
     * Width the cached lines were wrapped to; if the content width changes, the lines are wrapped
     * again.
     */
    private int wrapWidth = -1;

    /** Opens the main menu. */
    public final void update() {
        // open ignores a null array, so this does nothing until setButtons has been called.
        open(null, rootItems);
    }

    public final void setButtons(ActionItem[] buttons) {
        rootItems = buttons;
    }

    public final void setPicture(PixelImage image) {
        picture = image;
        repaint();
    }

    /** Opens a titled list; choosing an item closes it and runs the item. */
    public final void setTitledButtons(String title, ActionItem[] buttons) {
        open(title, buttons);
    }

    /** One log line in the given colour; 【圣】 lines only while 开关圣频 shows them. */
    public final void addLogLine(String text, int rgb) {
        if (text.startsWith("\u3010\u5723\u3011") && !HolySwitchAction.isShown()) {
            return;
        }
        // Each newline-separated part becomes its own entry in the same colour, so "a\nb" adds two
        // entries.
        String[] parts = Utils.split(text, "\n");
        synchronized (entries) {
            for (int i = 0; i < parts.length; i++) {
                entries.addElement(parts[i]);
                colors.addElement(new Integer(rgb));
            }
            while (entries.size() > MAX_ENTRIES) {
                entries.removeElementAt(0);
                colors.removeElementAt(0);
            }
            // Marks the wrapped lines stale so the next paint rebuilds them.
            lastText = null;
        }
        repaint();
    }

    public final void setHint(String hint) {
        addLogLine(hint, TEXT_COLOR);
    }

    /** 返回: up one menu level, or closes the menu. */
    public final void resetState() {
        super.resetState();
        // With no menu open, only the base reset runs.
        if (items == null) {
            return;
        }
        if (parents.isEmpty()) {
            close();
        } else {
            items = (ActionItem[]) parents.lastElement();
            parents.removeElementAt(parents.size() - 1);
            // The restored level is shown without a title, even if it had one when it was first
            // opened.
            title = null;
            selection = 0;
            top = 0;
        }
        repaint();
    }

    /** 选择: opens a submenu, or closes the menu and runs the item. */
    public final void select() {
        if (items == null || selection < 0 || selection >= items.length) {
            return;
        }
        ActionItem item = items[selection];
        if (item instanceof SubMenuButton) {
            parents.addElement(items);
            items = ((SubMenuButton) item).getButtons();
            title = item.getLabel();
            selection = 0;
            top = 0;
        } else {
            // The menu is closed before the item runs, so an item that opens another list keeps it
            // open.
            close();
            item.onEvent(new MenuEvent(item));
        }
        repaint();
    }

    final boolean isMenuOpen() {
        return items != null;
    }

    final ActionItem getSelected() {
        return items == null ? null : items[selection];
    }

    private void open(String title, ActionItem[] buttons) {
        if (buttons == null) {
            return;
        }
        this.title = title;
        items = buttons;
        // Any previous stack is dropped, so a newly opened list is always the top level.
        parents.removeAllElements();
        selection = 0;
        top = 0;
        // Tells the main screen that a menu is open and refreshes its commands.
        MainMenuScreen root = Mitabex.getInstance().getMenu();
        if (root != null) {
            MainMenuScreen.setMenuOpen(root, true);
            root.refreshCommands();
        }
        repaint();
    }

    /** Closing also drops the pending soft-key action, so the next 菜单 opens the menu. */
    private void close() {
        items = null;
        title = null;
        parents.removeAllElements();
        clearCache();
        MainMenuScreen root = Mitabex.getInstance().getMenu();
        if (root != null) {
            MainMenuScreen.clearPending(root, false);
        }
    }

    private void move(int d) {
        if (items.length > 0) {
            // Wraps around; with 4 items, moving up from 0 gives (0 - 1 + 4) % 4 = 3.
            selection = (selection + d + items.length) % items.length;
        }
        repaint();
    }

    private void scrollBy(int n) {
        // Keeps scroll between 0 and the last line index; with no lines, min gives -1 and max
        // brings it back to 0.
        scroll = Math.max(0, Math.min(scroll + n, lines.size() - 1));
        repaint();
    }

    public final void keyPressed(int key) {
        int action = keyTable.toGameAction(key);
        // While a menu is open, 1 and 3 only close it; the key is not passed on, so the task
        // action needs a second press.
        if (items != null && (key == '1' || key == '3')) {
            close(); // a list gives way to the task keys
            repaint();
        } else if (items != null) {
            if (key == '2' || action == Canvas.UP) {
                move(-1);
            } else if (key == '8' || action == Canvas.DOWN) {
                move(1);
            } else if (key == '5' || key == '6' || action == Canvas.FIRE || action == Canvas.RIGHT) {
                select();
            } else if (key == '4' || action == Canvas.LEFT) {
                resetState();
            } else {
                super.keyPressed(key);
            }
            return;
        }
        MainMenuScreen root = Mitabex.getInstance().getMenu();
        // A page is one line less than the visible line count, at least 1, so one line stays in
        // view; 10 visible lines scroll 9.
        int page = Math.max(1, computeLineCount(metrics) - 1);
        if (key == '0') {
            root.showPanel();
        } else if (key == '9') {
            root.scheduleRefresh();
        } else if (key == '5') {
            Mitabex.getInstance().reconnect();
        } else if (key == '7') {
            // Opens the main menu and, if it has at least two entries, selects entry 1: a submenu
            // opens, and any other item runs and closes the menu.
            update();
            if (rootItems.length > 1) {
                selection = 1;
                select();
            }
        } else if (key == '1') {
            TaskController.getInstance().startTask();
        } else if (key == '3') {
            TaskController.getInstance().resumeTask();
        } else if (key == '2' || action == Canvas.UP) {
            // Positive steps show older lines, so 2 and 4 move back through the log and 8 and 6
            // move forward.
            scrollBy(1);
        } else if (key == '8' || action == Canvas.DOWN) {
            scrollBy(-1);
        } else if (key == '4' || action == Canvas.LEFT) {
            scrollBy(page);
        } else if (key == '6' || action == Canvas.RIGHT) {
            scrollBy(-page);
        } else {
            super.keyPressed(key);
        }
    }

    public final void paint(Painter g) {
        int x = getX();
        int y = getY();
        int w = getWidth();
        int h = getHeight();
        int lh = metrics.getHeight() + margin;
        g.setColor(0);
        g.fillRect(x, y, w, h);
        g.setTextRenderer(metrics);
        Vector shown = wrappedLines();
        // Drawing starts at the bottom edge with the line scroll places above the newest, and
        // stops once a line would start above the top.
        int ly = y + h - margin - metrics.getHeight();
        for (int i = shown.size() - 1 - scroll; i >= 0 && ly >= y; i--, ly -= lh) {
            ((DrawableLine) shown.elementAt(i)).drawAll(g, metrics, x + margin, ly);
        }
        if (picture != null) {
            g.drawImage(picture, x + margin, y + margin);
        }
        // Reads the field once, so the rest of paint uses a single array even if the menu changes
        // meanwhile.
        ActionItem[] open = items;
        if (open == null) {
            return;
        }
        // Rows that fit, less one for a title, capped at the item count and at least 1; h=100 and
        // lh=12 give 96/12=8, so 7 with a title.
        int rows = Math.max(1, Math.min(open.length, (h - 4) / lh - (title == null ? 0 : 1)));
        if (selection < top) {
            top = selection;
        } else if (selection >= top + rows) {
            top = selection - rows + 1;
        }
        // The box is anchored to the bottom edge and is 4 pixels taller than its rows, leaving the
        // 2-pixel offsets above and below.
        int boxH = (rows + (title == null ? 0 : 1)) * lh + 4;
        int by = y + h - boxH;
        g.setColor(0x203050);
        g.fillRect(x, by, w, boxH);
        g.setColor(0x8090c0);
        g.drawRect(x, by, w - 1, boxH - 1);
        int ty = by + 2;
        if (title != null) {
            g.setColor(0xf3fd54);
            g.drawString(title, x + 4, ty);
            ty += lh;
        }
        for (int i = top; i < top + rows && i < open.length; i++, ty += lh) {
            if (i == selection) {
                g.setColor(0x4060a0);
                g.fillRect(x + 2, ty - 1, w - 4, lh);
            }
            // Submenu entries are drawn green and plain items white.
            g.setColor(open[i] instanceof SubMenuButton ? 0x80ff80 : 0xffffff);
            g.drawString(open[i].getLabel() == null ? "" : open[i].getLabel(), x + 4, ty);
        }
    }

    private Vector wrappedLines() {
        // Holds the same lock as addLogLine, so entries and colors stay in step during the
        // rebuild.
        synchronized (entries) {
            if (lastText == null || wrapWidth != getContentWidth()) {
                wrapWidth = getContentWidth();
                Vector all = new Vector();
                for (int i = 0; i < entries.size(); i++) {
                    Vector part = wrapText((String) entries.elementAt(i), metrics, ((Integer) colors.elementAt(i)).intValue());
                    for (int j = 0; j < part.size(); j++) {
                        all.addElement(part.elementAt(j));
                    }
                }
                lines = all;
                // A non-null value marks the cache fresh until addLogLine clears it again.
                lastText = "";
            }
            return lines;
        }
    }
}
