/*
 * Canvas that pops up a centered 3x3 picker over numbered icons and lets the user choose one by
 * digit key or by tap. The chosen DataList entry is wrapped in braces, appended to the target
 * TextField or TextBox, and the parent screen is shown again. paint computes the box size once,
 * draws the grid and stores each cell's tap rectangle in pointerMap, which pointerPressed later
 * hit-tests. page is static, so the page shown carries over between pickers; left/right keys or
 * taps beside the box change it. clearBox needs the Graphics saved by the first paint.
 */
package unnamed;

import cn.mitabex.chatbot.Mitabex;
import cn.mitabex.chatbot.Utils;

import java.util.Hashtable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;

public final class NumberPickerCanvas extends Canvas 
{
	private Displayable parent = null;
	private Display display = null;
	private Object target = null;
	private Graphics graphics = null;
	private Command backCommand = new Command("返回", Command.CANCEL, 1);
	private static Font smallFont;
	private Hashtable pointerMap = new Hashtable();

	/**
	 * Box edges, refreshed on each paint and read by pointerPressed; they stay -1 until the first
	 * paint.
	 */
	private int boxLeft = -1;
	private int boxRight = -1;
	private int boxTop = -1;
	private int boxBottom = -1;

	/**
	 * page is 1-based, and entries and icons on page p start at index (p-1)*9.
	 */
	private static int page;
	/**
	 * Box size, computed once on the first paint; -1 means not yet computed.
	 */
	private int boxWidth = -1;
	private int boxHeight = -1;

	// registers the class and sets up the static state
	static {
		Static.regClass(6);
		cinitclone();
	}

	public static void cinitclone() {
		smallFont = Font.getFont(Font.FACE_SYSTEM,
				Font.STYLE_PLAIN, Font.SIZE_SMALL);
		page = 1;
	}

	public NumberPickerCanvas(Displayable parent, Object target) 
	{
		setFullScreenMode(false);
		this.target = target;
		this.parent = parent;
		display = Display.getDisplay(Mitabex.getInstance());
		addCommand(backCommand);

		setCommandListener(new ReturnCommandListener(this, parent));
	}

	protected final void paint(Graphics graphics) {
		if (this.graphics == null) {
			this.graphics = graphics;
		}
		// Width fits three cells of padding, icon and digit: with "9" 6 px wide, (10+16+6)*3+2 =
		// 98, widened if the title text plus 2 is wider.
		if (boxWidth == -1) {
			int padding = 2;
			int iconWidth = 16;
			int iconPadding = 10;
			int boxCharsAcross = 3;
			int width = (iconPadding + iconWidth + smallFont.stringWidth("9"))
					* boxCharsAcross + padding;

			// preferred with
			int preferredWidth = smallFont.stringWidth("按数字键选择") + padding;
			if (width < preferredWidth) {
				width = preferredWidth;
			}
			boxWidth = width;
		}

		if (boxHeight == -1) {
			int linePadding = 10;
			int vRows = 4;
			int lineHeight = 16;

			int lineHeightMax = lineHeight > smallFont.getHeight() ? lineHeight
					: smallFont.getHeight();

			// With a 12 px font the row height is max(16,12)=16, so height = 20 + 64 + 20 = 104.
			int height = 2 * linePadding + lineHeightMax * vRows + 2 * linePadding;

			boxHeight = height;
		}
		Font f = smallFont;

		// Centering offsets are recomputed on each paint so the hit rectangles follow the current
		// canvas size.
		int wd = (getWidth() - boxWidth) / 2;
		int hd = (getHeight() - boxHeight) / 2;
		boxLeft = wd;
		boxRight = boxLeft + boxWidth;

		boxTop = hd;
		boxBottom = boxTop + boxHeight;

		int old = graphics.getColor();
		Font oldf = graphics.getFont();
		graphics.setColor(0);
		graphics.drawRect(wd, hd, boxWidth, boxHeight);
		graphics.fillRect(wd + 2, hd + 2, boxWidth - 3,
				f.getHeight() + 10);
		graphics.setColor(0xffffff);
		graphics.setFont(f);
		graphics.drawString("按数字键选择", getWidth() / 2, hd + 2 + 5, Graphics.HCENTER
				| Graphics.TOP);

		int w = wd + 5;
		int h = hd + f.getHeight() + 15 + 2;
		int wbackup = w;
		graphics.setColor(0);
		int pl = 16;
		int iconWidth = f.stringWidth("9");
		// Cells run left to right; after every third digit w returns to the left edge and h drops
		// one row.
		for (int i = 1; i <= 9; i++) {
			int rx = w;
			int ry = h;
			int rw = iconWidth + pl;
			int rh = f.getHeight() > pl ? f.getHeight() : pl;
			// Hit rectangles are stored only when the device reports pointer support, because
			// pointerPressed ignores taps otherwise.
			if(hasPointerEvents()) {
				pointerMap.put(new Integer(i),new Rect(rx,ry, new Size(rw,rh)));
			}
			graphics.drawString(String.valueOf(i), w, h, Graphics.LEFT | Graphics.TOP);
			// The icon number follows the page: page 2, digit 1 draws icon 9.
			Utils.drawIconToGraphics(graphics, w + iconWidth, h,
					(page - 1) * 9 + i - 1);
			if (i % 3 == 0) {
				w = wbackup;
				h += (f.getHeight() > pl ? f.getHeight() : pl) + 10;

			} else {
				w += f.stringWidth(String.valueOf(i)) + 10 + pl;
			}
		}
		graphics.setFont(oldf);
		graphics.setColor(old);
	}

