package unnamed;

public final class LineChatSender extends ActionItem {

    final MainMenuScreen owner;

    LineChatSender(MainMenuScreen owner, String s) {
        super(s);
        this.owner = owner;
    }

    public final void onEvent(MenuEvent menuEvent) {
        // This item is handed to LineChatInput, which receives the dialog's result.
        ScreenManager.getInstance().showTextInput(new LineChatInput(this), 512, 0, "", true, "本线聊天");
    }
}
