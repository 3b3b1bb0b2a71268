/*
 * Runnable that hands control back to its TeachTaskHandler by calling sendNextTaskFrom on it.
 */
package unnamed;

public final class BuStartTask implements Runnable {
	private TeachTaskHandler owner;
	
	BuStartTask(final TeachTaskHandler owner) {
		this.owner = owner;
	}
	
	public final void run() {
		TeachTaskHandler.sendNextTaskFrom(this.owner);
	}
}
