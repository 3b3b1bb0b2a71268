package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * A full screen: a title on top, the body panel in the middle and the soft-key bar below.
 * Command 0 sits on the left soft key, command 1 on the right one. Up and down move the focus
 * through the focusable components; other keys go to the focused component.
 */
public class Screen extends Panel {
    /**
     * Public and static, so one assignment changes the codes for every screen. softKeyRight2 lets
     * a second code act as the right soft key.
     */
    public static int softKeyLeft = -6;
    public static int softKeyRight = -7;
    public static int softKeyRight2 = -7;
    public static int softKeyBack = -11;
    public static int softKeyClear = -8;
    public static boolean softAutoRelease;

    private Item title;
    private Panel body;
    private Panel softBar;
    private SoftKey leftKey;
    private SoftKey rightKey;
    private Vector commands = new Vector();
    private ActionItem defaultCommand;
    private EventDispatcher listeners = new EventDispatcher();
    private Transition inTransition;
    private Transition outTransition;
    private Screen returnScreen;
    private Component focused;
    private Vector focusVector;
    private Vector animated = new Vector();
    private VisibilityToggle overlay;
    private TaskRunner modalWait;
    private boolean navigated;
    /** The key last pressed on this screen since it was shown; 0 when none. */
    private int pressedKey;
    /** Whether the pointer went down on this screen since it was shown. */
    private boolean pointerDown;

    public Screen() {
        this(null);
    }

