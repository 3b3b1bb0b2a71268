package unnamed;

/**
 * Text input of 圣旨聊天: the text goes out as a world broadcast ("7 14").
 */
public final class ChatInputHandler extends Component {
    private final ChatButton owner;

    ChatInputHandler(ChatButton owner) {
        this.owner = owner;
    }

    protected final void onText(String text) {
        // Blank and whitespace-only text is dropped; other text is sent untrimmed.
        if (text == null || text.trim().length() < 1) {
            return;
        }
        // The text follows the prefix with no separator, so "hi" goes out as "7 14hi".
        MainMenuScreen.sendMessage(owner.owner, new StringBuffer("7 14").append(text).toString());
    }

    public final Screen getComponentForm() {
        return owner.owner;
    }
}
