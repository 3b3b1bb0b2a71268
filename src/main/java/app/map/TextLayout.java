package app.map;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TextLayout {

    public int startIndex = -1;
    public int endIndex = -1;
    public int lineWidth;
    public int lineHeight;
    public String pendingText;
    public String segments;
    public int scrollOffset;
    public static char lastColor;
    public static int[] palette;
    public char digitFallback = '0';

    static {
        Static.regClass(2);
        cinitclone();
    }

    // Maps a color digit '0'..'9' to an RGB value; anything else is white.
    private static int colorFor(int ch) {
        return ch >= '0' && ch <= '9' ? palette[ch - '0'] : 0xFFFFFF;
    }

    // Lays out one line starting at 'start' into tab-separated segments:
    // "\u001b<digit>" color change, "\u0001n" icon, "\u0002n" small icon, "\u0003key" image, else plain text.
    public final int wrapText(String text, int start, int maxWidth, char escape) {
        StringBuffer buf = new StringBuffer(text.length() - start + 1);
        buf.append('\u001b');
        buf.append(escape);
        buf.append('\t');
        int pos = start;
        this.scrollOffset = 0;
        this.lineWidth = 0;
        this.segments = "";
        this.lineHeight = GameMain.fontHeight + 2;
        lastColor = escape;

        while (pos < text.length()) {
            char ch = text.charAt(pos);
            int width;
            if (ch == '\u001b') {
                ++pos;
                if (pos < text.length()) {
                    buf.append('\t');
                    buf.append(ch);
                    ch = text.charAt(pos);
                    buf.append(ch);
                    buf.append('\t');
                    lastColor = ch;
                }
            } else if (ch == '{') {
                int end = text.indexOf('}', pos);
                if (end > pos) {
                    if (end > pos + 1) {
                        String key = text.substring(pos + 1, end);
                        String code = null;
                        width = 16;
                        int height = 16;
                        if (!key.startsWith("`")) {
                            int idx;
                            for (idx = 0; idx < GameMain.iconNames.length; ++idx) {
                                if (key.equals(GameMain.iconNames[idx])) {
                                    code = "\u0001" + idx;
                                    break;
                                }
                            }

                            if (idx >= GameMain.iconNames.length) {
                                for (idx = 0; idx < GameMain.smallIconNames.length; ++idx) {
                                    if (key.equals(GameMain.smallIconNames[idx])) {
                                        width = 10;
                                        height = 10;
                                        code = "\u0002" + idx;
                                        break;
                                    }
                                }
                            }
                        } else {
                            key = key.substring(1);
                            Image img = (Image) GameMain.images.get(key);
                            if (img != null) {
                                width = img.getWidth();
                                height = img.getHeight();
                                code = "\u0003" + key;
                            }
                        }

                        if (code != null) {
                            if (this.lineWidth + width >= maxWidth && this.lineWidth != 0) {
                                break;
                            }

                            buf.append('\t');
                            buf.append(code);
                            buf.append('\t');
                            this.lineWidth += width;
                            if (this.lineHeight < height) {
                                this.lineHeight = height;
                            }
                        }
                    }

                    pos = end;
                } else {
                    pos = text.length();
                }
            } else if (ch == '\u0018') {
                buf.append('\t');
                buf.append(text.substring(pos));
                ++pos;
                break;
            } else if (ch == '\u001a') {
                ++pos;
                break;
            } else {
                width = GameMain.font.charWidth(ch);
                if (this.lineWidth + width > maxWidth) {
                    break;
                }

                this.lineWidth += width;
                buf.append(ch);
            }

            ++pos;
        }

        buf.append('\t');
        this.segments = buf.toString();
        return pos;
    }

    public final void drawLine(Graphics g, int color, int x0, int y0, int clipX, int clipW, boolean scroll) {
        int x = x0 + this.scrollOffset;

        int end;
        int position;
        int idx;
        for (position = 0; (end = this.segments.indexOf(9, position)) >= position; position = end + 1) {
            if (end > position) {
                String partText = this.segments.substring(position, end);
                if (partText.startsWith("\u001b")) {
                    color = colorFor(partText.charAt(1));
                } else if (partText.startsWith("\u0003")) {
                    if (GameMain.images != null) {
                        String key = partText.substring(1);
                        Image img = (Image) GameMain.images.get(key);
                        if (img != null) {
                            g.setClip(x, y0, this.lineWidth, this.lineHeight);
                            g.drawImage(img, x, y0, Graphics.TOP | Graphics.LEFT);
                            x += img.getWidth();
                        }
                    }
                } else if (partText.startsWith("\u0001")) {
                    idx = Integer.parseInt(partText.substring(1));
                    GameMain.ui.drawIcon(g, x, y0, idx);
                    x += 16;
                } else if (partText.startsWith("\u0002")) {
                    idx = Integer.parseInt(partText.substring(1));
                    GameMain.ui.drawSmallIcon(g, x, y0 + (this.lineHeight - 10) / 2, idx);
                    x += 10;
                } else {
                    if (partText.startsWith("\u0018")) {
                        break;
                    }

                    if (x < clipX) {
                        g.setClip(clipX, y0, clipW - clipX, this.lineHeight);
                    } else {
                        g.setClip(x, y0, clipW - x, this.lineHeight);
                    }

                    g.setColor(color);
                    g.drawString(partText, x, y0, Graphics.TOP | Graphics.LEFT);
                    x += GameMain.font.stringWidth(partText);
                }
            }
        }

        if (scroll) {
            if (this.scrollOffset >= -this.lineWidth) {
                this.scrollOffset -= 8;
            } else {
                this.scrollOffset = GameMain.screenWidth;
            }
        } else {
            this.scrollOffset = 0;
        }

    }

    public static void cinitclone() {
        palette = new int[]{0, 16711680, 16776960, 65280, 255, 16711935, 10485760, 160, 40960, 16777215};
    }

    public static void clears() {
        lastColor = '\0';
        palette = null;
    }

}
