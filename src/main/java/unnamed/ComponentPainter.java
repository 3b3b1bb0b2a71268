/*
 * Paints and measures buttons, check boxes, radio buttons, choices, lists, multi-line text, tab
 * strips and multi-tap text fields. Most paint methods call paintState for the background first.
 * layoutItem then places an icon and a label inside the insets, following the item's alignment and
 * text position, and drawLabel clips, can shorten the text with an ellipsis, draws it and returns
 * its drawn width. The computeSize overloads rebuild the same insets, gaps and indicator room,
 * mostly through measureContent. scaleCoord maps shapes given on a sixteenths scale onto the real
 * box size for ticks and arrows, and paintTextField and paintTextFieldCursor each compute the same
 * horizontal text offset, so the caret lines up only while both calculations stay identical.
 */
package unnamed;

public final class ComponentPainter extends ScrollRenderer {

    private PixelImage[] icons = null;
    private PixelImage icon = null;
    private PixelImage[] extraIcons = null;
    /**
     * Delay passed to scheduleUpdate by checkTruncation when an item's text is wider than its
     * room; 50 unless changed.
     */
    private long scrollDelay = 50;
    /**
     * Gates onAttach: while false, attached items are not given this painter.
     */
    private boolean enables = true;

    static {
        // Runs once when the class loads, before any instance exists, and then calls the
        // cinitclone hook.
        Static.regClass(37);
        cinitclone();
    }

    public static void cinitclone() {}

    /**
     * The painter is installed only when enables is true and the component is an Item; any other
     * component is left as it was.
     */
    public final void onAttach(Component c) {
        if (enables) {
            if (c instanceof Item) {
                ((Item) c).setPainter(this);
            }
        }
    }

    /**
     * Buttons take the icon that iconForState picks for their current state, with no leading icon
     * and no extra left offset.
     */
    public final void paintButton(Painter g, ButtonWidget b) {
        layoutItem(g, b, iconForState(b), null, 0);
    }

    /**
     * Draws the label shifted right to clear a square box, then the box itself, vertically centred
     * in the inner area, plus a tick when checked.
     */
    public final void paintCheckBox(Painter g, CheckBoxItem c) {
        Style s = c.getStyle();
        // The box side is the full component height, so a taller check box gets a larger box.
        int size = c.getHeight();

        // Passing size plus the item's gap as the left offset makes layoutItem start icon and text
        // to the right of the box drawn afterwards.
        layoutItem(g, c, iconForState(c), null, size + c.getGap());

        int fill;
        // A focused box uses the selected colours: the outline takes the background entry and the
        // gradient fill takes the foreground entry.
        if (c.hasFocus()) {
            g.setColor(s.getSelectedBgColor());
            fill = s.getSelectedFgColor();
        } else {
            g.setColor(s.getBgColor());
            fill = s.getFgColor();
        }

        // sx is at the left inset; sy centres the box between top and bottom insets, e.g. y 0,
        // insets 2 and 2, height 20 gives 0 + 2 + 16/2 - 10 = 0.
        int sx = c.getX() + s.getInset(1);
        int sy = c.getY() + s.getInset(0)
                + (c.getHeight() - s.getInset(0) - s.getInset(2)) / 2
                - size / 2;
        // Translating lets the box and tick use local coordinates; the translate by minus sx and
        // minus sy at the end restores the origin.
        g.translate(sx, sy);

        // Box corners are given in sixteenths of size and rounded by scaleCoord.
        Fraction scale = new Fraction(16);
        int x = scaleCoord(new Fraction(104, -2), scale, size);
        int y = scaleCoord(new Fraction(4), scale, size);
        int width = scaleCoord(new Fraction(109515, -4), scale, size);
        int height = scaleCoord(new Fraction(10), scale, size);
        // The fill is inset by one pixel so it sits inside the rounded outline drawn next, and
        // runs from the fill colour down to its shadeColor.
        g.fillGradientVertical(fill, shadeColor(fill), x + 1, y + 1, width - 2, height - 1, false);
        g.drawRoundRect(x, y, width, height, 5, 5);

        if (c.isChecked()) {
            // paint tick
            int old = g.getColor();
            // The tick is drawn twice: first in near-black one pixel lower as a shadow, then in
            // the saved colour at the normal spot, so the shadow shows below it.
            g.setColor(0x111111);
            g.translate(0, 1);
            paintTick(g, size, size);
            g.setColor(old);
            // Undoing the one-pixel shift before the second pass keeps the closing translate by
            // minus sx and minus sy balanced.
            g.translate(0, -1);
            paintTick(g, size, size);
        }

        g.translate(-sx, -sy);
    }

    /**
     * Draws the tick as two filled triangles sharing the edge from (x2, y2) to (x3, y3), every
     * corner scaled from sixteenths of width and height; the caller must already have moved the
     * origin to the box corner.
     */
    private static void paintTick(Painter g, int width, int height) {
        Fraction bound = new Fraction(16);
        int x = scaleCoord(new Fraction(20450495, -7), bound, width);
        int y = scaleCoord(new Fraction(94227722, -7), bound, height);
        int x2 = scaleCoord(new Fraction(58675725, -7), bound, width);
        int y2 = scaleCoord(new Fraction(13921746, -6), bound, height);
        int x3 = scaleCoord(new Fraction(58675725, -7), bound, width);
        int y3 = scaleCoord(new Fraction(11), bound, height);
        g.fillTriangle(x, y, x2, y2, x3, y3);
        int x4 = scaleCoord(new Fraction(1438995, -5), bound, width);
        int y4 = scaleCoord(new Fraction(88766801, -8), bound, height);
        g.fillTriangle(x4, y4, x2, y2, x3, y3);

    }

