/*
 * Menu item whose event opens a text input titled 圣旨聊天, passing input to a ChatInputHandler built
 * on this button.
 */
package unnamed;

public final class ChatButton extends ActionItem {
    final MainMenuScreen owner;

    ChatButton(MainMenuScreen owner, String title) {
        super(title);
        this.owner = owner;
    }

    public final void onEvent(MenuEvent event) {
        ScreenManager.getInstance().showTextInput(new ChatInputHandler(this), 512, 0, "", true, "圣旨聊天");
    }
}
