/*
 * Button from the exit prompt. It asks the platform to open the URL that Mitabex.getUrlOf returns
 * and ignores ConnectionNotFoundException, then calls notifyDestroyed. The application therefore
 * exits whether or not the request went through.
 */
package cn.mitabex.chatbot;

import javax.microedition.io.ConnectionNotFoundException;

import unnamed.ActionItem;
import unnamed.MenuEvent;

public final class OpenUrlAction extends ActionItem {
    private ExitDialogTask owner;

    OpenUrlAction(ExitDialogTask owner, String label) {
        super(label);
        this.owner = owner;
    }

    public final void onEvent(MenuEvent event) {
        try {
            owner.midlet.platformRequest(Mitabex.getUrlOf(owner.midlet));
        } catch (ConnectionNotFoundException e) {
        }
        owner.midlet.notifyDestroyed();
    }
}
