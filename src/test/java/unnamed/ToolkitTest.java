package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextBox;

import org.junit.BeforeClass;
import org.junit.Test;

import app.map.GameMainTest;
import cn.mitabex.chatbot.Mitabex;

/**
 * Layouts, widgets, drawing, and the screen and event threads of the toolkit, on the headless
 * device.
 */
public class ToolkitTest {

    /** the headless device that the screens' key handling needs */
    @BeforeClass
    public static void device() {
        ScreenHostTest.device();
    }

    /**
     * A fixed preferred size, so layout results can be checked as exact numbers.
     */
    private static Component sized(int w, int h) {
        Component c = new Component();
        c.setPreferredSize(new Size(w, h));
        return c;
    }

    private static Panel panel(AbstractLayout layout, int w, int h) {
        Panel p = new Panel(layout);
        // Zero inset, so children are laid out from 0,0 across the full panel size.
        p.getStyle().setInset(0, 0, 0, 0);
        p.setWidth(w);
        p.setHeight(h);
        return p;
    }

    private static void assertBounds(Component c, int x, int y, int w, int h) {
        assertEquals(x + "," + y + "," + w + "," + h, c.getX() + "," + c.getY() + "," + c.getWidth() + "," + c.getHeight());
    }

    @Test
    public void borderLayoutPlacesRegions() {
        Panel p = panel(new BorderPanelLayout(), 100, 100);
        Component north = sized(50, 20), south = sized(50, 10), west = sized(30, 5), center = sized(10, 10);
        p.addWithConstraint("North", north);
        p.addWithConstraint("South", south);
        p.addWithConstraint("West", west);
        p.addWithConstraint("Center", center);
        p.ensureLayout();
        // North takes the full width at its 20 height; south sits at 100 - 10 = 90.
        assertBounds(north, 0, 0, 100, 20);
        assertBounds(south, 0, 90, 100, 10);
        // West is 30 wide and fills the 100 - 20 - 10 = 70 between them; center takes the
        // remaining 70 × 70.
        assertBounds(west, 0, 20, 30, 70);
        assertBounds(center, 30, 20, 70, 70);
        // Re-adding a region replaces its occupant.
        Component other = sized(5, 5);
        p.addWithConstraint("Center", other);
        // The replaced occupant is detached from the panel.
        assertEquals(null, center.getParent());
    }

    @Test
    public void boxFlowAndGridLayouts() {
        Panel box = panel(new BoxLayout(2), 80, 100);
        Component a = sized(20, 15), b = sized(40, 25);
        box.add(a);
        box.add(b);
        box.ensureLayout();
        // Children stack downward: b starts under a's 15 and is stretched to the panel's 80.
        assertBounds(b, 0, 15, 80, 25);
        // Preferred size: the widest child is 40, and the heights add up to 15 + 25 = 40.
        assertEquals(new Size(40, 40).toString(), box.getPreferredSize().toString());

        Panel flow = panel(new FlowLayout(), 50, 100);
        Component f1 = sized(30, 10), f2 = sized(30, 12), f3 = sized(20, 5);
        flow.add(f1);
        flow.add(f2);
        flow.add(f3);
        flow.ensureLayout();
        // 30 + 30 > 50, so f2 wraps to y 10, under f1's height. f3 fits beside it, since 30 + 20 =
        // 50.
        assertBounds(f2, 0, 10, 30, 12);
        assertBounds(f3, 30, 10, 20, 5);

        Panel grid = panel(new GridLayout(2, 5), 100, 40);
        for (int i = 0; i < 10; i++)
            grid.add(sized(5, 5));
        grid.ensureLayout();
        // 2 rows of 5 in 100 × 40 give 20 × 20 cells; child 7 is row 1, column 2, so it sits at
        // 40,20.
        assertBounds(grid.getChild(7), 40, 20, 20, 20);
    }

