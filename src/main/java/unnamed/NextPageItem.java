package unnamed;

import cn.mitabex.chatbot.Utils;

/**
 * 下一页 of the NPC option menu: shows the next page after 100 ms.
 */
public final class NextPageItem extends ActionItem {
    final NpcDialogItem screen;
    private final PagedLinks links;

    NextPageItem(NpcDialogItem screen, String label, PagedLinks links) {
        super(label);
        this.screen = screen;
        this.links = links;
    }

    public final void onEvent(MenuEvent event) {
        // ScreenUpdateTask gets this item and the links. The page changes 100 ms later, outside
        // this event.
        Utils.schedule(new ScreenUpdateTask(this, links), 100L);
    }
}
