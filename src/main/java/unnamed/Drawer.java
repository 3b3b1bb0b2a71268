/*
 * Callback for anything that paints itself with a Painter into a given rectangle.
 */
package unnamed;

public interface Drawer {
	void onDraw(Painter painter, Rect rect);
}
