package unnamed;

/**
 * One line of text with an optional icon. Text too long for the width is cut with "..." or,
 * while focused, scrolled as a ticker.
 */
public class Item extends Component {
    private String text;
    private PixelImage icon;
    private int alignment;
    private boolean autoSize;
    private boolean ticking;
    private boolean rightToLeft;
    private long tickDelay;
    private long lastTick;
    private int offsetX;

    public Item(String text) {
        this.text = text;
        setFocusable(false);
    }

    public Item(PixelImage icon) {
        // An icon-only item has empty text, not null.
        this("");
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        // Marks the size stale so the next layout measures the new text.
        setSizeDirty(true);
        repaint();
    }

    public PixelImage getIcon() {
        return icon;
    }

    public void setIcon(PixelImage icon) {
        this.icon = icon;
        setSizeDirty(true);
        repaint();
    }

    /** 0 left, 1 centred vertically, 3 right, 4 centred both ways. */
    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public int getAlignment() {
        return alignment;
    }

    /** 0 text above, 1 text left of, 2 text below, 3 text right of the icon. */
    public int getTextPosition() {
        return 3;
    }

    /** 0 top, 4 centre. */
    public int getVerticalAlign() {
        return 4;
    }

    public int getGap() {
        return 2;
    }

    /** An auto-sized item is measured to its whole text and never cut with "...". */
    public void setAutoSize(boolean autoSize) {
        this.autoSize = autoSize;
        // No repaint here, unlike setText and setIcon.
        setSizeDirty(true);
    }

    public boolean canTruncate() {
        return !autoSize;
    }

    /** Starts the ticker: the text moves one pixel every delayMs. */
    public void scheduleUpdate(long delayMs, boolean rightToLeft) {
        this.tickDelay = delayMs;
        this.rightToLeft = rightToLeft;
        this.lastTick = System.currentTimeMillis();
        this.ticking = true;
        // With no form yet, ticking is set but nothing registers the item for animation.
        Screen form = getComponentForm();
        if (form != null)
            form.registerAnimated(this);
    }

    public boolean isAutoOffset() {
        return ticking;
    }

    public void resetOffset() {
        // Stops the ticker and puts the text back at its start position.
        ticking = false;
        offsetX = 0;
        Screen form = getComponentForm();
        if (form != null)
            form.deregisterAnimated(this);
        repaint();
    }

    public int getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(int offsetX) {
        // Only stores the value, and unlike setText no repaint is requested.
        this.offsetX = offsetX;
    }

    public boolean needsUpdate() {
        long now = System.currentTimeMillis();
        // Moves at most one pixel per call, however much time has passed. A delay of 0 moves on
        // every call.
        if (!ticking || now - lastTick < tickDelay)
            return false;
        lastTick = now;
        // Right-to-left makes the offset fall, for example 0, then -1, then -2.
        offsetX += rightToLeft ? -1 : 1;
        return true;
    }

    /** Hook run when the item is activated. */
    void fireAction() {
    }

    public void paint(Painter painter) {
        Platform.getInstance().getRenderer().paintItem(painter, this);
    }

    protected Size computeSize() {
        return Platform.getInstance().getRenderer().computeSize(this);
    }

    protected String getTypeName() {
        return "Label";
    }
}
