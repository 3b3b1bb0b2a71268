/*
 * Draws text in a fixed color, then restores the painter's previous color and returns the width
 * the given font measures for the text.
 */
package unnamed;

public final class TextDrawable extends Drawable {
    private final int color;
    private final String text;

    TextDrawable(int color, String text) {
        this.color = color;
        this.text = text;
    }

    public final int render(Painter painter, FontBase baseFont, int x, int y) {
        int saved = painter.getColor();
        painter.setColor(color);
        painter.drawString(text, x, y);
        // Restoring it keeps the caller's color for later drawing.
        painter.setColor(saved);
        return baseFont.measureText(text);
    }

    public final String toString() {
        return text;
    }
}
