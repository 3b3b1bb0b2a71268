/*
 * Text input for whispering to one player. Non-blank text is sent as "im <targetName> say <text>"
 * through the replier's main menu screen and then echoed locally as an info line. targetName goes
 * to the server; displayName appears only in the echo.
 */
package unnamed;

public final class PrivateChatInput extends Component {
    private final String targetName;
    private WhisperReplier owner;
    private final String displayName;

    PrivateChatInput(WhisperReplier replier, String targetName, String displayName) {
        this.owner = replier;
        this.targetName = targetName;
        this.displayName = displayName;
    }

    protected final void onText(String text) {
        if (text == null || text.trim().length() < 1) {
            return;
        }
        MainMenuScreen.sendMessage(owner.owner, new StringBuffer("im ").append(targetName).append(" say ").append(text).toString());
        MainMenuScreen.getApp(owner.owner).showInfo(new StringBuffer("\u3010\u79c1\u3011\u4f60\u5bf9").append(displayName).append("\u8bf4\uff1a").append(text).toString());
    }

    public final Screen getComponentForm() {
        return owner.owner;
    }
}
