package unnamed;

import java.util.Hashtable;

/**
 * Holds the look and feel: the renderer, the named styles and the localized strings. Each
 * getStyle call returns a fresh copy of the named style, or of the default one for unknown names.
 */
public final class Platform {
    /**
     * Created by the first getInstance call and kept for the rest of the run.
     */
    private static Platform instance;
    private ScrollRenderer renderer = new ComponentPainter();
    private Hashtable styles = new Hashtable();
    private Style defaultStyle = new Style(0xffffff, 0x000000, 0xffffff, 0x3366cc, 0, 2, null);

    private Platform() {
        // This one Border instance is shared by every framed style.
        Border frame = new Border(0x808080, false);
        styles.put("Button", new Style(0xffffff, 0x202020, 0xffffff, 0x3366cc, 255, 2, frame));
        styles.put("TextField", new Style(0x000000, 0xffffff, 0x000000, 0x3366cc, 255, 2, frame));
        styles.put("TextArea", new Style(0x000000, 0xffffff, 0x000000, 0x3366cc, 255, 2, frame));
        styles.put("ComboBox", new Style(0x000000, 0xffffff, 0x000000, 0x3366cc, 255, 2, frame));
        styles.put("ComboBoxItem", new Style(0x000000, 0xffffff, 0x000000, 0x3366cc, 0, 0, null));
        styles.put("Dialog", new Style(0xffffff, 0x202040, 0xffffff, 0x3366cc, 230, 2, frame));
        styles.put("DialogTitle", new Style(0xffffff, 0x3366cc, 0xffffff, 0x3366cc, 255, 2, null));
        styles.put("DialogBody", new Style(0xffffff, 0x202040, 0xffffff, 0x202040, 0, 2, null));
        styles.put("Title", new Style(0xffffff, 0x3366cc, 0xffffff, 0x3366cc, 255, 2, null));
        styles.put("Form", new Style(0xffffff, 0x000000, 0xffffff, 0x3366cc, 255, 0, null));
        // Scroll is the only style given its own padding, 1 on each side.
        Style scroll = new Style(0x808080, 0x202020, 0x808080, 0x202020, 255, 1, null);
        scroll.setPadding(1, 1, 1, 1);
        styles.put("Scroll", scroll);
        styles.put("ScrollThumb", new Style(0xc0c0c0, 0x808080, 0xc0c0c0, 0x808080, 255, 0, null));
    }

    public static Platform getInstance() {
        if (instance == null)
            instance = new Platform();
        return instance;
    }

    /** No string bundle is loaded, so every key gives its default text. */
    public String localize(String key, String defaultValue) {
        return defaultValue;
    }

    public Style getStyle(String name) {
        // A null name is looked up no further and falls back to defaultStyle, as an unknown name
        // does.
        Style s = name == null ? null : (Style) styles.get(name);
        return new Style(s == null ? defaultStyle : s);
    }

    public ScrollRenderer getRenderer() {
        return renderer;
    }
}
