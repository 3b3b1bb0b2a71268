/*
 * Holds a row of drawables painted left to right: drawAll adds each item's returned width to x, so
 * the next item starts where the previous one ended.
 */
package unnamed;

import java.util.Vector;

public final class DrawableLine {
	 private Vector items;
	 
	public final void drawAll(final Painter painter, final FontBase font, int x, final int y) {
		for(int i = 0; i < this.items.size(); ++i) {
			Drawable item = (Drawable)this.items.elementAt(i);
			x += item.render(painter, font, x, y);
		}

	}
	
	public final void add(final Drawable item) {
		this.items.addElement(item);
	}
	
	 public final boolean isEmpty() {
		return this.items.isEmpty();
	}
	 
	public final String toString() {
		return this.items.toString();
	}
	 
	public DrawableLine() {
		this.items = new Vector();
	}
}
