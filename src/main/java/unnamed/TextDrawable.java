package unnamed;

public final class TextDrawable extends Painter2 {
    private final int fontId;
    private final String text;

    TextDrawable(int fontId, String text) {
        this.fontId = fontId;
        this.text = text;
    }

    /**
     * The painter's colour is saved and restored, so the caller's colour survives. The returned
     * width is measured with baseFont.
     */
    public final int render(Painter painter, FontBase baseFont, int x, int y) {
        int saved = painter.getColor();
        painter.setColor(fontId);
        painter.drawString(text, x, y);
        painter.setColor(saved);
        return baseFont.measureText(text);
    }

    public final String toString() {
        return text;
    }
}
