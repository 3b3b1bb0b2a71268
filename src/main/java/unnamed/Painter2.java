package unnamed;

/**
 * Returns the horizontal advance of what it drew, so callers can place the next piece.
 */
public abstract class Painter2 {

    public abstract int render(Painter painter, FontBase font, int x, int y);

    /**
     * The style value becomes the TextDrawable's first field, which is used as the drawing colour.
     */
    public static Painter2 ofText(String text, int style) {
        return new TextDrawable(style, text);
    }

    public static Painter2 ofIndex(int index) {
        return new IndexedDrawable(index);
    }
}
