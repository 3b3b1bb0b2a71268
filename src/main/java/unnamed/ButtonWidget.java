/*
 * A focusable button item whose state is 2 after construction or enable, 1 while pressed and 0
 * after release or disable. FIRE key events, pointer events and click all go through onPress and
 * onRelease. A release repaints and then fireAction runs the superclass handling and sends a
 * MenuEvent for this button to every ActionListener registered with the EventDispatcher. Painting
 * and sizing come from the platform renderer, and the border takes its pressed form only while
 * state is 1.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

public class ButtonWidget extends Item {
    /**
     * Shared by all instances; null after clearStatics.
     */
    private static String typeName;
    private EventDispatcher listeners;
    private int state;
    private PixelImage model, currentModel;

    static {
        Static.regClass(41);
        initStatics();
    }

    public static void initStatics() {
        typeName = "Button";
    }

    public ButtonWidget() {
        this("");
    }

    public ButtonWidget(String label) {
        this(label, null);
    }

    public ButtonWidget(String label, PixelImage image) {
        super(label);
        listeners = new EventDispatcher();
        // A new button starts in state 2, the value enable sets, whereas a release leaves it at 0.
        state = 2;
        setFocusable(true);
        setIcon(image);
        // model and currentModel begin as the same image, and nothing in this class changes either
        // afterwards.
        model = image;
        currentModel = image;
    }

    final void disable() {
        state = 0;
    }

    final void enable() {
        state = 2;
    }

    protected String getTypeName() {
        return typeName;
    }

    public final int getState() {
        return state;
    }

    public final PixelImage getModel() {
        return model;
    }

    public final PixelImage getCurrentModel() {
        return currentModel;
    }

    public final void addListener(ActionListener l) {
        listeners.addListener(l);
    }

    void fireAction() {
        super.fireAction();
        // Listeners run after the superclass handler, each with a fresh event whose source is this
        // button.
        listeners.dispatchEvent(new MenuEvent(this));
    }

    final void onPress() {
        // A disabled button ignores presses, so it never shows the pressed border.
        if (isEnabled()) {
            state = 1;
            repaint();
            return;
        }
    }

    /**
     * Only when enabled, release clears the pressed state, repaints, and then notifies listeners
     * through fireAction.
     */
    void onRelease() {
        if (isEnabled()) {
            state = 0;
            repaint();
            fireAction();
            return;
        }
    }

    public final void keyPressed(int keyCode) {
        int action = ScreenManager.getInstance().toGameAction(keyCode);
        if (action == Canvas.FIRE) {
            onPress();
            return;
        }
    }

    public final void keyReleased(int keyCode) {
        int action = ScreenManager.getInstance().toGameAction(keyCode);
        if (action == Canvas.FIRE) {
            onRelease();
            return;
        }
    }

    /**
     * A full press and release in one call, so listeners are notified once if the button is
     * enabled.
     */
    protected final void click() {
        onPress();
        onRelease();
    }

    protected final boolean isFocusable() {
        return true;
    }

    public final void pointerPressed(int x, int y) {
        onPress();
    }

    public final void pointerReleased(int x, int y) {
        onRelease();
    }

    public void paint(Painter painter) {
        Platform.getInstance().getRenderer().paintButton(painter, this);
    }

    protected Size computeSize() {
        return Platform.getInstance().getRenderer().computeSize(this);
    }

    protected final Border getBorder() {
        // Derives the pressed look from the style's border; the other states use the default
        // border.
        if (state == 1)
            return getStyle().getBorder().toPressed();
        return super.getBorder();
    }

    public static void clearStatics() {
        typeName = null;
    }
}
