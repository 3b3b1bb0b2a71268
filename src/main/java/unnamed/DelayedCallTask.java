/*
 * Defers one call to ItemModel.applyChange. The target and both int arguments are fixed when the
 * task is built and are passed unchanged each time run executes.
 */
package unnamed;

public final class DelayedCallTask implements Runnable {
   private ItemModel target;
   private final int firstArg;
   private final int secondArg;

   DelayedCallTask(ItemModel target, int firstArg, int secondArg) {
      this.target = target;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
   }

   public final void run() {
      ItemModel.applyChange(this.target, this.firstArg, this.secondArg);
   }
}
