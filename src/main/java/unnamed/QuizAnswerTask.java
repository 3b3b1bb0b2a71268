/*
 * Each run sends the command "2" over the connection of the owning quiz task's client2.
 */
package unnamed;

public final class QuizAnswerTask implements Runnable {
   private QuizTask owner;

   QuizAnswerTask(QuizTask owner) {
      this.owner = owner;
   }

   public final void run() {
      this.owner.client2.getConnection().sendCommand("2");
   }
}
