/*
 * Text input that sends any non-blank value as "7 11" followed directly by the text, with no
 * space, through the main menu screen owning the button.
 */
package unnamed;

public final class LocalChatInput extends Component {
    private LocalChatButton owner;
    LocalChatInput(LocalChatButton owner1) {
        this.owner = owner1;
    }

    protected final void onText(String value) {
        if (value == null || value.trim().length() < 1) {
            return;
        }
        MainMenuScreen.sendMessage(this.owner.owner, new StringBuffer("7 11").append(value).toString());
    }

    public final Screen getComponentForm() {
        return this.owner.owner;
    }
}
