package unnamed;

/**
 * Returns the horizontal advance of what it drew, so callers can place the next piece.
 */
public abstract class Drawable {

    /**
     * Returns the width to move x by, which DrawableLine adds after each item.
     */
    public abstract int render(Painter painter, FontBase font, int x, int y);

    /**
     * The text is drawn in the given colour.
     */
    public static Drawable ofText(String text, int color) {
        return new TextDrawable(color, text);
    }

    public static Drawable ofIndex(int index) {
        return new IndexedDrawable(index);
    }
}
