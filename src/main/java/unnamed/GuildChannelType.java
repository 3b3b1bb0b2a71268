package unnamed;

public final class GuildChannelType implements ScriptKind {
    GuildChannelType() {
    }

    /**
     * This is the same "7 61" code that GuildChatInput prepends. toString gives the display
     * name.
     */
    public final String label() {
        return "7 61";
    }

    public final String toString() {
        return "帮派频道";
    }
}