    // scales frac / bound to size, rounding half up
    private static int scaleCoord(Fraction frac, Fraction bound, int size) {
        // Forms frac / bound * size as a Fraction before any rounding.
        Fraction unscaled = frac.divide(bound).multiply(size);

        // The part left over after sized decides the rounding: with frac 9, bound 16 and size 20
        // the value 11.25 stays 11, while a value of 11.5 would give 12.
        int sized = (int) unscaled.toLong();
        if (unscaled.subtract(new Fraction(sized)).isGreaterOrEqual(Fraction.ONE.divide(2)))
            return sized + 1;
        else return sized;
    }

    /**
     * Plain items draw their own icon directly, with no choice by state.
     */
    public final void paintItem(Painter g, Item i) {
        layoutItem(g, i, i.getIcon(), null, 0);
    }

    /**
     * As with the check box, the label is pushed right by the component height plus gap, then a
     * circle is drawn at the top-left inset with a gradient dot when checked.
     */
    public final void paintRadio(Painter g, RadioButton c) {
        Style s = c.getStyle();
        int size = c.getHeight();

        layoutItem(g, c, iconForState(c), null, size + c.getGap());
        if (c.hasFocus()) {
            g.setColor(s.getSelectedBgColor());
        } else {
            g.setColor(s.getBgColor());
        }

        // The circle fits between top and bottom insets, e.g. height 24 with insets 2 and 2 gives
        // diameter 20.
        int diameter = size - (s.getInset(0) + s.getInset(2));
        int x = c.getX() + s.getInset(1);
        int y = c.getY() + s.getInset(0);

        // Start angle 0 with an arc of 360 draws the full outline.
        g.drawOval(x, y, diameter, diameter, 0, 360);

        if (c.isChecked()) {
            int col = g.getColor();
            int shade = shadeColor(col);

            // The dot sits 3 pixels inside the outline and is 5 pixels smaller, graded from the
            // outline colour to its shadeColor.
            g.fillGradientOval(col, shade, x + 3, y + 3, diameter - 5, diameter - 5);
        }
    }

    /**
     * Paints the selected entry through the choice's cell renderer, then a box at the right edge
     * one font height plus 2 wide, holding an arrow triangle with a shadow.
     */
    public final void paintChoice(Painter g, Choice c) {
        Style s = c.getStyle();
        int textBorder = s.getInset(1);
        int rightBorder = s.getInset(3);
        paintState(g, c);
        Fraction bound = new Fraction(16);
        ItemModel m = c.getModel();
        CellRenderer factory = c.getCellRenderer();
        Object options = m.getItem(m.getSelectedIndex());
        FontBase font = s.getFont();
        int lineHeight = font.getHeight();

        // With no entries only the arrow box is painted.
        if (m.size() > 0) {
            // The cell fills the inner area less the arrow column, e.g. width 100, font height 12,
            // right inset 2, left inset 3 gives 100 - 12 - 4 - 3 = 81.
            Component child = factory.create(c, options, m.getSelectedIndex(), c.hasFocus());
            child.setX(c.getX() + textBorder);
            child.setY(c.getY() + s.getInset(0));
            child.setWidth(c.getWidth() - lineHeight - rightBorder * 2 - textBorder);
            child.setHeight(c.getHeight() - s.getInset(0) - s.getInset(2));
            child.paint(g);
        }
        g.setColor(s.getFgColor());

        int y = c.getY();
        int height = c.getHeight();
        int width = lineHeight + 2;
        // The box starts lineHeight + rightBorder + 2 pixels in from the right edge, matching the
        // extra width computeSize(Choice) adds.
        int x = c.getX() + c.getWidth() - lineHeight - rightBorder - 2;

        int col = g.getColor();
        int shade = shadeColor(col);

        // Gradient runs from the foreground colour to its shadeColor over the full box height.
        g.fillGradientVertical(g.getColor(), shade, x, y, width, height, false);

        g.setColor(col);
        g.drawRect(x, y, width, height - 1);
        // Shrinking by one scales the arrow to the area inside the outline, which the translate by
        // one pixel below also starts at.
        width--;
        height--;
        g.translate(x + 1, y + 1);
        // First pass is a near-black shadow one pixel down and right; after translating back by
        // one the same triangle is drawn in the outline colour.
        g.setColor(0x111111);

        int x1 = scaleCoord(new Fraction(25652081, -7), bound, width);
        int y1 = scaleCoord(new Fraction(44753664, -7), bound, height);
        int x2 = scaleCoord(new Fraction(82872691, -7), bound, width);
        int y2 = scaleCoord(new Fraction(10), bound, height);
        int x3 = scaleCoord(new Fraction(13516078, -6), bound, width);
        g.fillTriangle(x1, y1, x2, y2, x3, y1);

        g.translate(-1, -1);
        g.setColor(col);
        g.fillTriangle(x1, y1, x2, y2, x3, y1);

        // The origin is shifted by (x, y) at this point, so this restores it.
        g.translate(-x, -y);
    }

    /**
     * Returns a contrasting shade: when all three channels exceed 128 each is halved, otherwise
     * each is doubled and capped at 255. E.g. 0xC0C0C0 gives 0x606060, while 0xC08090 has green
     * exactly 128, so every channel doubles and caps to 0xFFFFFF.
     */
    private static int shadeColor(int col) {
        int r = (col >> 16) & 0xFF;
        int g = (col >> 8) & 0xFF;
        int b = col & 0xFF;

        int nr; // new red
        int ng; // new green
        int nb; //new blue

        if (r > 128 && g > 128 && b > 128) {
            nr = Math.max(r >> 1, 0);
            ng = Math.max(g >> 1, 0);
            nb = Math.max(b >> 1, 0);
        } else {
            nr = Math.min(r << 1, 0xFF);
            ng = Math.min(g << 1, 0xFF);
            nb = Math.min(b << 1, 0xFF);
        }
        // Masks keep each channel in its own byte and leave any alpha bits of the input out of the
        // result.
        return (nr << 16) & 0xff0000 | (ng << 8) & 0xff00 | nb & 0xff;
    }

