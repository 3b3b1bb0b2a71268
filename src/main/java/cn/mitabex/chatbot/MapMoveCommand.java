/*
 * A menu action that, when the owner's connection exists, sends "map move" followed by the target
 * menu's title and the id at the stored index. For example, a title of "Town" and getIdAt
 * returning 17 give "map move Town 17".
 */
package cn.mitabex.chatbot;

import unnamed.ActionItem;
import unnamed.MenuEvent;
import unnamed.PageableMenu;

public final class MapMoveCommand extends ActionItem {

    private Mitabex owner;
    private final PageableMenu target;
    private final int index;

    MapMoveCommand(Mitabex midlet, String text, PageableMenu menuPtr, int idx) {
        super(text);
        this.owner = midlet;
        this.target = menuPtr;
        this.index = idx;
    }

    public final void onEvent(MenuEvent e) {
        if (Mitabex.getConnectionOf(owner) != null) {
            Mitabex.getConnectionOf(owner).sendCommand(new StringBuffer("map move ").append(target.getTitle()).append(" ").append(target.getIdAt(index)).toString());
        }
    }
}
