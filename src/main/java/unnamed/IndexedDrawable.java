package unnamed;

import cn.mitabex.chatbot.Utils;

/**
 * An inline 16x16 icon from the icon sheet, drawn in a line of text.
 */
public final class IndexedDrawable extends Drawable {
    private final int index;

    IndexedDrawable(int index) {
        this.index = index;
    }

    public final int render(Painter painter, FontBase font, int x, int y) {
        Utils.drawIcon(painter, x, y, index);
        // The fixed 16-pixel advance matches the icon width, whatever the font.
        return 16;
    }
}
