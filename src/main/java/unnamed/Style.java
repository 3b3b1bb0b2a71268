package unnamed;

/**
 * Look of one component. Side indexes: 0 top, 1 left, 2 bottom, 3 right. Insets are the space
 * inside the component's bounds, paddings the space around them.
 */
public final class Style {
    private int fgColor, bgColor, selectedFgColor, selectedBgColor;
    private int transparency;
    private FontBase font;
    /**
     * Four entries each, indexed by side as in the class comment.
     */
    private int[] inset = new int[4];
    private int[] padding = new int[4];
    private PixelImage bgImage;
    private boolean imageScaled;
    private Border border;
    private Drawer drawer;

    /**
     * One inset value goes to all four sides; padding starts at 0.
     */
    Style(int fg, int bg, int selectedFg, int selectedBg, int transparency, int inset, Border border) {
        this.fgColor = fg;
        this.bgColor = bg;
        this.selectedFgColor = selectedFg;
        this.selectedBgColor = selectedBg;
        this.transparency = transparency;
        setInset(inset, inset, inset, inset);
        this.border = border;
    }

    /** A copy, so one component's changes never reach another's. */
    Style(Style s) {
        // Inset is passed as 0 only because the copy below overwrites it.
        this(s.fgColor, s.bgColor, s.selectedFgColor, s.selectedBgColor, s.transparency, 0, s.border);
        // Copied element by element, so the copy gets its own inset and padding arrays.
        System.arraycopy(s.inset, 0, inset, 0, 4);
        System.arraycopy(s.padding, 0, padding, 0, 4);
        // font, bgImage and border are shared by reference. drawer is not copied, so the copy
        // starts with none.
        font = s.font;
        bgImage = s.bgImage;
        imageScaled = s.imageScaled;
    }

    /**
     * side must be 0..3, or the array access throws.
     */
    public int getInset(int side) {
        return inset[side];
    }

    public void setInset(int top, int left, int bottom, int right) {
        inset[0] = top;
        inset[1] = left;
        inset[2] = bottom;
        inset[3] = right;
    }

    public int getPadding(int side) {
        return padding[side];
    }

    public void setPadding(int top, int left, int bottom, int right) {
        padding[0] = top;
        padding[1] = left;
        padding[2] = bottom;
        padding[3] = right;
    }

    /** Falls back to the default font while none is set. */
    public FontBase getFont() {
        return font == null ? FontBase.getDefault() : font;
    }

    public void setFont(FontBase font) {
        this.font = font;
    }

    public int getFgColor() {
        return fgColor;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int color) {
        bgColor = color;
    }

    public int getSelectedFgColor() {
        return selectedFgColor;
    }

    public void setSelectedFgColor(int color) {
        selectedFgColor = color;
    }

    public int getSelectedBgColor() {
        return selectedBgColor;
    }

    /** 0 leaves the background unpainted, 255 (-1 as a byte) paints it opaque. */
    public byte getTransparency() {
        return (byte) transparency;
    }

    public void setTransparency(int value, boolean override) {
        // Keeps only the low 8 bits: 256 becomes 0 and -1 becomes 255. override is not used.
        transparency = value & 0xff;
    }

    public PixelImage getBgImage() {
        return bgImage;
    }

    /** scaled: the image is stretched over the area instead of tiled. */
    public void setBgImage(PixelImage image, boolean scaled) {
        bgImage = image;
        imageScaled = scaled;
    }

    public boolean isImageScaled() {
        return imageScaled;
    }

    public Border getBorder() {
        return border;
    }

    public void setBorder(Border border) {
        this.border = border;
    }

    /** Sets the background painter; null paints the plain colour or image. */
    public void setDrawer(Drawer drawer) {
        this.drawer = drawer;
    }

    Drawer getDrawer() {
        return drawer;
    }
}
