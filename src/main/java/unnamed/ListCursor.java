/*
 * A mutable holder for an index, a count and a flags integer. A new cursor starts with index -1,
 * count 0 and flags 0, and the setters accept any value.
 */
package unnamed;

public final class ListCursor
{
    private int index;
    private int count;
    private int flags;

    public ListCursor()
    {
        index = -1;
        count = 0;
        flags = 0;
    }

    public final int getIndex() {
		return index;
	}

	public final void setIndex(int index){
		this.index = index;
	}

	public final int getCount() {
		return count;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public final int getFlags() {
		return flags;
	}

	public final void setFlags(int flags) {
		this.flags = flags;
	}
}
