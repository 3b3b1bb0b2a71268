package unnamed;

/**
 * Base widget: bounds relative to the parent, a style, focus and a lazily computed preferred
 * size. Repaints are queued to the render thread, which paints the component at its absolute
 * position.
 */
public class Component implements Paintable {
    private int x, y, width, height;
    private Style style;
    private Panel parent;
    private Size preferredSize;
    /**
     * Starts dirty so the first getPreferredSize computes the size.
     */
    private boolean sizeDirty = true;
    private boolean preferredSizeSet;
    private boolean focusable = true;
    private boolean focused;
    private boolean enabled = true;
    private boolean visible = true;
    private boolean initialized;
    private boolean dragActivated;
    private int scrollX, scrollY;
    private int lastPointerX, lastPointerY;
    private Rect dirtyRegion;
    private EventDispatcher focusListeners;

    public Component() {
        // getTypeName is called from the constructor, so a subclass override runs before that
        // subclass's fields are set and must not depend on them.
        style = Platform.getInstance().getStyle(getTypeName());
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /** Absolute x on the screen: the parents' offsets added up. */
    public int getLeft() {
        // The parent's scroll is subtracted: child x 10 in a parent at left 50 scrolled by 5 gives
        // 55.
        return parent == null ? x : parent.getLeft() - parent.getScrollX() + x;
    }

    public int getTop() {
        // Same as getLeft, using y and the vertical scroll.
        return parent == null ? y : parent.getTop() - parent.getScrollY() + y;
    }

    public Style getStyle() {
        return style;
    }

    public void setStyle(Style style) {
        this.style = style;
        // A new style can change insets and padding, so the cached size is recomputed on next use.
        setSizeDirty(true);
        repaint();
    }

    public Rect getBounds() {
        return new Rect(x, y, width, height);
    }

    /** (px, py) are screen coordinates. */
    public boolean contains(int px, int py) {
        int left = getLeft();
        int top = getTop();
        // The right and bottom edges are exclusive: a 10-wide component at left 0 contains x 0 to
        // 9.
        return px >= left && py >= top && px < left + width && py < top + height;
    }

    public int getContentWidth() {
        // Insets 1 and 3 are taken from the width and insets 0 and 2 from the height, as in
        // BoxLayout.
        return width - style.getInset(1) - style.getInset(3);
    }

    public int getContentHeight() {
        return height - style.getInset(0) - style.getInset(2);
    }

    /** Computed once by computeSize and kept until the size is marked dirty. */
    public Size getPreferredSize() {
        if (!preferredSizeSet && (sizeDirty || preferredSize == null)) {
            // Cleared before computeSize, so a computeSize that marks the size dirty again keeps
            // that mark.
            sizeDirty = false;
            preferredSize = computeSize();
        }
        return preferredSize;
    }

    /** A size set here replaces the computed one for good. */
    public void setPreferredSize(Size size) {
        // A null size here still stops recomputation, and getPreferredSize then returns null.
        preferredSize = size;
        preferredSizeSet = true;
    }

    public int getPreferredWidth() {
        return getPreferredSize().getWidth();
    }

    public int getPreferredHeight() {
        return getPreferredSize().getHeight();
    }

    public void setSizeDirty(boolean dirty) {
        sizeDirty = dirty;
    }

    protected Size computeSize() {
        return new Size(0, 0);
    }

    public Panel getParent() {
        return parent;
    }

    public void setParent(Panel parent) {
        this.parent = parent;
    }

    /** Shows this component in the given form without making it a child of any panel. */
    public void attach(Panel owner) {
        parent = owner;
    }

    /** The form this component sits in, or null while it is not in one. */
    public Screen getComponentForm() {
        Panel p = parent;
        // The search starts at the parent, so a Screen is found only as an ancestor, never as
        // this.
        while (p != null && !(p instanceof Screen))
            p = p.getParent();
        return (Screen) p;
    }

    void attachChildren() {
        // Runs once, until detachChildren clears initialized.
        if (initialized)
            return;
        initialized = true;
        Platform.getInstance().getRenderer().onAttach(this);
        Screen form = getComponentForm();
        // Animated components are registered only if they are already inside a form at this point.
        if (isAnimated() && form != null)
            form.registerAnimated(this);
    }

    void detachChildren() {
        // Only the flag is reset; a registration made by attachChildren is not undone here.
        initialized = false;
    }

    public boolean isInitialized() {
        return initialized;
    }

    protected void setShouldLayout(boolean layout) {
        // Passing false never clears a pending dirty flag.
        if (layout)
            sizeDirty = true;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        repaint();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        // Unlike setEnabled, this does not repaint.
        this.visible = visible;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    protected boolean isFocusable() {
        // Disabled or hidden components never take focus, whatever focusable says.
        return focusable && enabled && visible;
    }

    public boolean hasFocus() {
        return focused;
    }

    /** Focus listeners (the look and feel, for scrolling labels) hear every change. */
    public void setFocus(boolean focused) {
        // Listeners are told even when the value does not change.
        this.focused = focused;
        if (focusListeners != null)
            focusListeners.dispatchMessage(this);
    }

    /** The look and feel listens to focus changes to start and stop scrolling text. */
    final void setPainter(ComponentPainter painter) {
        // Created with the first painter, so components without one carry no dispatcher.
        if (focusListeners == null)
            focusListeners = new EventDispatcher();
        focusListeners.addListener(painter);
    }

    public boolean isFocusPainted() {
        return true;
    }

    public boolean isScrollable() {
        return false;
    }

    public boolean isDragActivated() {
        return dragActivated;
    }

    /** True for components that must hear needsUpdate every frame while shown. */
    public boolean isAnimated() {
        return false;
    }

    /** True while the component takes every key itself (a text field being edited). */
    public boolean canFocus() {
        return false;
    }

    public boolean needsUpdate() {
        return false;
    }

    public void paint(Painter painter) {
    }

    /**
     * Paints background, content and border within the bounds; the painter's origin is the
     * parent's.
     */
    public void paintComponent(Painter painter) {
        int cx = painter.getClipX();
        int cy = painter.getClipY();
        int cw = painter.getClipWidth();
        int ch = painter.getClipHeight();
        // Nothing outside the clip is painted: the alpha fills (drawRGB) do not keep to the clip.
        if (!visible || x >= cx + cw || y >= cy + ch || x + width <= cx || y + height <= cy)
            return;
        // The caller's clip is saved above and restored at the end, so siblings paint under their
        // own clip.
        painter.clipRect(x, y, width, height);
        Drawer drawer = style.getDrawer();
        if (drawer == null)
            drawer = new TiledPainter(this);
        drawer.onDraw(painter, getBounds());
        // Content is painted after the background and before the border, so the border stays on
        // top.
        paint(painter);
        Border border = getBorder();
        if (border != null)
            border.paint(painter, this);
        painter.setClip(cx, cy, cw, ch);
    }

    /**
     * Paints this component alone, as the render loop does for a queued repaint. With background,
     * the whole form is painted clipped to this component, so whatever lies below it shows
     * through its transparent parts.
     */
    public void paintComponent(Painter painter, boolean background) {
        Screen form = getComponentForm();
        if (background && form != null) {
            painter.clipRect(getLeft(), getTop(), width, height);
            // The form's paint covers this component too, so it is not painted a second time.
            form.paintComponent(painter);
            return;
        }
        // paintComponent(Painter) works in parent coordinates, so the painter is moved to the
        // parent's absolute origin first.
        int ox = parent == null ? 0 : parent.getLeft() - parent.getScrollX();
        int oy = parent == null ? 0 : parent.getTop() - parent.getScrollY();
        painter.translate(ox, oy);
        paintComponent(painter);
        // Undoes the shift so the caller's painter is left unchanged.
        painter.translate(-ox, -oy);
    }

    protected Border getBorder() {
        return style.getBorder();
    }

    /** Queues a repaint when this component is on the screen now showing. */
    public void repaint() {
        Screen form = this instanceof Screen ? (Screen) this : getComponentForm();
        if (form == null || !form.isVisible() || !initialized)
            return;
        ScreenManager.getInstance().queuePaint(this);
    }

    /** The region to clip the next queued repaint to, or null for the whole component. */
    public Rect getDirtyRegion() {
        return dirtyRegion;
    }

    public void setDirtyRegion(Rect region) {
        dirtyRegion = region;
    }

    public int getScrollX() {
        return scrollX;
    }

    public int getScrollY() {
        return scrollY;
    }

    /** Scrolls the least amount that brings rect (in this component's coordinates) into view. */
    protected void scrollRectToVisible(Rect rect, Component target) {
        int rw = rect.getSize().getWidth();
        int rh = rect.getSize().getHeight();
        if (rect.getX() < scrollX)
            scrollX = rect.getX();
        else if (rect.getX() + rw > scrollX + width)
            scrollX = Math.min(rect.getX(), rect.getX() + rw - width);
        if (rect.getY() < scrollY)
            scrollY = rect.getY();
        else if (rect.getY() + rh > scrollY + height)
            scrollY = Math.min(rect.getY(), rect.getY() + rh - height);
        repaint();
    }

    public void keyPressed(int keyCode) {
    }

    public void keyReleased(int keyCode) {
    }

    public void pointerPressed(int px, int py) {
        lastPointerX = px;
        lastPointerY = py;
    }

    /** A drag on a scrollable component scrolls it by the distance moved. */
    public void pointerDragged(int px, int py) {
        if (isScrollable()) {
            dragActivated = true;
            // Dragging left or up scrolls forward; the scroll is clamped only at 0.
            scrollX = Math.max(0, scrollX + lastPointerX - px);
            scrollY = Math.max(0, scrollY + lastPointerY - py);
            repaint();
        }
        // Updated even when not scrollable, so the next drag's delta starts from here.
        lastPointerX = px;
        lastPointerY = py;
    }

    public void pointerReleased(int px, int py) {
        dragActivated = false;
    }

    /** Text typed in the native text box arrives here. */
    protected void onText(String text) {
    }

    /** Called after onText when the text box is accepted. */
    public void finish() {
    }

    /** A soft key the form forwards while this component drives it. */
    public void softKeyPressed(int keyCode) {
    }

    protected String describe() {
        return "x=" + x + " y=" + y + " width=" + width + " height=" + height;
    }

    protected String getTypeName() {
        return "Component";
    }

    public String toString() {
        // For example, "Component[x=0 y=0 width=10 height=20]".
        return getTypeName() + "[" + describe() + "]";
    }
}
