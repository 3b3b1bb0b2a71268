/*
 * An abstract renderer that declares size and paint methods for each widget type and provides one
 * shared scrollbar painter. paintScrollbar draws a track down a component's right edge from the
 * Scroll style, then a thumb inside it from the ScrollThumb style, shrinking each by its style's
 * insets. barWidth and barHeight derive the track's extent from the Scroll style's insets and
 * paddings. The fields are set once in the constructor, and two of them have getters.
 */
package unnamed;

public abstract class ScrollRenderer
{
	private int bgColor;
    /**
     * paintState uses this colour for disabled components.
     */
    private int thumbColor;
    private boolean scrollable;
    private int scrollLength;
    
    public ScrollRenderer()
    {
    	bgColor = 0x7f000000;
        thumbColor = 0xcccccc;
        scrollable = true;
        scrollLength = 150;
    }
    
    public abstract Size computeSize(T9TextField gameUI);

    public abstract void paintTextField(Painter graphics, T9TextField gameUI);

    public abstract void paintTextFieldCursor(Painter graphics, T9TextField gameUI);

    public abstract void paintButton(Painter graphics, ButtonWidget gameUI);

    public abstract Size computeSize(ButtonWidget gameUI);

    public abstract void paintItem(Painter graphics, Item gameUI);

    public abstract Size computeSize(Item gameUI);

    public abstract Size computeSize(ItemList componentparams);
    
    public abstract void paintMultiLine(Painter graphics, MultiLineText gameUI);
    
    public abstract Component createTab(TabbedPane tabbedpanel, String s, PixelImage image, boolean flag, boolean flag1, Style style, Style style1, int i, int j, 
            Size size, Size size1);

    public abstract void paintTab(TabbedPane tabbedpanel, Painter graphics, Rect bounds, Size contentSize, int tabCount, int selectedIndex, Size tabSize, int scrollX, int scrollY);

    public abstract Size computeSize(MultiLineText gameUI);
    
    public abstract void paintCheckBox(Painter graphics, CheckBoxItem gameUI);

    public abstract Size computeSize(CheckBoxItem gameUI);

    public abstract void paintRadio(Painter graphics, RadioButton gameUI);

    public abstract Size computeSize(RadioButton gameUI);
    
    public abstract void paintChoice(Painter graphics, Choice gameUI);

    public abstract Size computeSize(Choice gameUI);

    public void onAttach(Component comp)
    {
    }
    
    /**
     * start and end scale the inner track height into the thumb's offset and its length. With an
     * inner height of 100, start 0.25 and end 0.5, the thumb is drawn 25 px down and is 50 px
     * tall.
     */
    public final void paintScrollbar(Painter graphics, Component comp, Fraction start, Fraction end)
    {
        // The track begins barWidth pixels left of the component's right edge and spans its full
        // height before insets.
        int j = (comp.getX() + comp.getWidth()) - barWidth();
        int k = comp.getY();
        int l = comp.getHeight();
        Style originalStyle = Platform.getInstance().getStyle("Scroll");
        Style scrollStyle = Platform.getInstance().getStyle("ScrollThumb");
        graphics.setColor(originalStyle.getBgColor());
        int i1 = barWidth();
        int k1 = originalStyle.getInset(1);
        int i2 = originalStyle.getInset(0);
        // Insets 1 and 3 reduce the width and insets 0 and 2 reduce the height, while 1 moves x
        // and 0 moves y, so indices 0 to 3 act as top, left, bottom and right.
        j += k1;
        i1 -= k1 + originalStyle.getInset(3);
        k += i2;
        l -= i2 + originalStyle.getInset(2);
        // An image track is scaled or tiled. Without an image, the track is a translucent fill
        // plus a rounded rectangle one pixel shorter at both top and bottom.
        if(originalStyle.getBgImage() != null)
        {
            tileImage(graphics, originalStyle, j, k, i1, l);
        } else
        {
            graphics.fillAlpha(j, k, i1, l, originalStyle.getTransparency());
            graphics.setColor(originalStyle.getFgColor());
            graphics.fillRoundRect(j, k + 1, i1, l - 2, 10, 10);
        }
        // The thumb is inset a second time, inside the already inset track, using ScrollThumb's
        // own insets.
        int l2 = scrollStyle.getInset(1);
        int j2 = scrollStyle.getInset(0);
        j += l2;
        i1 -= l2 + scrollStyle.getInset(3);
        k += j2;
        l -= j2 + scrollStyle.getInset(2);
        int panelHeight = (int)start.multiply(l).toLong();
        int viewHeight = (int)end.multiply(l).toLong();
        if(scrollStyle.getBgImage() != null)
        {
            tileImage(graphics, scrollStyle, j, k + panelHeight, i1, viewHeight);
        } else
        {
            graphics.setColor(scrollStyle.getFgColor());
            graphics.fillRoundRect(j, k + panelHeight, i1, viewHeight, 10, 10);
        }
    }

    /**
     * A scaled style draws one image resized to w by h. Otherwise the image repeats from x, y in
     * steps of its own size, so the last row and column can extend past w and h.
     */
    private static void tileImage(Painter graphics, Style style, int x, int y, int w, int h)
    {
        PixelImage image = style.getBgImage();
        if(image == null)
            return;
        if(style.isImageScaled())
        {
            // Draw the image once, scaled to the requested area
            if(image.getWidth() != w || image.getHeight() != h)
            {
            	image = image.getScaled(w, h);
            }
            graphics.drawImage(image, x, y);
            return;
        }
        int tileW = image.getWidth();
        int tileH = image.getHeight();
        for(int dx = 0; dx < w; dx += tileW)
        {
            for(int dy = 0; dy < h; dy += tileH)
            {
                graphics.drawImage(image, x + dx, y + dy);
            }
        }
    }

    /**
     * Picks the drawing colour: the selected foreground for an enabled, focused component that
     * paints focus, the plain foreground for other enabled ones, and thumbColor for disabled ones.
     */
    public final void paintState(Painter g, Component p)
    {
        Style s = p.getStyle();
        g.setColor(s.getFgColor());
        if(p.isEnabled())
        {
            if(p.hasFocus() && p.isFocusPainted())
                g.setColor(s.getSelectedFgColor());
            else
                g.setColor(s.getFgColor());
        } else
        {
            g.setColor(thumbColor);
        }
    }

    public final int getScrollLength() {
        return scrollLength;
    }

    public final int getBgColor() {
        return bgColor;
    }

    /**
     * Sums the Scroll style's insets and paddings at indices 1 and 3, the left and right sides.
     */
    public static int barWidth() {
        Style originalStyle = Platform.getInstance().getStyle("Scroll");
        return originalStyle.getInset(1) + originalStyle.getInset(3) + originalStyle.getPadding(1) + originalStyle.getPadding(3);
    }

    /**
     * Sums the same four values at indices 0 and 2, the top and bottom sides.
     */
    public static int barHeight() {
        Style originalStyle = Platform.getInstance().getStyle("Scroll");
        return originalStyle.getInset(0) + originalStyle.getInset(2) + originalStyle.getPadding(0) + originalStyle.getPadding(2);
    }
}