    /**
     * Draws each line at a fixed stride, skipping lines outside the clip, and masks them when the
     * password flag bit is set.
     */
    public final void paintMultiLine(Painter g, MultiLineText t) {
        paintState(g, t);
        int lineCount = t.getLineCount();

        // The clip is read once before the loop, since drawing strings does not change it.
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();

        FontBase font = t.getStyle().getFont();
        int lineHeight = font.getHeight();
        for (int i = 0; i < lineCount; i++) {
            int x = t.getX() + t.getStyle().getInset(1);
            int y = t.getY()
                    + t.getStyle().getInset(0)
                    + i * (t.getPadding() + lineHeight);

            // Only lines that intersect the current clip are drawn.
            // Each line sits padding plus font height below the previous one.
            if (Rect.intersects(x, y, t.getWidth(), lineHeight, clipX, clipY, clipWidth, clipHeight)) {
                String line = t.getLine(i);
                String shown = "";
                // password constraint: mask every character
                if ((t.getInputFlags() & 0x10000) != 0) {
                    // One asterisk per character, so the shown text has the same length as the
                    // real line.
                    for (int j = 0; j < line.length(); j++) {
                        shown = shown + "*";
                    }
                } else {
                    shown = line;
                }

                g.drawString(shown, x, y);
            }
        }
    }

    /**
     * All three state icons are passed so the button fits the largest of them, though only one is
     * painted at a time; only the first slot decides whether the icon-text gap is added.
     */
    public final Size computeSize(ButtonWidget b) {
        return measureContent(b, new PixelImage[]{b.getIcon(), b.getCurrentModel(), b.getModel()}, null);
    }

    public final Size computeSize(CheckBoxItem c) {
        Size unsized = measureContent(c, new PixelImage[]{c.getIcon(), c.getCurrentModel(), c.getModel()}, null);
        // Room for the box is one font height added to the measured width.
        unsized.setWidth(unsized.getWidth() + c.getStyle().getFont().getHeight());
        return unsized;
    }

    public final Size computeSize(Item c) {
        return measureContent(c, new PixelImage[]{c.getIcon()}, null);
    }

    /**
     * Builds a preferred size from the largest icon, the text and an optional extra image, then
     * adds the icon-text gap and the insets. Positions 0 and 2 stack text and icon, 1 and 3 put
     * them side by side. E.g. icon 16x16, text 40 wide, font 12, position 1, gap 4, insets 2 each:
     * width 16 + 40 + 4 + 4 = 64, height 16 + 4 = 20.
     */
    private static Size measureContent(Item c, PixelImage[] icons, PixelImage other) {
        int width = 0;
        int height = 0;
        Style s = c.getStyle();
        int gap = c.getGap();
        // Null entries are skipped, so an array of only nulls adds nothing.
        for (int i = 0; i < icons.length; i++) {
            PixelImage img = icons[i];
            if (img != null) {
                width = Math.max(width, img.getWidth());
                height = Math.max(height, img.getHeight());
            }
        }
        String text = c.getText();
        FontBase f = s.getFont();
        // A missing font is reported on standard output and the default font used, so measuring
        // still completes.
        if (f == null) {
            System.out.println("Missing font for " + c);
            f = FontBase.getDefault();
        }
        if (text != null && text.length() > 0) {
            switch (c.getTextPosition()) {
                case 0:
                case 2: {
                    int wt = f.measureText(text);
                    width = Math.max(width, wt);
                    height += f.getHeight();
                }
                break;
                case 1:
                case 3: {
                    int wt = f.measureText(text);
                    width += wt;
                    height = Math.max(height, f.getHeight());
                }
                break;
            }
        }

        // An extra image is placed beside the content with its own gap, and only widens the width.
        if (other != null) {
            width += other.getWidth() + gap;
            height = Math.max(height, other.getHeight());
        }

        // The gap counts only when the first slot holds an icon and there is text; an icon in a
        // later slot alone adds no gap.
        if (icons[0] != null && text != null && text.length() > 0) {
            // add the gap between text and image
            switch (c.getTextPosition()) {
                case 0:
                case 2:
                    height += gap;
                    break;
                case 1:
                case 3:
                    width += gap;
                    break;
            }
        }

        // Insets are added only to a nonzero dimension, so an item with no icon and no text
        // measures 0 by 0.
        if (height != 0) {
            height += s.getInset(0) + s.getInset(2);
        }

        if (width != 0) {
            width += s.getInset(3) + s.getInset(1);
        }
        return new Size(width, height);
    }

