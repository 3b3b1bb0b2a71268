package unnamed;

public final class ChatButton2 extends ActionItem {
    final MainMenuScreen owner;
    ChatButton2(MainMenuScreen owner, String label) {
        super(label);
        this.owner = owner;
    }

    public void onEvent(MenuEvent target) {
        // Hands a new ChatInput bound to this button to the screen manager.
        ScreenManager.getInstance().dispatchCommand(new ChatInput(this), 512, 0, "", true, "\u540c\u5c4f\u804a\u5929");
    }
}
