/*
 * Text component that sends the prefix joined to the entered text over the client's connection;
 * for example, prefix "say " and text "hi" send "say hi". Text entered while there is no
 * connection is dropped. The client's menu serves as this component's form.
 */
package cn.mitabex.chatbot;

import unnamed.Component;
import unnamed.Screen;

public final class PrefixedTextBox extends Component {
    private Mitabex client;
    private final String prefix;

    PrefixedTextBox(Mitabex client, String prefix) {
        this.client = client;
        this.prefix = prefix;
    }

    protected final void onText(String text) {
        if (Mitabex.getConnectionOf(client) != null) {
            Mitabex.getConnectionOf(client).sendCommand(new StringBuffer(String.valueOf(prefix)).append(text).toString());
        }
    }

    public final Screen getComponentForm() {
        return Mitabex.getMenuOf(client);
    }
}