    /**
     * Sizes a list from sampled cells: the largest normal cell among the first five entries and
     * the selected rendering of entry 0, then multiplies along the orientation.
     */
    public final Size computeSize(ItemList container) {
        int width = 0;
        int height = 0;

        ItemModel model = container.getModel();
        int size = model.size();

        Object measure = null;
        int selectedWidth;
        int selectedHeight;
        if (measure == null) {
            // measure at most the first five entries
            int min = Math.min(5, size);
            CellRenderer rc = container.getCellRenderer();
            for (int i = 0; i < min; ++i) {
                Component component = rc.create(container, model.getItem(i), i, false);
                height = Math.max(height, component.getPreferredHeight());
                width = Math.max(width, component.getPreferredWidth());
            }
            // The selected size starts at the normal maximum and grows only if the selected
            // rendering of entry 0 is larger.
            selectedHeight = height;
            selectedWidth = width;
            if (size > 0) {
                Component component = rc.create(container, model.getItem(0), 0, true);
                selectedHeight = Math.max(height, component.getPreferredHeight());
                selectedWidth = Math.max(width, component.getPreferredWidth());
            }
        } else {
            CellRenderer factory = container.getCellRenderer();
            Component component = factory.create(container, measure, 0, false);

            height = component.getPreferredHeight();
            width = component.getPreferredWidth();
            component = factory.create(container, measure, 0, true);
            selectedHeight = Math.max(height, component.getPreferredHeight());
            selectedWidth = Math.max(width, component.getPreferredWidth());
        }

        int vmargin = container.getStyle().getInset(0) + container.getStyle().getInset(2);
        int hmargin = container.getStyle().getInset(3) + container.getStyle().getInset(1);

        // An empty list measures as just its insets.
        if (size == 0) {
            return new Size(hmargin, vmargin);
        } else {
            // Orientation 0 stacks rows: one selected row plus size - 1 normal rows, each with the
            // gap. E.g. 4 entries, row 20, selected 24, gap 2, vertical insets 4: 24 + 22 * 3 + 4
            // = 94.
            if (container.getOrientation() == 0) {
                return new Size(
                        selectedWidth + hmargin,
                        selectedHeight + (height + container.getGap()) * (size - 1) + vmargin
                );
            } else {
                return new Size(
                        selectedWidth + (width + container.getGap()) * (size - 1) + hmargin,
                        selectedHeight + vmargin
                );
            }
        }
    }

    public final Size computeSize(RadioButton c) {
        Size measured = measureContent(c, new PixelImage[]{c.getIcon(), c.getCurrentModel(), c.getModel()}, null);
        measured.setWidth(measured.getWidth() + c.getStyle().getFont().getHeight());
        return measured;
    }

    /**
     * Width covers the text and at least a string of column-count W characters; height allows font
     * height plus 2 per row, plus the insets.
     */
    public final Size computeSize(MultiLineText t) {
        int width = 0;
        int height = 0;
        FontBase font = t.getStyle().getFont();
        int textWidth;
        // A single-row field measures its current text; more rows use the width of one W times the
        // column count.
        if (t.getRows() == 1) {
            textWidth = font.measureText(t.getText());
        } else {
            textWidth = font.measureText("W") * t.getColumns();
        }

        int lines = t.getRows();
        // E.g. 3 rows with font height 12 give (12 + 2) * 3 = 42.
        int textHeight = (font.getHeight() + 2) * lines;
        int columns = t.getColumns();
        String sw = "";

        // Measuring a real string of W characters makes the width at least what that string draws
        // at.
        for (int i = 0; i < columns; i++) {
            sw = sw + 'W';
        }
        textWidth = Math.max(textWidth, font.measureText(sw));
        textHeight = Math.max(textHeight, lines * font.getHeight());
        return new Size(
                textWidth + t.getStyle().getInset(3) + t.getStyle().getInset(1),
                textHeight + t.getStyle().getInset(0) + t.getStyle().getInset(2)
        );
    }

