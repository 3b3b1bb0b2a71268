package unnamed;

import cn.mitabex.chatbot.ChatSession;

/**
 * One NPC option of the shown page; choosing it sends the option's command.
 */
public final class NpcTalkItem extends ActionItem {
    private final ChatSession connection;
    private final PagedLinks links;
    private final int index;

    NpcTalkItem(NpcDialogItem owner, String label, ChatSession connection, PagedLinks links, int index) {
        super(label);
        this.connection = connection;
        this.links = links;
        this.index = index;
    }

    public final void onEvent(MenuEvent event) {
        // index is fixed at construction, but the command is looked up in links when the item is
        // chosen.
        connection.sendCommand(links.getCommand(index));
    }
}
