/*
 * Scheduled step: once the challenge NPC index is known, it sends "npc <index> q0" followed by 1,
 * and otherwise calls enterMap to look again.
 */
package unnamed;

public final class NpcTargetTask implements Runnable {
	private StarChallengeTask owner;

	NpcTargetTask(final StarChallengeTask owner) {
		this.owner = owner;
	}

	public final void run() {
		// -1 is the constructor's value and stays until onNpcInfo sees the challenge entry.
		if (StarChallengeTask.getChallengeNpc(this.owner) == -1) {
			this.owner.enterMap();
		} else {
			this.owner.client2.getConnection().send("npc " + StarChallengeTask.getChallengeNpc(this.owner) + " q0\n1");
		}

	}
}
