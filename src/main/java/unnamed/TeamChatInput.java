/*
 * Text input that sends non-blank text, prefixed with "7 62", to the server through
 * MainMenuScreen.sendMessage on the owning button's screen.
 */
package unnamed;

/**
 * 聊天室——输入框
 */
public final class TeamChatInput extends Component {
private TeamChatButton owner;

		TeamChatInput(TeamChatButton owner) {
			this.owner = owner;
		}

		protected final void onText(String s) {
      
        // Null or whitespace-only input stops here; sendMessage also drops text when not logged
        // in.
        if(s == null || s.trim().length() < 1)
        return;
        MainMenuScreen.sendMessage(owner.owner, (new StringBuffer("7 62")).append(s).toString());
      
		}

		/**
		 * @return TeamChatButton.this.owner
		 */
		public final Screen getComponentForm() {
			return owner.owner;
		}
	}
