/*
 * Base for layouts that size and place a Panel's children; adding with arguments fails unless a
 * subclass overrides it.
 */
package unnamed;

public abstract class AbstractLayout {

    public abstract Size createLayoutData(Panel container);

    public abstract void layoutChild(Panel container);

    public void addWithArgs(Object args, Component child, Panel container) {
        throw new IllegalStateException("Layout doesn't support adding with arguments: " + this.getClass().getName());
    }

    public void onRemoved(Component c) {

    }
}
