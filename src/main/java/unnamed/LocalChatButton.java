package unnamed;

public final class LocalChatButton extends ActionItem {
    final MainMenuScreen owner;
    LocalChatButton(MainMenuScreen owner, String label) {
        super(label);
        this.owner = owner;
    }

    public void onEvent(MenuEvent target) {
        // Hands a new LocalChatInput bound to this button to the screen manager.
        ScreenManager.getInstance().showTextInput(new LocalChatInput(this), 512, 0, "", true, "\u540c\u5c4f\u804a\u5929");
    }
}
