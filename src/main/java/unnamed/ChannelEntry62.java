package unnamed;

public final class ChannelEntry62 implements ScriptKind {

    ChannelEntry62() {
    }

    /**
     * Command text of the team channel, the same prefix the team chat input sends.
     */
    public final String label() {
        return "7 62";
    }

    /**
     * toString gives the display name, and label gives the command prefix.
     */
    public final String toString() {
        return "\u961f\u4f0d\u9891\u9053";
    }
}
