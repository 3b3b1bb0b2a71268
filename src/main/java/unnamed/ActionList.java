package unnamed;

import java.util.Vector;

public final class ActionList {
	 private Vector tasks;
	 
	/**
	 * Items are drawn left to right, and each render's return value advances x; for example,
	 * returns of 10 and 20 starting at x=5 draw at 5 and then 15.
	 */
	public final void runAll(final Painter painter, final FontBase font, int x, final int y) {
		for(int i = 0; i < this.tasks.size(); ++i) {
			Painter2 item = (Painter2)this.tasks.elementAt(i);
			x += item.render(painter, font, x, y);
		}

	}
	
	public final void add(final Painter2 item) {
		this.tasks.addElement(item);
	}
	
	 public final boolean isEmpty() {
		return this.tasks.isEmpty();
	}
	 
	public final String toString() {
		return this.tasks.toString();
	}
	 
	public ActionList() {
		this.tasks = new Vector();
	}
}
