/*
 * Runnable that sends the single command "1" over the TeachTaskHandler's connection when run.
 */
package unnamed;

public final class ReadyCommandTask implements Runnable {
	private TeachTaskHandler owner;
	 
	ReadyCommandTask(final TeachTaskHandler owner) {
		this.owner = owner;
	}
	
	public final void run() {
		this.owner.client2.getConnection().send("1");
	}
}
