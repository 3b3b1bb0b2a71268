/*
 * Goes back one page of the NPC option menu: the page from links.prevPage() is shown again through
 * NpcDialogItem.showNpcPageFor.
 */
package unnamed;

/**
 * 上一页 of the NPC option menu.
 */
public final class PrevPageItem extends ActionItem {
    private final NpcDialogItem screen;
    private final PagedLinks links;

    PrevPageItem(NpcDialogItem screen, String label, PagedLinks links) {
        super(label);
        this.screen = screen;
        this.links = links;
    }

    public final void onEvent(MenuEvent event) {
        NpcDialogItem.showNpcPageFor(screen, links.prevPage(), links);
    }
}