    public Screen(String titleText) {
        super(new BorderPanelLayout());
        title = new Item(titleText);
        title.setStyle(Platform.getInstance().getStyle("Title"));
        title.setAlignment(4);
        body = new Panel();
        body.setScrollableY(true);
        softBar = new Panel(new BorderPanelLayout());
        setSoftKeys(null, null);
        super.addWithConstraint("North", title);
        super.addWithConstraint("Center", body);
        super.addWithConstraint("South", softBar);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setTitle(Style style) {
        title.setStyle(style);
    }

    public Panel getBodyPanel() {
        return body;
    }

    public void setLayout(AbstractLayout layout) {
        // body is null only while the constructor runs; until then the layout belongs to this
        // screen itself.
        if (body == null)
            super.setLayout(layout);
        else
            body.setLayout(layout);
    }

    public void add(Component c) {
        body.add(c);
    }

    public void addPart(String constraint, Component c) {
        body.addWithConstraint(constraint, c);
    }

    /** Scrolling of the body. */
    public void setActive(boolean scrollable) {
        body.setScrollable(scrollable);
    }

    /** The soft-key cells; null gives a plain cell. */
    public void setSoftKeys(SoftKey left, SoftKey right) {
        softBar.removeAll();
        leftKey = left == null ? new SoftKey() : left;
        rightKey = right == null ? new SoftKey() : right;
        rightKey.setAlignment(3);
        softBar.addWithConstraint("West", leftKey);
        softBar.addWithConstraint("East", rightKey);
        updateSoftKeys();
    }

    private void updateSoftKeys() {
        // Commands after the second have no soft-key cell.
        leftKey.setText(commands.size() > 0 ? commands.elementAt(0).toString() : "");
        rightKey.setText(commands.size() > 1 ? commands.elementAt(1).toString() : "");
        softBar.setShouldLayout(true);
        setShouldLayout(true);
        repaint();
    }

    public void addCommand(ActionItem command) {
        addCommand(command, commands.size());
    }

    public void addCommand(ActionItem command, int index) {
        if (!commands.contains(command)) {
            // A command already listed is not moved. An index past the end appends it.
            commands.insertElementAt(command, Math.min(index, commands.size()));
            updateSoftKeys();
        }
    }

    /** Puts the command first. */
    public void insertCommand(ActionItem command) {
        addCommand(command, 0);
    }

    public ActionItem getCommand(int index) {
        return (ActionItem) commands.elementAt(index);
    }

    public int getCommandCount() {
        return commands.size();
    }

    public void removeCommand(ActionItem command) {
        commands.removeElement(command);
        updateSoftKeys();
    }

    public void removeAllCommands() {
        commands.removeAllElements();
        updateSoftKeys();
    }

    public ActionItem getDefaultCommand() {
        return defaultCommand;
    }

    /** Fire runs this command when the focused component does not take the key. */
    public void setDefaultCommand(ActionItem command) {
        defaultCommand = command;
    }

    public void addListener(ActionListener listener) {
        listeners.addListener(listener);
    }

    /** The command itself, then the form's listeners, hear it. */
    final void actionCommand(ActionItem command) {
        // The subclass hook runs first. The command and the listeners then share one event object.
        onButtonPressed(command);
        MenuEvent event = new MenuEvent(command);
        command.onEvent(event);
        listeners.dispatchEvent(event);
    }

    protected void onButtonPressed(ActionItem command) {
    }

    /** Runs the soft-key command for keyCode. */
    public void onSoftKey(int keyCode) {
        // Any other key gives -1, and a key with no command behind it is ignored too.
        int index = keyCode == softKeyLeft ? 0 : keyCode == softKeyRight || keyCode == softKeyRight2 ? 1 : -1;
        if (index >= 0 && index < commands.size())
            actionCommand(getCommand(index));
    }

    /** Hook for text sent to this screen. */
    public void onMessage(String text) {
    }

    public Transition getInTransition() {
        return inTransition;
    }

    public Transition getOutTransition() {
        return outTransition;
    }

    public void setInTransition(Transition transition) {
        inTransition = transition;
    }

    public void setOutTransition(Transition transition) {
        outTransition = transition;
    }

    /** The screen that was showing when this one was shown as a dialog. */
    public Screen getReturnScreen() {
        return returnScreen;
    }

    public void show() {
        ScreenManager.getInstance().setCurrent(this);
        playSound();
    }

    /** A modal show returns once close() is called. */
    public void show(boolean modal) {
        Screen current = ScreenManager.getInstance().getCurrent();
        // Showing a screen over itself keeps its earlier return screen.
        if (current != this)
            returnScreen = current;
        // A non-modal show clears any earlier wait.
        modalWait = modal ? new TaskRunner(null, 2) : null;
        show();
        if (modal)
            ScreenManager.getInstance().invokeAndWait(modalWait);
    }

    /** Shows the content at its preferred size in the middle of the screen, modally. */
    public void pack() {
        // Widest part and summed heights, clamped to the screen and centered. 200x150 on 240x320
        // sits at (20, 85).
        int w = Math.max(title.getPreferredWidth(), Math.max(body.getPreferredWidth(), softBar.getPreferredWidth()));
        int h = title.getPreferredHeight() + body.getPreferredHeight() + softBar.getPreferredHeight();
        int sw = ScreenManager.getInstance().getWidth();
        int sh = ScreenManager.getInstance().getHeight();
        w = Math.min(w, sw);
        h = Math.min(h, sh);
        setBounds((sw - w) / 2, (sh - h) / 2, w, h, false, true);
    }

    /** Shows the content in the given rectangle of the screen, modally. */
    public void setBounds(int x, int y, int w, int h, boolean resizable, boolean immediate) {
        // Insets are top, left, bottom and right. With x 20 and w 200 on a 240-wide screen, 20
        // stays on the right.
        getStyle().setInset(y, x, ScreenManager.getInstance().getHeight() - y - h, ScreenManager.getInstance().getWidth() - x - w);
        setShouldLayout(true);
        show(true);
    }

    public void close() {
        hideDialog();
        markClosed(true);
    }

    void hideDialog() {
        // The return screen is shown before the wait is released, so a modal caller resumes with
        // it current.
        if (returnScreen != null)
            returnScreen.show();
        if (modalWait != null)
            modalWait.setDone(true);
    }

    void markClosed(boolean closed) {
    }

    protected void playSound() {
    }

    protected boolean allowsFocus() {
        return true;
    }

    /** True when the focus wraps from the last component to the first. */
    protected boolean isAvailable() {
        return false;
    }

    /** Attaches the components and focuses the first focusable one. */
    public void initialize() {
        attachChildren();
        // An earlier focus is kept; only a screen without one focuses the first focusable
        // component.
        if (focused == null)
            moveFocus(1);
    }

    public void deinitialize() {
        detachChildren();
    }

    /** Hook run when another screen replaces this one. */
    public void onHide() {
    }

    public void setSize(Size size) {
        setWidth(size.getWidth());
        setHeight(size.getHeight());
        setShouldLayout(true);
    }

    /** True while something on the screen animates, so the render loop keeps ticking. */
    public boolean isBusy() {
        return animated.size() > 0;
    }

    public boolean supportsPartialFlush() {
        return true;
    }

    /** One frame: whatever changed is repainted. */
    public void tick() {
        // Copied first, so needsUpdate may register or deregister paintables during the loop.
        Object[] items = new Object[animated.size()];
        animated.copyInto(items);
        for (int i = 0; i < items.length; i++) {
            Paintable p = (Paintable) items[i];
            if (p.needsUpdate()) {
                // Components repaint themselves; any other paintable is queued with the screen
                // manager.
                if (p instanceof Component)
                    ((Component) p).repaint();
                else
                    ScreenManager.getInstance().queuePaint(p);
            }
        }
    }

    public void registerAnimated(Paintable p) {
        // A paintable is listed once, however often it registers.
        if (!animated.contains(p))
            animated.addElement(p);
    }

    public void deregisterAnimated(Paintable p) {
        animated.removeElement(p);
    }

    /** The overlay is painted over the screen while its component is attached here. */
    public void setOverlay(VisibilityToggle toggle) {
        overlay = toggle;
        repaint();
    }

    protected void layoutRoot(int width, int height) {
        setSize(new Size(width, height));
        ensureLayout();
        repaint();
    }

    public void paint(Painter painter) {
        // A see-through screen (a dialog) shows the screen it came from below it.
        if (returnScreen != null && getStyle().getTransparency() != (byte) 0xff)
            returnScreen.paintComponent(painter);
        super.paint(painter);
        // Painted last so it covers everything; skipped once its component is detached or lives
        // elsewhere.
        if (overlay != null && overlay.getComponent().getParent() == this)
            overlay.getComponent().paintComponent(painter);
    }

    public Component getFocused() {
        return focused;
    }

    public void setFocused(Component c) {
        // For the same component there is no repaint and no scroll.
        if (focused == c)
            return;
        Component old = focused;
        focused = c;
        if (old != null) {
            old.setFocus(false);
            old.repaint();
        }
        if (c != null) {
            c.setFocus(true);
            c.repaint();
            Panel p = c.getParent();
            if (p != null)
                p.scrollComponentToVisible(c);
        }
    }

    public int getFocusPosition(Component c) {
        return getFocusVector().indexOf(c);
    }

    void clearFocusVectors() {
        // The vector is cached. Until this runs, added or removed components keep the old focus
        // order.
        focusVector = null;
    }

    private Vector getFocusVector() {
        if (focusVector == null) {
            focusVector = new Vector();
            // A screen that refuses focus gets an empty list, so up and down never move.
            if (allowsFocus())
                collectFocusable(this, focusVector);
        }
        return focusVector;
    }

    private static void collectFocusable(Panel panel, Vector into) {
        for (int i = 0; i < panel.size(); i++) {
            Component c = panel.getChild(i);
            // Depth first in child order. A focusable panel comes before its children.
            if (c.isFocusable())
                into.addElement(c);
            if (c instanceof Panel)
                collectFocusable((Panel) c, into);
        }
    }

    /** Moves the focus by step; returns false when it cannot move. */
    private boolean moveFocus(int step) {
        Vector v = getFocusVector();
        if (v.size() == 0)
            return false;
        int i = v.indexOf(focused) + step;
        // With no focus, down lands on the first entry and up on the last.
        if (focused == null)
            i = step > 0 ? 0 : v.size() - 1;
        if (i < 0 || i >= v.size()) {
            if (!isAvailable())
                return false;
            // Wraps around. Step -1 from index 0 of 5 gives 4.
            i = (i + v.size()) % v.size();
        }
        setFocused((Component) v.elementAt(i));
        return true;
    }

    /** Being shown forgets a press: its release came from a press on another screen. */
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        pressedKey = 0;
        pointerDown = false;
    }

