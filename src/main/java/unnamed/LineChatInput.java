package unnamed;

/**
 * Text input of 本线聊天: the text goes out on the world channel of this line ("7 14").
 */
public final class LineChatInput extends Component {
    private final LineChatSender owner;

    LineChatInput(LineChatSender owner) {
        this.owner = owner;
    }

    protected final void onText(String text) {
        // Null or blank input sends nothing.
        if (text == null || text.trim().length() < 1) {
            return;
        }
        // No separator follows the prefix, so "hi" goes out as "7 14hi".
        MainMenuScreen.sendMessage(owner.owner, new StringBuffer("7 14").append(text).toString());
    }

    public final Screen getComponentForm() {
        return owner.owner;
    }
}
