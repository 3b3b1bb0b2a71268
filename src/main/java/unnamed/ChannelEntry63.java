/*
 * Fixed script kind; label() gives the command text "7 63" and toString its display name.
 */
package unnamed;

public final class ChannelEntry63 implements ScriptKind {

    ChannelEntry63() {
    }

    public final String label() {
        return "7 63";
    }

    public final String toString() {
        return "\u4e70\u5356\u9891\u9053";
    }
}