    @Test
    public void choiceSelectionReachesListeners() {
        final Vector heard = new Vector();
        Choice choice = new Choice(new String[]{"关", "开", "自动"});
        choice.setListener(new IndexListener() {
            public void onSelect(int index) {
                heard.addElement(String.valueOf(index));
            }
        });
        choice.setSelectedIndex(2);
        assertEquals("自动", choice.getSelectedText());
        // One step on from the last of three entries wraps to index 0.
        choice.moveSelection(1);
        assertEquals(0, choice.getSelectedIndex());
        // A new model keeps the listeners.
        choice.setModel(new ItemModel(new Object[]{"x", "y"}));
        choice.setSelectedIndex(1);
        // The listener heard every change, the one after the new model included.
        assertEquals("[2, 0, 1]", heard.toString());
    }

    @Test
    public void t9MultiTapCursorAndLongPress() throws Exception {
        Screen form = new Screen();
        T9TextField field = new T9TextField();
        form.add(field);
        final Vector events = new Vector();
        field.addCursorListener(new TextListener() {
            public void onCursorChanged(int type, int index) {
                events.addElement(type + ":" + index);
            }
        });
        // A digit press enters edit mode and puts T9输入 on the left, 删除 on the right.
        field.keyPressed('2');
        assertTrue(field.canFocus());
        assertEquals("T9输入", form.getCommand(0).getLabel());
        assertEquals("删除", form.getDefaultCommand().getLabel());
        assertTrue(form.getDefaultCommand().isEnabled());
        // Two taps of 2 give B: the first letter is upper case.
        field.keyReleased('2');
        field.keyReleased('2');
        assertEquals("B", field.getText());
        // Another key ends the pending tap; after a letter the case is lower.
        field.keyReleased('3');
        assertEquals("Bd", field.getText());
        assertEquals(2, field.getCursorPos());
        assertEquals("[1:1, 2:1, 1:2]", events.toString());
        // Typing with the cursor moved inserts there; 删除 removes the character before it.
        T9TextField.assignCursor(field, 1);
        field.keyReleased('4');
        assertEquals("Bgd", field.getText());
        // Right soft key is 删除; it removes the g before cursor index 2.
        form.keyPressed(Screen.softKeyRight);
        form.keyReleased(Screen.softKeyRight);
        assertEquals("Bd", field.getText());
        // Holding a key 800 ms types the digit itself and swallows its release.
        T9TextField held = new T9TextField();
        form.add(held);
        held.setText("a");
        held.setFocus(true);
        held.keyPressed('5');
        // 850 ms passes the 800 ms hold. The two needsUpdate calls let the field notice the
        // elapsed time before the release.
        Thread.sleep(850);
        held.needsUpdate();
        held.needsUpdate();
        held.keyReleased('5');
        assertEquals("a5", held.getText());
    }

    @Test
    public void dialogRecordsPressedCommandAndCloses() {
        final Vector pressed = new Vector();
        Dialog dialog = new Dialog("确定退出吗？");
        ActionItem cancel = new ActionItem("取消");
        ActionItem ok = new ActionItem("确定") {
            public void onEvent(MenuEvent e) {
                pressed.addElement(e.getValue());
            }
        };
        dialog.addCommand(cancel);
        dialog.addCommand(ok);
        // Right soft key runs the command added last, 确定.
        dialog.keyPressed(Screen.softKeyRight);
        dialog.keyReleased(Screen.softKeyRight);
        assertEquals(1, pressed.size());
        assertSame(ok, pressed.elementAt(0));
        assertTrue(dialog.isClosed());
    }

