/*
 * Sends text from the guild chat input through the host's owning screen, with the "7 61" code put
 * in front of it. The host's owner is also the screen this component reports as its form.
 */
package unnamed;

public final class GuildChatInput extends Component {
   private GuildChatButton host;

   GuildChatInput(GuildChatButton host) {
      this.host = host;
   }

   protected final void onText(String message) {
      // Because of trim(), a message of only spaces counts as empty, so neither it nor null sends
      // anything.
      if (message != null && message.trim().length() >= 1) {
         MainMenuScreen.sendMessage(this.host.owner, (new StringBuffer()).append("7 61").append(message).toString());
      }
   }

   public final Screen getComponentForm() {
      return this.host.owner;
   }
}
