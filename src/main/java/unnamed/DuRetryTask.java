/*
 * Runnable that sends its GuildTaskHelper back to the task NPC by calling goToTaskNpc.
 */
package unnamed;

public final class DuRetryTask implements Runnable {
	private GuildTaskHelper owner;
	
	DuRetryTask(final GuildTaskHelper owner) {
		this.owner = owner;
	}
	
	public final void run() {
		this.owner.goToTaskNpc();
	}
}
