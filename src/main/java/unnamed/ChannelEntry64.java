/*
 * Fixed script kind; label() gives the command text "7 64" and toString its display name.
 */
package unnamed;

public final class ChannelEntry64 implements ScriptKind {

    ChannelEntry64() {
    }

    public final String label() {
        return "7 64";
    }

    public final String toString() {
        return "\u5435\u67b6\u9891\u9053";
    }
}
