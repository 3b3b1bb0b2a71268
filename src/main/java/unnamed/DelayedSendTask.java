/*
 * Timer task that sends the "eft" command over the platform connection, adding a space and the
 * message when the message is not null.
 */
package unnamed;

import java.util.TimerTask;

public final class DelayedSendTask extends TimerTask {
   private final String message;

   DelayedSendTask(AutoUseManager settings, String message) {
      this.message = message;
   }

   public final void run() {
      AutoUseManager.getPlatform().getConnection().sendCommand("eft" + (this.message != null ? " " + this.message : ""));
   }
}
