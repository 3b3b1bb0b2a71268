/*
 * Supplies "pets ", including its trailing space, as the prefix that the inherited command
 * handling works with.
 */
package unnamed;

import cn.mitabex.chatbot.Describable;

public final class PetSkillCommand extends PrefixedCommand implements Describable {
    protected final String getPrefix() {
        return "pets ";
    }
}
