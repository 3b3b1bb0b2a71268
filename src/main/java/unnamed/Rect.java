/*
 * An axis-aligned rectangle made of a top-left x, y and a Size, with containment and overlap
 * tests. Containment is inclusive on every edge, so a point on the right or bottom edge counts as
 * inside. Overlap goes through the static intersects method, which treats boxes that only share an
 * edge as not overlapping.
 */
package unnamed;

public final class Rect{

	private int x;
    private int y;
    private Size size;

    public Rect()
    {
        size = new Size();
    }

    public Rect(int i, int j, Size ptSize)
    {
        x = i;
        y = j;
        // Shares the caller's Size object instead of creating its own.
        size = ptSize;
    }

    public Rect(int i, int j, int k, int l)
    {
        x = i;
        y = j;
        size = new Size(k, l);
    }

    public final Size getSize(){
        return size;
    }

    public final int getX(){
        return x;
    }

    public final int getY(){
        return y;
    }

    public final String toString()
    {
        return new StringBuffer("x = ").append(x).append(" y = ").append(y).append(" size = ").append(size).toString();
    }

    public final void setX(int i)
    {
        x = i;
    }

    public final void setY(int i)
    {
        y = i;
    }

    public final boolean contains(Rect ptBox)
    {
        return containsArea(ptBox.x, ptBox.y, ptBox.size.getWidth(), ptBox.size.getHeight());
    }

    /**
     * The whole area must fit inside: a rect at 0,0 sized 10x10 contains 2,2 sized 8x8, since 2 +
     * 8 = 10, but does not contain 2,2 sized 9x8.
     */
    public final boolean containsArea(int i, int j, int k, int l)
    {
        if(x <= i && y <= j && x + size.getWidth() >= i + k && y + size.getHeight() >= j + l)
            return true;
        else
            return false;
    }

    public final boolean containsPoint(int i, int j)
    {
        if(x <= i && y <= j && x + size.getWidth() >= i && y + size.getHeight() >= j)
            return true;
        else
            return false;
    }

    public final boolean overlapsArea(int i, int j, int k, int l)
    {
        int i1 = size.getWidth();
        int j1 = size.getHeight();
        return intersects(x, y, i1, j1, i, j, k, l);
    }

    public static boolean intersects(int Ax, int Ay, int Aw, int Ah, int Bx, int By, int Bw, int Bh)
    {
        int B = Bw;
        int C = Bh;
        // A zero or negative width or height on either box means no intersection.
        if(B <= 0 || C <= 0 || Aw <= 0 || Ah <= 0) {
            return false;
        } else {
            int r = Bx;
            int s = By;
            int t = B + r;
            int u = C + s;
            int v = Aw + Ax;
            int w = Ah + Ay;
            // Each pair such as t >= r && t <= Ax holds when one box's far edge did not wrap on
            // int overflow and ends at or before the other's near edge. For A at 0,0 sized 10x10
            // and B at 10,0 sized 5x5, v = 10 meets that test against r = 10, so the result is
            // false.
            return !(t >= r && t <= Ax || u >= s && u <= Ay || v >= Ax && v <= r || w >= Ay && w <= s);
        }
    }

}
