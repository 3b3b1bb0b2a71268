/*
 * Runnable that retries treasure digging by calling digTreasure on its owning TreasureDigTask.
 */
package unnamed;

public final class CpRetryTask implements Runnable {
	private TreasureDigTask owner;
	
	CpRetryTask(final TreasureDigTask owner) {
		this.owner = owner;
	}
	
	public final void run() {
		this.owner.digTreasure();
	}
}
