/*
 * A menu action that shuts down the owning dialog's MIDlet. It calls destroyApp(true) and prints
 * any MIDletStateChangeException, then calls notifyDestroyed whether or not that exception
 * occurred.
 */
package cn.mitabex.chatbot;

import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.ActionItem;
import unnamed.MenuEvent;

public final class QuitCommand extends ActionItem {

    private ExitDialogTask owner;

    QuitCommand(ExitDialogTask owner, String title) {
        super(title);
        this.owner = owner;
    }

    public final void onEvent(MenuEvent e) {
        try {
            owner.midlet.destroyApp(true);
        }
        catch (MIDletStateChangeException ex) {
            ex.printStackTrace();
        }
        owner.midlet.notifyDestroyed();
    }
}