	protected final void keyPressed(int keyCode) {
		super.keyPressed(keyCode);
		int rawAction = getGameAction(keyCode);
		// left and right game actions, unless the key is '4' or '6'
		boolean overLeft = (rawAction == LEFT && keyCode != '4');
		boolean overRight = (rawAction == RIGHT && keyCode != '6');
		// Keypads often report 4 and 6 as LEFT and RIGHT, so excluding them keeps those digits as
		// picks; the page cycles 1, 2, 3, 4, then back to 1, and clearBox blanks the old grid
		// before the repaint.
		if (overLeft || overRight) {
			page = (page % 4) + 1;
			clearBox();
			return;
		}

		if ((keyCode >= '1' && keyCode <= '9')) {
			// Key '5' on page 2 gives pos 9 + 4 = 13, so entry 13 is inserted as "{...}" after the
			// existing text.
			int pos = (page - 1) * 9 + keyCode - '1';
			String s = "{" + DataList.getEntry(pos) + "}";
			String org = getTargetText();
			setTargetText(org + s);
			// Showing the parent again ends the picker after a single insertion.
			display.setCurrent(parent);
		}
	}

	/**
	 * Only TextField and TextBox targets are written; any other target is left unchanged.
	 */
	private void setTargetText(String s) {
		if (target instanceof TextField) {
			((TextField) target).setString(s);
		} else if (target instanceof TextBox) {
			((TextBox) target).setString(s);
		}
	}

	/**
	 * Returns null when the target is neither a TextField nor a TextBox.
	 */
	private String getTargetText() {
		String result = null;
		if (target instanceof TextField) {
			result = ((TextField) target).getString();
		} else if (target instanceof TextBox) {
			result = ((TextBox) target).getString();
		}
		return result;
	}

	/**
	 * Relies on the Graphics saved by the first paint, so it must not run before the canvas has
	 * been painted; it fills the box white and then requests a full repaint.
	 */
	private void clearBox() {
		int old = graphics.getColor();
		graphics.setColor(0xffffff);
		int wd = (getWidth() - boxWidth) / 2;
		int hd = (getHeight() - boxHeight) / 2;
		graphics.fillRect(wd, hd, boxWidth, boxHeight);
		graphics.setColor(old);
		repaint();
	}

	protected final void pointerPressed(int x, int y) {
		super.pointerPressed(x, y);
		if (!hasPointerEvents()) {
			return;
		}
		// A tap beside the box within its vertical span turns the page with page % 2 + 1, so pages
		// 1 and 2 swap, while 3 goes to 2 and 4 goes to 1.
		if (x < boxLeft || x > boxRight) {
			if (y > boxTop && y < boxBottom) {
				page = (page % 2) + 1;
				clearBox();
				return;
			}
		}
		// Taps above or below the box are ignored.
		if (y < boxTop || y > boxBottom) {
			return;
		}
		// Hit-tests the rectangles stored by the last paint, edges inclusive; the first matching
		// digit wins.
		for (int i = 1; i <= 9; i++) {
			Object obj = pointerMap.get(new Integer(i));
			if (obj != null) {
				Rect rect = (Rect) obj;
				int rx = rect.getX();
				int ry = rect.getY();
				Size size = rect.getSize();
				int rw = size.getWidth();
				int rh = size.getHeight();
				
				if (x >= rx && x <= rx+rw && y >= ry && y <= ry + rh) {
					int pos = (page - 1) * 9 + i - 1;
					String s = "{" + DataList.getEntry(pos) + "}";
					String org = getTargetText();
					setTargetText(org + s);
					display.setCurrent(parent);
					break;
				}
			}
		}

	}

	/**
	 * Drops the static font and sets page to 0; cinitclone must run again before the next paint,
	 * because paint reads smallFont.
	 */
	public static void clears() {
		smallFont = null;
		page = 0;
	}

	/**
	 * Package-level accessors that expose private fields to other classes in this package.
	 */
	static Displayable getParent(NumberPickerCanvas canvas) {
		return canvas.parent;
	}

	static Command getBackCommand(NumberPickerCanvas canvas) {
		return canvas.backCommand;
	}

	static Display getDisplay(NumberPickerCanvas canvas) {
		return canvas.display;
	}
}
