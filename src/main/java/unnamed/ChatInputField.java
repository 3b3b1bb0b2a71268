package unnamed;

/**
 * 聊天室——输入框
 */
public final class ChatInputField extends Component {
private ChatRoomScreen owner;

		ChatInputField(ChatRoomScreen owner) {
			this.owner = owner;
		}

		protected final void onText(String s) {
      
        // Null input and input that is only whitespace are ignored.
        if(s == null || s.trim().length() < 1)
        return;
        ChatRoomScreen room = owner;
        // The text follows "7 62" with no space in between. sendMessage also drops it when not
        // logged in.
        MainMenuScreen.sendMessage(room.owner, (new StringBuffer("7 62")).append(s).toString());
      
		}

		/**
		 * @return ChatRoomScreen.this.owner
		 */
		public final Display2 getComponentForm() {
			return owner.owner;
		}
	}
