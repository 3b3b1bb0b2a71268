/*
 * Drives a battlefield quest. It walks to an entry map, sends a command to the gate NPC, moves
 * between positions along the chosen route, and sends a command to targets as they are reported.
 * navigate picks the next step from the status text and the option indexes that the choice
 * listeners set. It reruns on start, resume, every status change and every onLevel. onNpcInfo
 * collects target ids, and pendingMove decides whether a new one queues a MoveToTargetTask. Chat
 * lines trigger a delayed kill command and stop the quest when the field closes.
 */
package unnamed;

import cn.mitabex.chatbot.Utils;

import java.util.Vector;

public final class QingcangQuest extends TaskBase implements ServerListener {

	/**
	 * setClient sets this to the current time, and onChatLine holds the kill command until 5000 ms
	 * after it. While it is still -1, the command goes out at once.
	 */
	private long lastKillTime = -1;

	/**
	 * 0 picks 青州 and mapds/qz; any other value picks 沧州 and mapds/chz.
	 */
	private int cityIndex = 0;

	/**
	 * Values 0 and 1 select the first two walk ids in navigate and navigateFallback; any other
	 * value selects the third.
	 */
	private int routeIndex = 0;

	/**
	 * Chooses where the bot waits for targets: 0 at the 前阵 status, 1 at the 阵地 status.
	 */
	private int frontIndex = 0;

	/**
	 * While true, every newly reported target queues a MoveToTargetTask. navigate sets it at the
	 * waiting position, and stop and pause clear it.
	 */
	private boolean pendingMove = false;

	/**
	 * Integer ids of NPCs reported as aih, with no duplicates. moveToLastTarget consumes them from
	 * the end, and each walk between positions empties the list.
	 */
	private Vector targetIds = new Vector();

	public final void setClient(BattleActions client) {
		// A new client resets the kill timer and forgets targets collected before.
		super.setClient(client);
		lastKillTime = System.currentTimeMillis();
		targetIds.removeAllElements();
	}

	/**
	 * Choice labels, listed in index order to match the checks in navigate.
	 */
	private static Vector campNames;

	private static Vector routeNames;

	private static Vector frontNames;

	private int campIndex = 0;

	/**
	 * Index into the 简单/普通/困难 choice; it starts at 1.
	 */
	private int difficulty = 1;

	private int sideIndex = 0;

	protected final void navigate() {
		if (!isRunning()) {
			return;
		}
		// Camp 0 (官营) uses the opposite-side table in navigateFallback, and so does camp 1 with the
		// second side (官府) chosen under 中立.
		if (campIndex == 0) {
			navigateFallback();
			return;
		}
		if (campIndex == 1 && sideIndex == 1) {
			navigateFallback();
			return;
		}
		// With no status yet, the city chooses the entry map and value.
		if (statusText == null) {
			if (cityIndex == 0) {
				client2.getConnection().walkTo("mapds/qz", 130);
			} else {
				client2.getConnection().walkTo("mapds/chz", 112);
			}
			return;
		}
		// At the entry points a fixed npc command is sent instead of a walk.
		if (statusText.startsWith("青州东路一")) {
			client2.getConnection().sendCommand("npc 1001 0");
		} else if ("沧州西城门".equals(statusText)) {
			client2.getConnection().sendCommand("npc 1000 0");
		} else if (statusText.startsWith("梁山本阵")) {
			// Emptied before leaving, so ids gathered on this map are not used on the next one.
			targetIds.removeAllElements();
			if (routeIndex == 0) {
				client2.getConnection().walk(8002);
			} else if (routeIndex == 1) {
				client2.getConnection().walk(8004);
			} else {
				client2.getConnection().walk(8005);
			}
		} else if (statusText.startsWith("梁山阵地") || statusText.startsWith("梁山前阵")) {
			targetIds.removeAllElements();
			client2.getConnection().walk(8001);
		} else if (statusText.startsWith("官府前阵")) {
			// At the chosen front, pendingMove is armed and any target already known is acted on;
			// any other front walks on.
			if (frontIndex == 0) {
				pendingMove = true;
				moveToLastTarget();
			} else {
				targetIds.removeAllElements();
				client2.getConnection().walk(8001);
			}
		} else if (statusText.startsWith("官府阵地")) {
			if (frontIndex == 1) {
				pendingMove = true;
				moveToLastTarget();
			} else {
				targetIds.removeAllElements();
				client2.getConnection().walk(12001);
			}
		} else {
			// An unrecognized status walks back to the entry map, as in the null case.
			if (cityIndex == 0) {
				client2.getConnection().walkTo("mapds/qz", 130);
			} else {
				client2.getConnection().walkTo("mapds/chz", 112);
			}
		}
	}

