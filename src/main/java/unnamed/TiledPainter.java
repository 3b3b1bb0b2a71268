/*
 * Background drawer with two modes. With a child drawer set, it paints the optional background
 * screen and then delegates either with the full clip or, in offset mode, with a rectangle the
 * size of the tile-set screen while the painter is shifted by its origin y. Without a child it
 * fills the clip from the owner's style: a background image, either scaled to the clip or tiled
 * from its corner, or else the selected or normal background color at the style's transparency,
 * depending on focus.
 */
package unnamed;

public final class TiledPainter implements Drawer {
    private Component owner;
    private Drawer child;
    private Screen background;
    private Screen tileSet;
    private boolean offsetMode;

    public TiledPainter(Component owner) {
        this.owner = owner;
    }

    public TiledPainter(Component owner, Screen tileSet, Drawer child) {
        this.owner = owner;
        this.child = child;
        this.tileSet = tileSet;
    }

    public final void setOffsetMode(boolean mode) {
        offsetMode = mode;
    }

    public final void setBackground(Screen bg) {
        background = bg;
    }

    public final void onDraw(Painter painter, Rect clipRect) {
        int componentWidth, componentHeight, originX, originY;
        int xOffset, yOffset;

        if (child != null) {
            if (background != null)
                background.paint(painter);
            Size cs = clipRect.getSize();
            xOffset = cs.getWidth();
            yOffset = cs.getHeight();
            originX = clipRect.getX();
            originY = clipRect.getY();

            if (offsetMode) {
                componentWidth = tileSet.getWidth();
                componentHeight = tileSet.getHeight();
                // xOffset is reused to hold the painter's origin y; translating by its negative
                // before the child and by the same amount after leaves the painter's translation
                // unchanged once the child returns.
                xOffset = painter.getOriginY();
                painter.translate(0, -xOffset);
                child.onDraw(painter, new Rect(0, 0, componentWidth, componentHeight));
                painter.translate(0, xOffset);
            } else {
                child.onDraw(painter, new Rect(originX, originY, xOffset, yOffset));
            }
        } else {
            Style style = owner.getStyle();
            originX = clipRect.getX();
            originY = clipRect.getY();
            xOffset = clipRect.getSize().getWidth();
            yOffset = clipRect.getSize().getHeight();

            // An empty clip draws nothing.
            if (xOffset <= 0 || yOffset <= 0)
                return;

            PixelImage img;
            if ((img = style.getBgImage()) != null) {
                if (owner.getStyle().isImageScaled()) {
                    // The scaled copy becomes the style's image, so the next draw at the same clip
                    // size finds matching dimensions and does not rescale.
                    if (img.getWidth() != xOffset || img.getHeight() != yOffset)
                        style.setBgImage(img.getScaled(xOffset, yOffset), true);
                    painter.drawImage(style.getBgImage(), originX, originY);
                } else {
                    componentWidth = img.getWidth();
                    componentHeight = img.getHeight();
                    // Tiles from the clip's corner in steps of the image size, and the last row
                    // and column may run past the clip. Example: a 30x20 image over a 70x50 clip
                    // draws at x 0, 30, 60 and y 0, 20, 40, nine draws.
                    for (int x = 0; x < xOffset; x += componentWidth) {
                        for (int y = 0; y < yOffset; y += componentHeight) {
                            painter.drawImage(style.getBgImage(), originX + x, originY + y);
                        }
                    }
                }
            } else if (owner.hasFocus() && owner.isFocusPainted()) {
                painter.setColor(style.getSelectedBgColor());
                painter.fillAlpha(originX, originY, xOffset, yOffset, style.getTransparency());
            } else {
                painter.setColor(style.getBgColor());
                painter.fillAlpha(originX, originY, xOffset, yOffset, style.getTransparency());
            }
        }
    }
}
