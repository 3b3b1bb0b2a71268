/*
 * Supplies "skill ", with its trailing space, as the prefix that PrefixedCommand works with.
 */
package unnamed;

import cn.mitabex.chatbot.Describable;

public final class SkillCommand extends PrefixedCommand implements Describable {
	protected final String getPrefix() {
		return "skill ";
	}
}
