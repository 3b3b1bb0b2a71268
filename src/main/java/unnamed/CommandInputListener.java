package unnamed;

/**
 * Text input of 命令: the typed text is sent as it is.
 */
public final class CommandInputListener extends Component {
    private final MainMenuScreen owner;

    CommandInputListener(MainMenuScreen owner) {
        this.owner = owner;
    }

    protected final void onText(String text) {
        // Whitespace-only input is ignored; other text goes out untrimmed, with no prefix added.
        if (text == null || text.trim().length() < 1) {
            return;
        }
        MainMenuScreen.sendMessage(owner, text);
    }

    public final Screen getComponentForm() {
        return owner;
    }
}
