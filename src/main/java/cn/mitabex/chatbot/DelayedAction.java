/*
 * Menu item that pages through a PageableMenu. Selecting it schedules a DelayedDispatch 500 ms
 * later on the shared timer, which builds the next page.
 */
package cn.mitabex.chatbot;

import unnamed.ActionItem;
import unnamed.MenuEvent;
import unnamed.PageableMenu;

public final class DelayedAction extends ActionItem {
    /**
     * Package-visible so DelayedDispatch can pass the client on.
     */
    final Mitabex client;
    private final PageableMenu response;

    DelayedAction(Mitabex client, String label, PageableMenu response) {
        super(label);
        this.client = client;
        this.response = response;
    }

    public final void onEvent(MenuEvent event) {
        Utils.schedule(new DelayedDispatch(this, response), 500L);
    }
}
