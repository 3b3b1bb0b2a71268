package unnamed;

/**
 * 队伍聊天: opens a text input whose text goes to the team channel.
 */
public final class TeamChatButton extends ActionItem {
    final MainMenuScreen owner;

    TeamChatButton(MainMenuScreen owner, String label) {
        super(label);
        this.owner = owner;
    }

    public final void onEvent(MenuEvent event) {
        // Opens the input titled 队伍聊天 with empty text. The input keeps this button so it can reach
        // the owner screen.
        ScreenManager.getInstance().showTextInput(new TeamChatInput(this), 512, 0, "", true, "\u961f\u4f0d\u804a\u5929");
    }
}
