package cn.mitabex.chatbot;

import javax.microedition.io.Connection;

import unnamed.ActionItem;
import unnamed.MenuEvent;

public final class ExitConfirmCommand extends ActionItem {

    private ExitConfirmTask task;

    ExitConfirmCommand(ExitConfirmTask exitConfirm, String text) {
        super(text);
        task = exitConfirm;
    }

    /**
     * exitConfirmed runs before the close. Any exception from getConnection or close is dropped,
     * so onEvent never throws from that step.
     */
    public final void onEvent(MenuEvent e) {
        task.owner.exitConfirmed();
        if (Mitabex.getConnectionOf(task.owner) != null) {
            try {
                Connection conn = Mitabex.getConnectionOf(task.owner).getConnection();
                if (conn != null) {
                    conn.close();
                }
            }
            catch (Exception ex) {
                // a failed close is ignored
            }
        }
    }
}