    /**
     * Paints the background, then places icon and label inside the insets. gap is an extra left
     * offset from the caller, such as a check box; a leading icon replaces it with its own width
     * plus the item's gap. Alignments 1, 4 and 3 move x or y; any other value keeps the top-left
     * inset position.
     */
    private void layoutItem(Painter g, Item c, PixelImage icon, PixelImage leadingIcon, int gap) {
        paintState(g, c);

        int preferredGap = c.getGap();
        int gapLeft = 0;
        int gapRight = 0;
        String text = c.getText();
        Style s = c.getStyle();
        FontBase f = s.getFont();
        // Null text becomes empty so later measuring and drawing need no null checks.
        if (text == null) {
            text = "";
        }

        if (leadingIcon != null) {
            int leadingWidth = leadingIcon.getWidth();
            // Vertical centring here uses the leading icon's width in place of its height.
            int leadingY = c.getY() + c.getStyle().getInset(0)
                    + (c.getHeight() - c.getStyle().getInset(0)
                    - c.getStyle().getInset(2))
                    / 2
                    - leadingWidth / 2;
            gap = leadingWidth + preferredGap;
            g.drawImage(leadingIcon, c.getX() + c.getStyle().getInset(1), leadingY);
        }

        int x = c.getX() + c.getStyle().getInset(1) + gap;
        int y = c.getY() + c.getStyle().getInset(0);

        // Alignment 1 centres vertically only; x stays at the left inset plus gap.
        if (c.getAlignment() == 1) {
            switch (c.getTextPosition()) {
                case 0:
                case 2:
                    // Stacked layouts count icon, gap and one font line, e.g. height 40, insets 2
                    // and 2, icon 16, gap 4, font 12 gives y += (40 - 36) / 2 = 2.
                    y += (c.getHeight() - (c.getStyle().getInset(0)
                            + c.getStyle().getInset(2) + (icon != null ? icon.getHeight() + preferredGap : 0)
                            + c.getStyle().getFont().getHeight()))
                            / 2;
                    break;
                case 1:
                case 3:
                    y += (c.getHeight() - (c.getStyle().getInset(0)
                            + c.getStyle().getInset(2)
                            + Math.max(icon != null ? icon.getHeight() : 0, c.getStyle().getFont().getHeight()))) / 2;
                    break;
            }
        } else if (c.getAlignment() == 4) {
            switch (c.getTextPosition()) {
                case 0:
                case 2:
                    // Alignment 4 also centres horizontally; the max stops x moving left of the
                    // normal start when the content is wider than the item.
                    x = Math.max(x + (c.getWidth() - (gap
                            + s.getInset(1)
                            + s.getInset(3)
                            + Math.max(icon != null ? icon.getWidth() : 0,
                            f.measureText(text)))) / 2,
                            c.getX() + s.getInset(1) + gap);
                    y += (c.getHeight() - (s.getInset(0)
                            + s.getInset(2)
                            + (icon != null ? icon.getHeight() + preferredGap : 0)
                            + f.getHeight()))
                            / 2;
                    break;
                case 1:
                case 3:
                    x = Math.max(x + (c.getWidth() - (gap
                            + s.getInset(1)
                            + s.getInset(3)
                            + (icon != null ? icon.getWidth() : 0)
                            + f.measureText(text))) / 2,
                            c.getX() + s.getInset(1) + gap);
                    y += (c.getHeight() - (s.getInset(0)
                            + s.getInset(2)
                            + Math.max(icon != null ? icon.getHeight() : 0, f.getHeight())))
                            / 2;
                    break;
            }
        } else if (c.getAlignment() == 3) {
            switch (c.getTextPosition()) {
                case 0:
                case 2:
                    // Alignment 3 puts content against the right inset, again clamped so it never
                    // starts before the left inset plus gap.
                    x = Math.max(
                            (c.getX()
                                    + c.getWidth()
                                    - s.getInset(3)
                                    - gap
                                    - Math.max(icon != null ? icon.getWidth() : 0,
                                            f.measureText(text))),
                            c.getX() + s.getInset(1) + gap);
                    y += (c.getHeight() -(s.getInset(0)
                            + s.getInset(2)
                            + (icon != null ? icon.getHeight() + preferredGap : 0)
                            + f.getHeight()))
                            / 2;
                    break;
                case 1:
                case 3:
                    x = Math.max(
                            (c.getX()
                                    + c.getWidth()
                                    - s.getInset(3)
                                    - (gap
                                    + (icon != null ? icon.getWidth() + preferredGap : 0)
                                    + f.measureText(text))),
                            c.getX() + s.getInset(1) + gap);

                    y += (c.getHeight() - (s.getInset(0)
                            + s.getInset(2)
                            + Math.max(icon != null ? icon.getHeight() : 0, f.getHeight())))
                            / 2;
                    break;
            }
        }

        // The label width is the inner width, less the icon width when icon and text sit side by
        // side.
        int width = c.getWidth()
                - s.getInset(3)
                - s.getInset(1);
        if (icon != null) {
            switch (c.getTextPosition()) {
                case 3:
                case 1:
                    width -= icon.getWidth();
                    break;
            }
        }

        int labelWidth;
        // A leading icon takes its width from the label; otherwise the caller's gap does.
        if (leadingIcon != null) {
            labelWidth = width - leadingIcon.getWidth();
        } else {
            labelWidth = width - gap;
        }

        if (icon == null) {
            drawLabel(g, c, text, x, y, labelWidth, gap);
        } else {
            // tw is the font height, used to centre the icon against a single text line.
            int tw = c.getStyle().getFont().getHeight();
            int textLength = c.getStyle().getFont().measureText(text);
            int iheight = icon.getHeight();

            switch (c.getTextPosition()) {
                case 0:
                    // Position 0 draws the text above the icon, indenting whichever is narrower by
                    // half the width difference.
                    if (icon.getWidth() > textLength) {
                        int iw = (icon.getWidth() - textLength) / 2;
                        drawLabel(g, c, text, x + iw, y, labelWidth, gap);
                          g.drawImage(icon, x, y+tw + preferredGap);
                    } else {
                        int ix = (textLength - icon.getWidth()) / 2;
                        drawLabel(g, c, text, x, y, labelWidth, gap);
                          g.drawImage(icon, x+ ix, y + tw + preferredGap);
                    }
                    break;
                // Position 1 puts text first; drawLabel returns the drawn text width, so the icon
                // follows the visible text plus the gap.
                case 1: {
                    if (iheight > tw) {
                        int textOffset = (iheight - tw) / 2;
                         g.drawImage(icon,
                                x + drawLabelAligned(g, c, text, x, y, textOffset, iheight, labelWidth, gap) + preferredGap, y);
                    } else {
                        int iconYt = (tw - iheight) / 2;
                         g.drawImage(icon,
                                 x+ drawLabel(g, c, text, x, y, labelWidth, gap) + preferredGap,
                                 y + iconYt);
                    }
                }
                break;
                // Position 2 puts the icon on top and the label below it, again centring the
                // narrower one.
                case 2:
                    if (icon.getWidth() > textLength) {
                         // textLength is reused here as the indent of the narrower text.
                         textLength = (icon.getWidth() - textLength) / 2;
                         g.drawImage(icon, x, y);
                          drawLabel(g, c, text,x + textLength, y + iheight + preferredGap, labelWidth, gap);
                    } else {
                          int ix = (textLength - icon.getWidth()) / 2;
                          g.drawImage(icon, x + ix , y);
                           drawLabel(g, c, text, x, y+ iheight + preferredGap, labelWidth, gap);
                    }
                    break;
                // Position 3 puts the icon at x and the label to its right, centring the shorter
                // of the two vertically.
                case 3: {
                    if (iheight > tw) {
                        int textOffset = (iheight - tw) / 2;
                        g.drawImage(icon, x, y);
                          drawLabelAligned(g, c, text,x+ icon.getWidth() + preferredGap, y, textOffset, iheight, labelWidth, gap);
                    } else {
                        g.drawImage(icon, x, y + (tw - iheight) / 2);
                          drawLabel(g, c, text, x+ icon.getWidth() + preferredGap, y , labelWidth, gap);
                    }
                }
                break;
            }
        }
    }

