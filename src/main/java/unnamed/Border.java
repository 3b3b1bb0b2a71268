/*
 * Paints a component's border as a one-pixel rectangle in one colour, with a second rectangle one
 * pixel inside while pressed; toPressed returns a pressed copy.
 */
package unnamed;

/**
 * A component's border: a one-pixel frame, doubled while pressed.
 */
public final class Border {
    private final int color;
    private final boolean pressed;

    public Border(int color, boolean pressed) {
        this.color = color;
        this.pressed = pressed;
    }

    public Border toPressed() {
        return new Border(color, true);
    }

    final void paint(Painter g, Component c) {
        g.setColor(color);
        // Width and height less one keep the right and bottom edges inside the bounds.
        g.drawRect(c.getX(), c.getY(), c.getWidth() - 1, c.getHeight() - 1);
        if (pressed)
            g.drawRect(c.getX() + 1, c.getY() + 1, c.getWidth() - 3, c.getHeight() - 3);
    }
}
