/*
 * Timer-side half of DelayedAction. It calls nextPage only when it runs, not when it is scheduled,
 * and hands both the page and the menu to buildPageMenuOf for the owner's client.
 */
package cn.mitabex.chatbot;

import unnamed.PageableMenu;

public final class DelayedDispatch implements Runnable {
    private DelayedAction owner;
    private final PageableMenu message;

    DelayedDispatch(DelayedAction owner, PageableMenu message) {
        this.owner = owner;
        this.message = message;
    }

    public final void run() {
        Mitabex.buildPageMenuOf(owner.client, message.nextPage(), message);
    }
}