    /**
     * Picks the label's y when the icon is taller than the text: vertical align 0 keeps the top, 4
     * centres within height, and any other value moves it down by bottomOffset. Returns
     * drawLabel's width, e.g. icon height 24 and font 12 give 12 - 6 = 6 for align 4.
     */
    private int drawLabelAligned(Painter g, Item c, String text, int x, int y, int bottomOffset, int height, int width, int gap) {
        switch (c.getVerticalAlign()) {
            case 0:
                return drawLabel(g, c, text, x, y, width, gap);
            case 4: {
                int ta = height / 2 - c.getStyle()
                        .getFont()
                        .getHeight() / 2;
                return drawLabel(g, c, text, x, y+ta, width, gap);
            }
            default:
                // Callers pass (icon height - font height) / 2 as bottomOffset.
                return drawLabel(g, c, text, x, y + bottomOffset, width, gap);
        }
    }

    /**
     * Narrows the clip to the label area, updates an auto-scroll offset, can shorten the text with
     * an ellipsis, draws it at x plus the item's offsetX, restores the clip and returns the drawn
     * width capped at width.
     */
    private int drawLabel(Painter painter, Item c, String text, int x, int y, int width, int gap) {
        Style s = c.getStyle();
        // The saved clip is put back by setClip before returning, so later painting is not limited
        // to the label area.
        int oldClipX = painter.getClipX();
        int oldClipY = painter.getClipY();
        int oldClipWidth = painter.getClipWidth();
        int oldClipHeight = painter.getClipHeight();

        int tx;
        // Position 3 clips to the last width pixels before the right inset; other positions start
        // the clip at x plus gap.
        if (c.getTextPosition() == 3) {
            tx = c.getX() + (c.getWidth() - s.getInset(1) - width);
            painter.clipRect(c.getX() + (c.getWidth() - s.getInset(1) - width), oldClipY, width, oldClipHeight);
        } else {
            tx = x + gap;
        }
        painter.clipRect(tx, oldClipY, width, oldClipHeight);

        // Auto-offset items scroll their text: a positive offset beyond width is reset to x minus
        // the item x minus the text width, and once the text has moved fully left of tx it is
        // reset to width - (x - tx).
        if (c.isAutoOffset()) {
            if (c.getOffsetX() > 0) {
                if (c.getOffsetX()> width) {
                    c.setOffsetX(x - c.getX() - s.getFont().measureText(text));
                }
            } else {
                if (x + c.getOffsetX() + s.getFont().measureText(text) < tx) {
                    c.setOffsetX(width - (x - tx));
                }
            }
        }

        String ellipsis = "...";

        int fontWidth = 0;
        int offset = y;
        int startX = x;
        Item item = c;
        String shown = text;
        int eclipsedFontWidth = width;
        FontBase font = item.getStyle().getFont();
        int textWidth = font.measureText(shown);
        // Truncation applies only to non-scrolling items whose text is wider than a positive width
        // and that allow truncation.
        if (!item.isAutoOffset() && textWidth > eclipsedFontWidth && eclipsedFontWidth > 0) {
            if (item.canTruncate()) {
                // keep as many characters as fit together with the ellipsis
                int ellipsisWidth = font.measureText(ellipsis);
                // end grows until the prefix plus ellipsis no longer fits or the text runs out;
                // end - 1 characters are then kept. E.g. for "Hello", if prefixes of 1 to 3
                // characters fit but 4 do not, end stops at 4 and "Hel..." is drawn.
                int end = 1;
                for (int prefixWidth = font.measureText(shown.substring(0, end)); prefixWidth + ellipsisWidth < eclipsedFontWidth;
                        prefixWidth = font.measureText(shown.substring(0, end))) {
                    ++end;
                    if (end >= shown.length()) {
                        break;
                    }
                }

                shown = shown.substring(0, end - 1) + ellipsis;
            }
        }
        // offsetX is added to every label, so a scrolling offset moves the text within the clip.
        painter.drawString(shown,  item.getOffsetX() + startX, offset);
                
        // The result is capped at the label width, which lets callers place an icon right after
        // the visible text.
        fontWidth = Math.min(font.measureText(shown), width);
        painter.setClip(oldClipX, oldClipY, oldClipWidth, oldClipHeight);
        return fontWidth;
    }

    /**
     * State 0 prefers getCurrentModel, state 1 prefers getModel, both falling back to getIcon;
     * state 2 uses getIcon, and any other state gives null, so no icon is painted.
     */
    private static PixelImage iconForState(ButtonWidget button) {
        PixelImage value = null;
        switch (button.getState()) {
            case 0: {
                value = button.getCurrentModel();
                if (value == null) {
                    value = button.getIcon();
                }
                break;
            }
            case 1: {
                value = button.getModel();
                if (value == null) {
                    value = button.getIcon();
                }
            }
            break;
            case 2:
                value = button.getIcon();
                break;
        }
        return value;
    }

    public final Size computeSize(Choice c) {
        int width = 0;
        int height = 0;
        ItemModel m = c.getModel();
        CellRenderer factory = c.getCellRenderer();
        // An empty model yields just the arrow column plus 2 and the insets.
        int count = m.size();
        // A renderer is created for every entry here, whereas computeSize(ItemList) samples at most five.
        for (int i = 0; i < count; i++) {
            // Each entry is rendered in its selected form only when it is the current selection.
            Component child = factory.create(c, m.getItem(i), i, m.getSelectedIndex() == i);
            height = Math.max(height, child.getPreferredHeight());
            width = Math.max(width, child.getPreferredWidth());
        }
        // leave room for the drop-down arrow
        int contentWidth = width + c.getStyle().getFont().getHeight();
        // The extra font height plus 2 matches the arrow box that paintChoice draws lineHeight + 2
        // pixels wide.
        return new Size(contentWidth + 2 + c.getStyle().getInset(3) + c.getStyle().getInset(1),
                height + c.getStyle().getInset(0) + c.getStyle().getInset(2));
    }

