/*
 * Full-screen canvas that, on each paint, clears the screen to black and draws a white loading
 * message centred in a small system font. It restores the Graphics font and colour afterwards.
 */
package unnamed;

public final class LoadingScreen extends javax.microedition.lcdui.Canvas {
	protected final void paint(javax.microedition.lcdui.Graphics g) {
		super.setFullScreenMode(true);
		javax.microedition.lcdui.Font oldFont = g.getFont();
		// Style 0 is plain and size 8 is MIDP's small size, so centring uses this font's own
		// height and string width.
		javax.microedition.lcdui.Font font = javax.microedition.lcdui.Font.getFont(
				javax.microedition.lcdui.Font.FACE_SYSTEM, 0, 8);
		g.setFont(font);
		int height = font.getHeight();
		String loading = "加载中，请稍候";
		int w = font.stringWidth(loading);
		int x = (getWidth() - w) / 2;
		int y = (getHeight() - height) / 2;
		int old = g.getColor();
		g.setColor(0);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0xFFFFFF);
		g.drawString(loading, x, y, javax.microedition.lcdui.Graphics.LEFT | javax.microedition.lcdui.Graphics.TOP);
		g.setColor(old);
		g.setFont(oldFont);
		// Asks the canvas to process any pending repaint requests before paint returns.
		super.serviceRepaints();
	}
}
