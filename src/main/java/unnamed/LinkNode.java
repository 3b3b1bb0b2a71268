/*
 * Hash chain entry with a fixed key and hash, a mutable value and a next-node link.
 */
package unnamed;

public final class LinkNode {
    public final Object key;
    public final int hash;
    public Object value;
    public LinkNode next;

    public LinkNode(int hash, Object key, Object value) {
        this.hash = hash;
        this.key = key;
        this.value = value;
    }
}
