/*
 * Runs a task that sends an "npc <id> h" command to the server for the NPC announced as "aih". It
 * sends again on start, resume and status updates. When the server says the player is too tired,
 * it schedules a refresh task after five seconds.
 */
package unnamed;

public final class BossBrushTask extends TaskBase implements ServerListener {
	private int npcId = -1;
	private boolean hitReported = false;

	/**
	 * The first call while running only sets hitReported and sends nothing. Each later call sends
	 * the command with the current npcId, which stays -1 until an "aih" NPC is seen.
	 */
	protected final void reportHit() {
		if (!isRunning()) {
			return;
		} else if (hitReported) {
			client2.getConnection().sendCommand(new StringBuffer("npc ").append(npcId).append(" h").toString());
		} else {
			hitReported = true;
		}
	}

	public final void onChatLine(String string) {
		super.onChatLine(string);
		if (string.startsWith("你现在很累了，等一会再来战斗吧")) {
			// too tired to fight: try again after a pause
			cn.mitabex.chatbot.Utils.schedule(new FqRefreshTask(this), 5000L);
		}
	}

	public final void resume() {
		super.resume();
		reportHit();
	}

	public final void start() {
		super.start();
		reportHit();
	}

	public final void stop() {
		super.stop();
	}

	public final void setStatusText(String status, String detail) {
		super.setStatusText(status, detail);
		reportHit();
	}

	public final void onNpcInfo(int i, String string) {
		super.onNpcInfo(i, string);
		if (!isRunning()) {
			return;
		} else if ("aih".equals(string)) {
			this.npcId = i;
			reportHit();
		}
	}

	public final String toString() {
		return "刷Boss";
	}
}
