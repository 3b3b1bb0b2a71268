package unnamed;

import java.util.Hashtable;

/**
 * FontBase represents an abstract font, which can be used to measure and draw
 * text. Fonts are device dependent, i.e. will be loaded or created by
 * platform-dependent code.<br>
 */
public abstract class FontBase {

	/**
	 * The default font instance
	 */
	private static FontBase instance;

	/**
	 * Maps to loaded font types
	 */
	private static Hashtable fontCache;

	protected FontBase() {
	}

	/**
	 * Find a Font by its type name
	 * @return corresponding font, null if type doesn't exist
	 */
	public static FontBase findFont(String typeName) {
		// After clears, fontCache is null until cinitclone runs, so this and register throw
		// NullPointerException.
		return (FontBase) fontCache.get(typeName);
	}

	public void raiseAlpha(byte b) {
	}

	public static FontBase register(String name, PixelImage image,
			int[] rightMarginAdvances, int[] charLeftClip, String charset) {
		FontBase f = new GlyphFont(image, rightMarginAdvances, charLeftClip,
				charset);
		fontCache.put(name, f);
		return f;
	}

	/**
	 * Create a new platform dependent font instance for the given attributes.
	 */
	public static FontBase create(int face, int style, int size) {
		// Returns a new instance on every call; nothing is cached.
		FontBase f = new SystemFont(face, style, size);
		return f;
	}

	public abstract int charAdvance(char ch);

	/**
	 * Sums charAdvance over length chars starting at posStart, with no spacing between characters.
	 */
	public int measureChars(char[] p, int posStart, int length) {
		int result = 0;
		for (int i = 0; i < length; i++) {
			char c = p[i + posStart];
			int charLength = charAdvance(c);
			result += charLength;
		}
		return result;
	}

	/**
	 * Measures the width of given text. Subclasses
	 * should override this for better performance
	 */
	public int measureRange(String text, int posStart, int length) {
		return measureChars(text.toCharArray(), posStart, length);
	}

	/**
	 * Return the width of the text in pixels
	 */
	public int measureText(String text) {
		// null or empty text measures 0.
		if (text == null || text.length() == 0)
			return 0;
		return measureRange(text, 0, text.length());
	}

	public abstract int getHeight();

	abstract void drawChar(Painter g, char c, int x, int y);

	public static FontBase getDefault() {
		if (instance == null) {
			// Also re-resolves the default after clears.
			instance = SystemFont.defaultFont;
		}
		return instance;
	}

	/**
	 * Draw text at x, y using g
	 */
	void drawChars(Painter g, char[] c, int posStart, int posEnd, int x, int y) {
		// posEnd is a count, not an end index: posStart 2 and posEnd 3 draw indexes 2, 3 and 4.
		for (int i = 0; i < posEnd; i++) {
			char ch = c[posStart + i];
			drawChar(g, ch, x, y);
			x += charAdvance(ch);
		}
	}

	public static void clears() {
		instance = null;
		fontCache = null;
	}

	static {
		Static.regClass(16);
		cinitclone();
	}

	public static void cinitclone() {
		fontCache = new Hashtable();
	}

}
