/*
 * A prefixed command whose prefix is "item " with a trailing space.
 */
package unnamed;

public final class ItemCommand extends PrefixedCommand implements cn.mitabex.chatbot.Describable {

    protected final String getPrefix() {
        return "item ";
    }
}
