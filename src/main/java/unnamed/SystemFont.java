/*
 * Adapter that implements FontBase on a MIDP Font, passing each measurement and drawing call to
 * that font. defaultFont is created in the static block from Font.getFont(0, 0, 8), the MIDP
 * system face, plain style and small size. clears sets it to null until cinitclone runs again.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public final class SystemFont extends FontBase
{

    private Font font;
    static FontBase defaultFont;

    static
    {
        Static.regClass(35);
        cinitclone();
    }

    public static void cinitclone()
    {
        defaultFont = new SystemFont(Font.getFont(0, 0, 8));
    }

    private SystemFont(Font font)
    {
        // Copies the face, style and size and asks Font.getFont for a matching font, instead of
        // keeping the given instance.
        this(font.getFace(), font.getStyle(), font.getSize());
    }

    public SystemFont(int face, int style, int size)
    {
        font = Font.getFont(face, style, size);
    }

    public final int charAdvance(char c)
    {
        return font.charWidth(c);
    }

    public final int measureChars(char chars[], int offset, int length)
    {
        return font.charsWidth(chars, offset, length);
    }

    /**
     * Measures end characters of text, starting at index start.
     */
    public final int measureRange(String text, int start, int end)
    {
        // Font.substringWidth reads its third argument as a length, so this measures
        // text.substring(start, start + end). For example, ("hello", 1, 3) measures "ell".
        return font.substringWidth(text, start, end);
    }

    public final int measureText(String text)
    {
        return font.stringWidth(text);
    }

    public final int getHeight()
    {
        return font.getHeight();
    }

    final void drawChar(Painter painter, char c, int x, int y)
    {
        // The font is set on the painter before the single character is drawn, while drawChars
        // passes the font along with the call.
        painter.setFont(font);
        painter.drawChar(c, x, y);
    }

    final void drawChars(Painter painter, char chars[], int offset, int length, int x, int y)
    {
        painter.drawChars(font, chars, offset, length, x, y);
    }

    public static void clears()
    {
        defaultFont = null;
    }

}