    public void keyPressed(int keyCode) {
        pressedKey = keyCode;
        // A component in edit mode takes every key, arrows included.
        if (focused != null && focused.canFocus()) {
            focused.keyPressed(keyCode);
            return;
        }
        int action = ScreenManager.getInstance().toGameAction(keyCode);
        // navigated stays true until the matching release is swallowed.
        navigated = (action == Canvas.UP || action == Canvas.DOWN) && moveFocus(action == Canvas.UP ? -1 : 1);
        if (navigated)
            return;
        if (focused != null)
            focused.keyPressed(keyCode);
    }

    public void keyReleased(int keyCode) {
        // A release acts only when this screen got the key's press while shown.
        if (keyCode != pressedKey)
            return;
        pressedKey = 0;
        if (keyCode == softKeyLeft || keyCode == softKeyRight || keyCode == softKeyRight2) {
            onSoftKey(keyCode);
            return;
        }
        // The release of a key that moved the focus belongs to no component.
        if (navigated) {
            navigated = false;
            return;
        }
        // Fire runs the default command only when nothing has the focus.
        if (focused != null) {
            focused.keyReleased(keyCode);
        } else if (defaultCommand != null && ScreenManager.getInstance().toGameAction(keyCode) == Canvas.FIRE) {
            actionCommand(defaultCommand);
        }
    }

    public void keyRepeat(int keyCode) {
        int action = ScreenManager.getInstance().toGameAction(keyCode);
        // Only up and down repeat, and each repeat counts as a fresh press.
        if (action == Canvas.UP || action == Canvas.DOWN)
            keyPressed(keyCode);
    }

    public void pointerPressed(int x, int y) {
        pointerDown = true;
        Component c = findComponentAt(x, y);
        // Focus moves before the panel handles the press.
        if (c != null && c.isFocusable())
            setFocused(c);
        super.pointerPressed(x, y);
    }

    /** A tap on a soft-key cell runs its command. */
    public void pointerReleased(int x, int y) {
        // A release whose press was not on this screen is ignored.
        if (!pointerDown)
            return;
        pointerDown = false;
        // A tap on either cell runs command 0 or 1, by which cell holds it.
        if (leftKey.contains(x, y) || rightKey.contains(x, y)) {
            onSoftKey(leftKey.contains(x, y) ? softKeyLeft : softKeyRight);
            return;
        }
        Component c = findComponentAt(x, y);
        if (c != null)
            c.pointerReleased(x, y);
    }

    protected String getTypeName() {
        return "Form";
    }
}
