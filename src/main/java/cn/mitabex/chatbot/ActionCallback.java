package cn.mitabex.chatbot;

import unnamed.Component;
import unnamed.Screen;

/**
 * Text entry of the "\u001cfanwg" link (请输入命令): the typed text is sent as a command.
 */
public final class ActionCallback extends Component {
    private final MessageAction owner;

    ActionCallback(MessageAction owner) {
        this.owner = owner;
    }

    protected final void onText(String text) {
        // Typed text is dropped while there is no connection, before the first login or after a
        // logout.
        if (Mitabex.getConnectionOf(owner.client) != null) {
            Mitabex.getConnectionOf(owner.client).sendCommand(text);
        }
    }

    public final Screen getComponentForm() {
        return Mitabex.getMenuOf(owner.client);
    }
}
