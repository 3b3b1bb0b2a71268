package unnamed;

public final class NpcQ0Task implements Runnable {
	private StarChallengeTask owner;

	NpcQ0Task(final StarChallengeTask owner) {
		this.owner = owner;
	}

	/**
	 * Unlike NpcTargetTask, this sends even when the challenge NPC id is still -1.
	 */
	public final void run() {
		this.owner.client2.getConnection().send("npc " + StarChallengeTask.getChallengeNpc(this.owner) + " q0\n1");
	}
}
