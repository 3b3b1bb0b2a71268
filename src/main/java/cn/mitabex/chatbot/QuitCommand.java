package cn.mitabex.chatbot;

import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.ActionItem;
import unnamed.MenuEvent;

public final class QuitCommand extends ActionItem {

    private ExitDialogTask midlet;

    QuitCommand(ExitDialogTask midlet1, String title) {
        super(title);
        midlet = midlet1;
    }

    /**
     * notifyDestroyed runs even when destroyApp throws, so the exit is never blocked by that
     * exception.
     */
    public final void onEvent(MenuEvent e) {
        try {
            midlet.midlet.destroyApp(true);
        }
        catch (MIDletStateChangeException ex) {
            MIDletStateChangeException ex1 = ex;
            ex.printStackTrace();
        }
        midlet.midlet.notifyDestroyed();
    }
}
