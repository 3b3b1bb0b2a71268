/*
 * Runnable that calls moveToMarket on its MapWalkBot owner.
 */
package unnamed;

public final class StepRunnable implements Runnable {
  private final MapWalkBot owner;
  StepRunnable(MapWalkBot owner) {
    this.owner = owner;
  }

  public final void run() {
    owner.moveToMarket();
  }
}