    /**
     * Builds each tab as an auto-sizing Label with no border, showing the tab icon, its background
     * taken from the pane's selected or normal background, and the pane's transparency and font.
     * Content is placed with alignment 4.
     */
    public final Component createTab(TabbedPane tabbedPane, String title, PixelImage tabIcon, boolean selected, boolean enabled, Style style, Style selectedStyle, int index, int count, Size outerSize, Size innerSize) {
         Label label =new Label(this, title, tabbedPane, selected, enabled, style, selectedStyle, index, innerSize, outerSize, count);
        label.setAutoSize(true);
        label.getStyle().setBorder((Border) null);
        label.setIcon(tabIcon);
        if (selected) {
            label.getStyle().setBgColor(tabbedPane.getStyle().getSelectedBgColor());
        } else {
            label.getStyle().setBgColor(tabbedPane.getStyle().getBgColor());
        }

        label.getStyle().setTransparency(tabbedPane.getStyle().getTransparency(), true);
        label.getStyle().setFont(tabbedPane.getStyle().getFont());
        if (selected) {
            // For the selected tab, the passed style's selected foreground is set to its normal
            // foreground, so that colour does not change on selection.
            style.setSelectedFgColor(style.getFgColor());
        }

        label.setAlignment(4);
        return label;
    }

    /**
     * Fills the pane with its foreground colour at the pane's transparency, then draws a frame in
     * the background colour whose thickness is getLayoutMode. The frame side facing the tabs is
     * filled beyond the content and over each unselected tab, leaving the selected tab's part
     * open.
     */
    public final void paintTab(TabbedPane tabbedPane, Painter g, Rect size, Size contentSize, int tabCount, int selectedIndex, Size tabSize, int scrollX, int scrollY) {
        int x = size.getX();
        int y = size.getY();
        int width = size.getSize().getWidth();
        int height = size.getSize().getHeight();
        int contentWidth = contentSize.getWidth();
        int contentHeight = contentSize.getHeight();
        int tabWidth = tabSize.getWidth();
        int tabHeight = tabSize.getHeight();
        int layout = tabbedPane.getLayoutMode();
        g.setColor(tabbedPane.getStyle().getFgColor());
        g.fillAlpha(x, y, width, height, tabbedPane.getStyle().getTransparency());
        g.setColor(tabbedPane.getStyle().getBgColor());
        int placement = tabbedPane.getTabPlacement();
        // Placements other than 0 and 2 put tabs on a vertical side: 3 uses the right side as the
        // tab edge, any other value the left.
        if (placement != 0 && placement != 2) {
            g.fillRect(x, y, width, layout);
            g.fillRect(x, y + height - layout, width, layout);
            int edgeX = x;
            if (placement == 3) {
                g.fillRect(x, y, layout, height);
                edgeX = x + width - layout;
            } else {
                g.fillRect(x + width - layout, y, layout, height);
            }

            // Below the last tab the tab edge is filled solid from contentHeight minus the
            // thickness down to the bottom.
            if (contentHeight < height) {
                g.fillRect(edgeX, y + contentHeight - layout, layout, height - contentHeight + layout);
            }

            // Each unselected tab's segment is offset by scrollY and extended by the thickness so
            // neighbouring segments overlap.
            for (int j = 0; j < tabCount; ++j) {
                if (j != selectedIndex) {
                    g.fillRect(edgeX, y - scrollY + tabHeight * j, layout, tabHeight + layout);
                }
            }
        } else {
            g.fillRect(x, y, layout, height);
            g.fillRect(x + width - layout, y, layout, height);
            int edgeY = y;
            // Placement 2 puts the tab edge at the bottom; otherwise it is at the top.
            if (placement == 2) {
                edgeY = y + height - layout;
                g.fillRect(x, y, width, layout);
            } else {
                g.fillRect(x, y + height - layout, width, layout);
            }

            if (contentWidth < width) {
                g.fillRect(x + contentWidth - layout, edgeY, width - contentWidth, layout);
            }

            for (int j = 0; j < tabCount; ++j) {
                if (j != selectedIndex) {
                    // Each unselected tab's segment is offset by scrollX and extended by the
                    // thickness, as in the vertical branch.
                    g.fillRect(x - scrollX + tabWidth * j, edgeY, tabWidth + layout, layout);
                }
            }
        }

    }

    private static String maskedText(T9TextField c) {
        String text = c.getText();
        String forDisplay = "";
        // password constraint: mask all but a pending multi-tap character
        if ((c.getInputFlags() & 0x10000) != 0) {
            // Without a pending character every character becomes an asterisk; with one, all but
            // the last do and the last shows as typed. Empty text with a pending character gives
            // an empty string.
            if (!c.isMultiTapPending()) {
                for (int i = 0; i < text.length(); i++) {
                    forDisplay = forDisplay + "*";
                }
            } else if (text.length() > 0) {
                for (int i = 0; i < text.length() - 1; i++) {
                    forDisplay = forDisplay + "*";
                }

                forDisplay = forDisplay + text.charAt(text.length() - 1);
            }
        } else {
            forDisplay = text;
        }
        return forDisplay;
    }

