/*
 * Runnable that sends "npc <challenge npc> q0" with "1" on the next line through the owning task's
 * connection.
 */
package unnamed;

public final class TakeChallengeTask implements Runnable {
    private StarChallengeTask owner;
    TakeChallengeTask(StarChallengeTask task) {
        this.owner = task;
    }

    public final void run() {
        owner.client2.getConnection().sendCommand(new StringBuffer("npc ").append(StarChallengeTask.getChallengeNpc(owner)).append(" q0\n1").toString());
    }
}