    /**
     * Reflection access to a private field declared on c itself.
     */
    private static Field field(Class c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** 语句1 of 自动喊话 (a MultiLineText): fire opens the phone's text box, whose OK gives the task the sentence. */
    @Test
    public void fireEditsATextAreaInThePhoneTextBox() throws Exception {
        RoundTripTest.setUp(); // the MIDlet's emulator
        ScreenManager.init(Mitabex.getInstance()); // the phone's display and the event thread
        final GameView view = (GameView) field(ScreenManager.class, "canvas").get(ScreenManager.getInstance());
        final Screen form = new Screen();
        AutoShout shout = new AutoShout();
        shout.buildOptions(form);
        // The second child of the first panel is the sentence field.
        form.setFocused(((Panel) form.getBodyPanel().getChild(0)).getChild(1));
        // The press waits for the phone's text box to close, so it runs on its own thread while
        // the test fills the box.
        new Thread() {
            public void run() {
                form.keyPressed(view.getKeyCode(Canvas.FIRE)); // waits for the text box
            }
        }.start();
        TextBox box = null;
        // Polls for up to 2 s for the text box to appear.
        for (int i = 0; i < 100 && (box = (TextBox) field(GameView.class, "textBox").get(view)) == null; i++)
            Thread.sleep(20);
        box.setString("收铁剑");
        // okCommand is a static field, hence get(null).
        view.commandAction((Command) field(GameView.class, "okCommand").get(null), box);
        assertEquals("收铁剑", shout.sentences.elementAt(0));
    }

    /**
     * A screen shown after a key's press (配置 opened by fire from a list, the form back from the
     * phone's text box) drops that key's release, and a pointer's; its own presses still act.
     */
    @Test
    public void aReleaseActsOnlyOnTheScreenThatGotItsPress() throws Exception {
        int fire = ((GameView) field(ScreenManager.class, "canvas").get(ScreenManager.getInstance())).getKeyCode(Canvas.FIRE);
        Screen form = new Screen();
        CheckBoxItem box = new CheckBoxItem();
        form.add(box);
        form.setFocused(box);
        form.keyPressed(fire);
        // Showing the screen after the press makes it a screen that did not get this press.
        form.setVisible(true); // shown by ScreenManager.setScreen
        form.keyReleased(fire);
        // A pointer release is dropped as well, so the box stays unchecked.
        form.pointerReleased(box.getX(), box.getY());
        assertFalse(box.isChecked());
        form.keyPressed(fire);
        form.keyReleased(fire);
        assertTrue(box.isChecked());
    }

    // Drawing, fonts and layout.

    /** A white offscreen picture to paint into; fillAlpha asks the display for its alpha levels. */
    private static PixelImage blank(int w, int h) throws Exception {
        showing();
        return PixelImage.createBlank(w, h);
    }

    /**
     * Pixels are row-major: (25, 7) in a 200-wide picture is index 7 × 200 + 25 = 1425. The mask
     * drops the alpha byte.
     */
    private static int rgb(PixelImage image, int x, int y) {
        return image.getPixels()[y * image.getWidth() + x] & 0xffffff;
    }

    @Test
    public void fontsMeasureFromTheStartAndGlyphsThickenInLowMemory() throws Exception {
        FontBase system = FontBase.create(0, 0, 8);
        // Measuring 2 characters from offset 2 of "WWii" must equal measuring "ii"; the wide W's
        // before it don't count.
        assertEquals(system.measureText("ii"), system.measureRange("WWii", 2, 2));
        // A one-glyph font made while memory is low drops its buffer; raiseAlpha reads it back.
        Field low = field(ScreenManager.class, "lowMemory");
        PixelImage canvas = blank(4, 4);
        low.setBoolean(ScreenManager.getInstance(), true);
        try {
            GlyphFont font = new GlyphFont(PixelImage.fromPixels(new int[]{0xff640000}, 1, 1), new int[]{0}, new int[]{1}, "a");
            font.raiseAlpha((byte) 0);
            Painter g = canvas.getGraphics();
            g.setColor(1); // a new colour takes the raised buffer: alpha 130 of black over white
            font.drawChar(g, 'a', 0, 0);
            // 255 × (255 - 130) / 255 = 125 in the red channel, ±3 for rounding.
            assertEquals(125, rgb(canvas, 0, 0) >> 16, 3);
        } finally {
            low.setBoolean(ScreenManager.getInstance(), false);
        }
    }

    @Test
    public void easeOutDownwardStartsAtItsStart() {
        // Easing from 100 down to 0 over 10000 ms: right after start, the value is still close to
        // 100.
        Tween t = Tween.easeOut(100, 0, 10000);
        t.start();
        assertTrue(t.getValue() > 90);
    }

    /** Two emoticons, then text whose first character no longer fits, then one more emoticon. */
    @Test
    public void wrappingCountsTheWidthOfATextMovedWhole() {
        DataList.loadEntries();
        String icon = "{" + DataList.getEntry(0) + "}";
        ScreenHost log = new ScreenHost();
        log.getStyle().setInset(0, 0, 0, 0);
        FontBase font = log.getMetrics();
        // Room for 32 px of icons plus one character, with no inset.
        log.setWidth(32 + font.charAdvance('\u4e00'));
        // The text moved whole to the second line leaves no room there for the last icon.
        String moved = "\u4e00\u4e8c\u4e09";
        // Lengthens the text until it plus another 16 px no longer fits the content width, so the
        // last icon cannot share its line.
        while (font.measureText(moved) + 16 < log.getContentWidth()) {
            moved += "\u4e00";
        }
        Vector lines = log.wrapText(icon + icon + moved + icon, font, 0xffffff);
        // Three lines: the two icons, the text moved whole, and the last icon.
        assertEquals(3, lines.size());
    }

    @Test
    public void fillsAndTabEdgesStayInTheirArea() throws Exception {
        PixelImage canvas = blank(200, 20);
        Painter g = canvas.getGraphics();
        g.setColor(0xff0000);
        // x -10 with width 30 covers -10 to 19, clipped at 0: x 15 is painted and x 25 is not.
        g.fillAlpha(-10, 5, 30, 5, (byte) 0x80); // reaches x 20
        assertEquals(0xffffff, rgb(canvas, 25, 7));
        assertTrue(rgb(canvas, 15, 7) != 0xffffff);
        // A pane at x 50 whose content is 40 wide: the top edge past the content is bordered.
        TabbedPane pane = new TabbedPane();
        pane.getStyle().setBgColor(0x0000ff);
        pane.getStyle().setTransparency(0, true);
        // The tab area spans x 50 to 149, and the content ends at 50 + 40 = 90. So x 120 gets the
        // blue border and x 60 stays white.
        Platform.getInstance().getRenderer().paintTab(pane, g, new Rect(50, 10, 100, 10), new Size(40, 10), 1, 0, new Size(20, 10), 0, 0);
        assertEquals(0x0000ff, rgb(canvas, 120, 10));
        assertEquals(0xffffff, rgb(canvas, 60, 10));
    }

    @Test
    public void tiledPainterOffsetModeTurnsOff() throws Exception {
        final Vector drawn = new Vector();
        Screen tiles = new Screen();
        tiles.setWidth(64);
        tiles.setHeight(64);
        TiledPainter painter = new TiledPainter(new Component(), tiles, new Drawer() {
            public void onDraw(Painter g, Rect r) {
                drawn.addElement(r.getX() + "," + r.getY() + "," + r.getSize().getWidth());
            }
        });
        // With offset mode off, the drawer gets the rectangle unchanged.
        painter.setOffsetMode(false);
        painter.onDraw(blank(8, 8).getGraphics(), new Rect(3, 4, 5, 6));
        assertEquals("[3,4,5]", drawn.toString());
    }

    /** A password scrolls by the width of its stars, as its caret does: it paints as the stars would. */
    @Test
    public void passwordFieldScrollsWithItsMask() throws Exception {
        PixelImage[] shots = new PixelImage[2];
        String[] texts = {"WWWWWWWWWWWWWWWWWWWW", "********************"};
        for (int i = 0; i < 2; i++) {
            T9TextField field = new T9TextField(texts[i]);
            // 0x10000 is the MIDP PASSWORD flag. The masked W's must paint exactly like the
            // literal stars.
            field.setConstraint(i == 0 ? 0x10000 : 0);
            field.setWidth(100);
            field.setHeight(20);
            // The cursor at the end makes both fields scroll to it.
            T9TextField.assignCursor(field, texts[i].length());
            shots[i] = blank(100, 20);
            Platform.getInstance().getRenderer().paintTextField(shots[i].getGraphics(), field);
            Platform.getInstance().getRenderer().paintTextFieldCursor(shots[i].getGraphics(), field);
        }
        assertTrue(java.util.Arrays.equals(shots[0].getPixels(), shots[1].getPixels()));
    }

    // Screens, events and input.

    /** The phone's display, the event thread and a screen on show; returns the render canvas. */
    private static GameView showing() throws Exception {
        RoundTripTest.setUp();
        ScreenManager.init(Mitabex.getInstance());
        // A screen is set only when none is showing, so the render thread has something to paint.
        if (ScreenManager.getInstance().getCurrent() == null)
            ScreenManager.getInstance().setScreen(new Screen());
        return (GameView) field(ScreenManager.class, "canvas").get(ScreenManager.getInstance());
    }

    private static Thread started(Thread t, Thread.State until) throws InterruptedException {
        t.start();
        // Polls for up to 200 × 10 ms = 2 s for the thread to reach the state; it returns either
        // way.
        for (int i = 0; i < 200 && t.getState() != until; i++)
            Thread.sleep(10);
        return t;
    }

    /**
     * Two events dispatched from other threads while the event thread is busy run in one batch:
     * each reaches the listener once, and both callers (and the one that kept it busy) return.
     */
    @Test
    public void dispatchesFromTwoThreadsInOneBatch() throws Exception {
        showing();
        final CountDownLatch busy = new CountDownLatch(1), release = new CountDownLatch(1);
        final Vector heard = new Vector();
        final EventDispatcher dispatcher = new EventDispatcher();
        dispatcher.addListener(new ActionListener() {
            public void onEvent(MenuEvent e) {
                heard.addElement(e.getValue());
            }
        });
        Thread[] callers = new Thread[3];
        callers[0] = started(new Thread() {
            public void run() {
                // The caller waits until the runnable has run, so the event thread stays busy
                // until release.
                ScreenManager.getInstance().invokeSerially(new Runnable() {
                    public void run() {
                        busy.countDown();
                        try {
                            release.await();
                        } catch (InterruptedException e) {
                        }
                    }
                });
            }
        }, Thread.State.WAITING);
        // Both dispatches must come while the event thread is busy, or they would not be batched.
        busy.await();
        for (int i = 1; i < 3; i++) {
            // The two callers send "a" and then "b".
            final String value = "ab".substring(i - 1, i);
            callers[i] = started(new Thread() {
                public void run() {
                    dispatcher.dispatchEvent(new MenuEvent(value));
                }
            }, Thread.State.WAITING);
        }
        // Lets the event thread finish the blocker and run both queued events.
        release.countDown();
        for (int i = 0; i < 3; i++) {
            callers[i].join(2000);
            assertFalse("caller " + i + " still waits", callers[i].isAlive());
        }
        // Each value once, in the order the callers were started.
        assertEquals("[a, b]", heard.toString());
    }

    /** A paint asked for while the render thread goes from its idle check to its wait is painted. */
    @Test
    public void aPaintQueuedAsTheRenderThreadGoesIdleIsPainted() throws Exception {
        final GameView view = showing();
        final Thread render = (Thread) field(ScreenManager.class, "gameThread").get(ScreenManager.getInstance());
        final CountDownLatch held = new CountDownLatch(1), painted = new CountDownLatch(1);
        final Paintable late = new Paintable() {
            public boolean needsUpdate() {
                return false;
            }

            public void paint(Painter painter) {
                painted.countDown();
            }
        };
        // Holds the lock from a frame's last step until the render thread stops at it, then asks.
        final Thread holder = new Thread() {
            public void run() {
                synchronized (ScreenManager.lock) {
                    held.countDown();
                    // Waits, up to about 2000 sleeps, until the render thread is blocked on this
                    // lock inside its run method: the window between its idle check and its wait.
                    for (int i = 0; i < 2000 && !(render.getState() == Thread.State.BLOCKED
                            && "run".equals(render.getStackTrace()[0].getMethodName())); i++)
                        try {
                            sleep(1);
                        } catch (InterruptedException e) {
                        }
                    // Queued while the render thread cannot yet wait, so its wait must still see
                    // this paint.
                    ScreenManager.getInstance().queuePaint(late);
                }
            }
        };
        ScreenManager.getInstance().setScreen(new Screen() {
            public void tick() {
                super.tick();
                // Starts the holder only once, at a frame with no pending work. The tick waits
                // until the lock is taken, so the frame's end runs into it.
                if (holder.getState() == Thread.State.NEW && view.hasNoPendingWork()) {
                    holder.start();
                    try {
                        held.await();
                    } catch (InterruptedException e) {
                    }
                }
            }
        });
        assertTrue(painted.await(2, TimeUnit.SECONDS));
    }

    /** A scrolled panel's repaint reaches the screen over the panel's own place. */
    @Test
    public void aScrolledPanelIsFlushedWhereItIs() throws Exception {
        GameView view = showing();
        Screen form = new Screen();
        form.setLayout(new BoxLayout(2));
        for (int i = 0; i < 20; i++)
            form.add(sized(50, 40));
        form.show();
        // Waits up to 2 s for the form to be current and the view idle.
        for (int i = 0; i < 100 && (ScreenManager.getInstance().getCurrent() != form || !view.isIdle()); i++)
            Thread.sleep(20);
        Thread.sleep(300); // the frame under way and the display's own repaints
        Panel body = form.getBodyPanel();
        // Cleared, so the next repaint's rectangle is the one checked.
        GameMainTest.repainted = null;
        body.scrollComponentToVisible(body.getChild(19));
        for (int i = 0; i < 100 && GameMainTest.repainted == null; i++)
            Thread.sleep(20);
        assertTrue(body.getScrollY() > 0);
        // The flush covers the panel's place on screen, not its scrolled content coordinates.
        assertEquals(body.getLeft() + "," + body.getTop() + "," + body.getWidth() + "," + body.getHeight(), GameMainTest.repainted);
    }

    /** confirm's no-button is offered on the left soft key, and pressing it answers false. */
    @Test
    public void confirmOffersItsNoButton() throws Exception {
        showing();
        final Vector answer = new Vector();
        Thread asking = started(new Thread() {
            public void run() {
                answer.addElement(String.valueOf(Dialog.confirm("退出", "确定退出吗？", "确定", "取消")));
            }
        }, Thread.State.WAITING);
        Screen dialog = null;
        for (int i = 0; i < 100 && !((dialog = ScreenManager.getInstance().getCurrent()) instanceof Dialog); i++)
            Thread.sleep(20);
        // The left soft key carries the no-button, 取消.
        dialog.keyPressed(Screen.softKeyLeft);
        dialog.keyReleased(Screen.softKeyLeft);
        asking.join(2000);
        assertEquals("[false]", answer.toString());
    }

    /** A closed dialog with no screen to return to, and no transition ever stacked, stays the active screen. */
    @Test
    public void closedDialogWithoutReturnScreenIsActive() throws Exception {
        showing();
        Dialog closed = new Dialog();
        closed.close();
        ScreenManager.getInstance().setScreen(closed);
        assertSame(closed, ScreenManager.getInstance().getActiveScreen());
    }

    /** Rows of a list are numbered again once setNumbered(true) follows a false. */
    @Test
    public void listRowsCanBeNumberedAgain() {
        ItemCellRenderer cell = new ItemCellRenderer();
        cell.setNumbered(false);
        cell.setNumbered(true);
        // Row index 0 is shown numbered as "1. ".
        cell.create(null, "开", 0, false);
        assertEquals("1. 开", cell.getText());
    }

    @Test
    public void appendedTextPutsTheCursorAtTheEnd() {
        T9TextField field = new T9TextField();
        field.setText("ab");
        field.appendText("cd");
        // Appending moves the cursor to the end, past all 4 characters.
        assertEquals(4, field.getCursorPos());
    }
}