	/**
	 * The other camp's variant of navigate. It uses its own entry values and gate names, with the
	 * 官府 and 梁山 positions swapped and walk ids from the 12000 range.
	 */
	private void navigateFallback() {
		if (statusText == null) {
			if (cityIndex == 0) {
				client2.getConnection().walkTo("mapds/qz", 133);
			} else {
				client2.getConnection().walkTo("mapds/chz", 108);
			}
		} else if (statusText.startsWith("青州南路") || "沧州东城门".equals(statusText)) {
			client2.getConnection().sendCommand("npc 1000 0");
		} else if (statusText.startsWith("官府阵地") || statusText.startsWith("官府前阵")) {
			targetIds.removeAllElements();
			client2.getConnection().walk(12001);
		} else if (statusText.startsWith("官府本阵")) {
			targetIds.removeAllElements();
			if (routeIndex == 0) {
				client2.getConnection().walk(12002);
			} else if (routeIndex == 1) {
				client2.getConnection().walk(12004);
			} else {
				client2.getConnection().walk(12005);
			}
		} else if (statusText.startsWith("梁山前阵")) {
			if (frontIndex == 0) {
				pendingMove = true;
				moveToLastTarget();
			} else {
				targetIds.removeAllElements();
				client2.getConnection().walk(12001);
			}
		} else if (statusText.startsWith("梁山阵地")) {
			if (frontIndex == 1) {
				pendingMove = true;
				moveToLastTarget();
			} else {
				targetIds.removeAllElements();
				client2.getConnection().walk(8001);
			}
		} else {
			if (cityIndex == 0) {
				client2.getConnection().walkTo("mapds/qz", 133);
			} else {
				client2.getConnection().walkTo("mapds/chz", 108);
			}
		}
	}

	private void moveToLastTarget() {
		if (!isRunning()) {
			return;
		}
		if (targetIds.isEmpty()) {
			return;
		}
		// The newest id is removed as it is used, so each report leads to one command. A later aih
		// report can add the same id back.
		Object id = targetIds.lastElement();
		targetIds.removeElement(id);
		String cmd = "npc " + id + " h";
		client2.getConnection().sendCommand(cmd);
	}

	public final void onNpcInfo(int npcId, String description) {
		super.onNpcInfo(npcId, description);
		// Only NPCs whose description is exactly aih are treated as targets.
		if ("aih".equals(description)) {
			Integer id = new Integer(npcId);
			if (!targetIds.contains(id)) {
				targetIds.addElement(id);
			}
			// The id is kept even when no move is armed, so it is still available once the waiting
			// position is reached.
			if (!pendingMove || !isRunning()) {
				return;
			}
			if (isRunning()) {
				enqueue(new MoveToTargetTask(this));
			}
		}
	}

	public final void onLevel(int targetId) {
		super.onLevel(targetId);
		// The levelled target is dropped before navigate picks the next step.
		targetIds.removeElement(new Integer(targetId));
		navigate();
	}

	public final void resume() {
		super.resume();
		navigate();
	}

	public final void start() {
		super.start();
		navigate();
	}

	public final void stop() {
		super.stop();
		// Disarming stops late NPC reports from queuing moves after the quest stops.
		pendingMove = false;
	}

	public final void pause() {
		super.pause();
		pendingMove = false;
	}

	public final void setStatusText(String text1, String p1) {
		super.setStatusText(text1, p1);
		navigate();
	}