    public final void paintTextField(Painter g, T9TextField t) {
        paintState(g, t);
        // The masked text is used both for drawing and for the cursor width, so the caret matches
        // what is shown.
        String text = maskedText(t);
        Style s = t.getStyle();
        int offset = 0;
        int cPos = t.getCursorPos();
        FontBase font = t.getStyle().getFont();
        int trailingOffsetX = 0;
        int contentWidth = 0;
        // Moves the text left one pixel at a time until the cursor sits more than two font heights
        // before the right edge. Example: width 100, font height 10, cursor at 95 gives offset
        // -16. paintTextFieldCursor repeats this calculation and must stay in step with it, or the caret
        // will not line up with the text.
        if (cPos > 0) {
            // The cursor's width is measured from the start of the text up to the cursor position.
            contentWidth = font.measureText(text.substring(0, cPos));
            int tmpx = t.getX() + s.getInset(1) + contentWidth;
            // Shifting starts only when the field is wider than two font heights and the cursor's
            // x reaches within one font height of the field width.
            if (t.getWidth() > (font.getHeight() << 1) && tmpx >= t.getWidth() - font.getHeight()) {
                // shift left until the cursor fits
                while(true) {
                    if (offset + contentWidth < t.getWidth() - (font.getHeight() << 1)) {
                        break;
                    }

                    --offset;
                }
            }
        }

        g.drawString(
                text,
                t.getX() + offset + s.getInset(1),
                t.getY()+ s.getInset(0)
        );
        // The input-mode text is shown only for focusable fields and only when narrower than half
        // the field.
        String symbols = t.getInputMode();
        int sw = font.measureText(symbols);
        if (t.canFocus() && t.getWidth() / 2 > sw) {

            int symbolsX = t.getX() + s.getInset(1);
            // While the text up to the cursor is under half the field width, the indicator sits at
            // the right edge; otherwise it stays at the left inset.
            if (contentWidth < t.getWidth() / 2) {
                symbolsX = symbolsX
                        + t.getWidth()
                        - sw
                        - s.getInset(3)
                        - s.getInset(1);
            }
            g.setColor(s.getSelectedBgColor());
            // A translucent band in the selected background colour sits behind the indicator text.
            g.fillAlpha(symbolsX, t.getY() + s.getInset(0), sw, t.getHeight(), (byte) -116);
            g.setColor(s.getSelectedFgColor());
            g.drawString(symbols, symbolsX, t.getY() + s.getInset(0));
        }
    }

    /**
     * Text fields are measured as MultiLineText, from their rows and columns.
     */
    public final Size computeSize(T9TextField c) {
        return computeSize((MultiLineText) c);
    }

    /**
     * Draws the caret as a vertical line one font height tall in the selected background colour,
     * at the cursor's text width plus the same leftward offset as paintTextField, then restores
     * the painter colour.
     */
    public final void paintTextFieldCursor(Painter g, T9TextField c) {
        Style s = c.getStyle();
        FontBase f = s.getFont();
        String text = maskedText(c);
        int cursor = 0;
        int cPos = c.getCursorPos();
        if (cPos > 0) {
            cursor = f.measureText(text.substring(0, cPos));
        }

        int caretX = c.getX() + s.getInset(1) + cursor;
        int y = c.getY() + s.getInset(0);
        int offset = 0;
        // Same conditions and loop as paintTextField; changing one without the other moves the
        // caret off the text.
        if (c.getWidth() > (f.getHeight() << 1) && caretX >= c.getWidth() - f.getHeight()) {
            // shift left until the cursor fits
            while (true) {
                if (offset + cursor < c.getWidth() - (f.getHeight() << 1)) {
                    break;
                }
                --offset;
            }
        }
        int oldColor = g.getColor();
        g.setColor(s.getSelectedBgColor());
        g.drawLine(caretX + offset,
                y,
                caretX + offset,
                y+ f.getHeight());
        g.setColor(oldColor);
    }

    /**
     * Works out the text room the way layoutItem does, also taking away the indicator for radio
     * and check boxes, and schedules an update after scrollDelay when the text is wider and the
     * room positive. E.g. width 100, insets 2 and 2, side icon 16, check box height 20, gap 4:
     * room 100 - 4 - 16 - 24 = 56, so 60-pixel text triggers it.
     */
    public final void checkTruncation(Component component) {
        if (component instanceof Item) {
            Item c = (Item) component;
             Style s = c.getStyle();
             int textLong = s.getFont().measureText(c.getText());
             int truncationPoint = c.getWidth()
                    - s.getInset(3)
                    - s.getInset(1);
             PixelImage icon = c.getIcon();
            // Buttons use the icon for their current state, as paintButton does.
            if (c instanceof ButtonWidget) {
                icon = iconForState((ButtonWidget) c);
            }
                      if (icon != null) {
            switch (c.getTextPosition()) {
                case 3:
                case 1:
                    truncationPoint -= icon.getWidth();
                    break;
            }
            }
              int margins=0;
            if (c instanceof RadioButton) {
                
                int rsize = c.getHeight();
                int gap = ((RadioButton) c).getGap();
                margins = rsize + gap;
            }

            if (c instanceof CheckBoxItem) {
                int rsize = c.getHeight();
                int gap = ((CheckBoxItem) c).getGap();
                margins = rsize + gap;
            }

           
            truncationPoint -=margins ;
            if (textLong >truncationPoint && truncationPoint > 0) {
                 c.scheduleUpdate(scrollDelay, true);
            }
        }
    }

    /**
     * Only items with auto offset have their scroll offset reset; other components are left
     * unchanged.
     */
    public final void dismissIfOpen(Component c) {
        if (c instanceof Item && (((Item) c).isAutoOffset())) {
             ((Item) c).resetOffset();
        }
    }

    public static void clears() {}

}
