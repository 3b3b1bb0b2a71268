package unnamed;

import cn.mitabex.chatbot.Describable;

import java.util.Vector;

/**
 * A battle order (skill, pet skill or item) read from the battle lists: its id and its shown name.
 * format gives the order as the server takes it, the prefix and the id, then the first target
 * when one is given, e.g. "skill 3 101".
 */
public abstract class PrefixedCommand implements Describable {
    private String id = "";
    private String name = "";

    protected abstract String getPrefix();

    /**
     * Sets the id and name from a list entry and returns this entry.
     */
    public final PrefixedCommand init(String id, String name) {
        this.id = id;
        this.name = name;
        return this;
    }

    public final String getName() {
        return name;
    }

    public final String format(Vector targets) {
        StringBuffer buf = new StringBuffer(getPrefix()).append(id);
        // Only the first target is used. Null or empty targets give prefix and id alone, e.g.
        // "pets 3".
        if (targets != null && !targets.isEmpty()) {
            buf.append(' ').append(targets.elementAt(0));
        }
        return buf.toString();
    }
}