	public final void onChatLine(String line) {
		super.onChatLine(line);
		if (!isRunning()) {
			return;
		}
		// The kill command waits until 5000 ms after lastKillTime. For example, with 2000 ms
		// elapsed, KillNpcDelay is scheduled after 3000 ms. That return also skips the closure
		// check for this line.
		if (line.indexOf("要想从此过") != -1) {
			if (lastKillTime == -1) {
				client2.getConnection().sendCommand("kill npc");
			} else {
				long now = System.currentTimeMillis();
				long elapsed = now - lastKillTime;
				if (elapsed < 5000) {
					Utils.schedule(new KillNpcDelay(this), 5000 - elapsed);
					return;
				} else {
					client2.getConnection().sendCommand("kill npc");
				}
			}
		}
		// super.stop is called directly, so pendingMove keeps its value here.
		if (line.startsWith("本战场已关闭")) {
			super.stop();
		}
	}

	public final void buildOptions(Panel panel) {
		super.buildOptions(panel);
		// Index 0 (青州) matches cityIndex 0, which navigate maps to mapds/qz.
		Choice cityChoice = new Choice(new String[] { "青州", "沧州" });
		cityChoice.setSelectedIndex(cityIndex);
		cityChoice.setListener(new CityChoiceListener(this, cityChoice));
		Panel card2 = (Panel) Utils.buildPanel(
				"战场", cityChoice, 50);
		panel.add(card2);
		Choice campChoice = new Choice(campNames);
		campChoice.setListener(new CampChoiceListener(this));
		panel.add((Panel) Utils.buildPanel("阵营", campChoice, 50));
		Choice routeChoice = new Choice(routeNames);
		routeChoice.setListener(new RouteChoiceListener(this));
		panel.add((Panel) Utils.buildPanel("战道", routeChoice, 50));
		Choice frontChoice = new Choice(frontNames);
		frontChoice.setListener(new FrontChoiceListener(this));
		panel.add((Panel) Utils.buildPanel("战地", frontChoice, 50));
		Choice sideChoice = new Choice(new String[] { "梁山", "官府" });
		sideChoice.setSelectedIndex(sideIndex);
		sideChoice.setListener(new SideChoiceListener(this, sideChoice));
		panel.add((Panel) Utils.buildPanel("中立", sideChoice, 50));
		Choice difChoice = new Choice(new String[] { "简单", "普通", "困难" });
		difChoice.setSelectedIndex(difficulty);
		difChoice.setListener(new DifficultyChoiceListener(this, difChoice));
		panel.add((Panel) Utils.buildPanel("难度", difChoice, 50));
	}

	public final String toString() {
		return "青沧任务";
	}

	/**
	 * These static accessors let other package classes, such as the choice listeners, write the
	 * private option fields.
	 */
	static void setCityIndex(QingcangQuest quest, int index) {
		quest.cityIndex = index;
	}

	static void setCampIndex(QingcangQuest quest, int index) {
		quest.campIndex = index;
	}

	static void setRouteIndex(QingcangQuest quest, int index) {
		quest.routeIndex = index;
	}

	static void setFrontIndex(QingcangQuest quest, int index) {
		quest.frontIndex = index;
	}

	static void setSideIndex(QingcangQuest quest, int index) {
		quest.sideIndex = index;
	}

	static void setDifficulty(QingcangQuest quest, int index) {
		quest.difficulty = index;
	}

	static void moveToLastTargetOf(QingcangQuest quest) {
		quest.moveToLastTarget();
	}

	/**
	 * cinitclone refills these lists.
	 */
	public static void clears() {
		// After clears, buildOptions needs cinitclone to run again before the name lists are usable.
		campNames = null;
		routeNames = null;
		frontNames = null;
	}

	static {
		Static.regClass(15);
		cinitclone();
	}

	public static void cinitclone() {
		// Index 0 of each list is 官营, 上路 and 前阵, which matches campIndex, routeIndex and
		// frontIndex 0 in navigate.
		campNames = new Vector();
		campNames.addElement("官营");
		campNames.addElement("梁营");
		routeNames = new Vector();
		routeNames.addElement("上路");
		routeNames.addElement("中路");
		routeNames.addElement("下路");
		frontNames = new Vector();
		frontNames.addElement("前阵");
		frontNames.addElement("阵地");
	}
}
