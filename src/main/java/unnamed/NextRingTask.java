package unnamed;

public final class NextRingTask implements Runnable {
    private StarChallengeTask owner;

    NextRingTask(StarChallengeTask owner) {
        this.owner = owner;
    }

    public final void run() {
        // Embeds the owner's challenge NPC id into the command. The text contains a newline before
        // the final "1".
        String command = new StringBuffer("npc ").append(StarChallengeTask.getChallengeNpc(owner)).append(" q0\n1").toString();
        // Sent as one string through send, with the newline included.
        owner.client2.getConnection().send(command);
    }
}
