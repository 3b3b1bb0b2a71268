/*
 * Runnable that does the same as DuRetryTask: it calls goToTaskNpc on the owning GuildTaskHelper.
 */
package unnamed;

public final class DuStopTask implements Runnable {
	private GuildTaskHelper owner;
	
	DuStopTask(final GuildTaskHelper owner) {
		this.owner = owner;
	}
	
	public final void run() {
		this.owner.goToTaskNpc();
	}
}
