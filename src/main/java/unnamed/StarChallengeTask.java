/*
 * Automates a chain of star challenges by reacting to server chat and prompts. start moves to a
 * fixed map and schedules NpcTargetTask, which talks to the challenge NPC once onNpcInfo has
 * recorded its index. onChatLine picks the next step from the reply text, usually by sending cnt
 * and scheduling a follow-up runnable. When a line names the next star, the name goes into
 * targetStar and the matching map move is sent; onPromptDetail later chooses the nearby option
 * containing that name. The chat and prompt handlers return early while the task is not running.
 */
package unnamed;

import cn.mitabex.chatbot.Utils;

public final class StarChallengeTask extends TaskBase {
	/**
	 * Name of the star currently sought; it is matched as a substring against prompt options and
	 * changes only when a chat line names a listed star.
	 */
	private String targetStar;
	/**
	 * Index of the challenge NPC reported by onNpcInfo, -1 until seen. Only the constructor and
	 * onNpcInfo assign it, so a later start reuses the last index.
	 */
	private int challengeNpc;
	
	static {
		Static.regClass(39);
		cinitclone();
		
	}

	public static void cinitclone() {
		new StarChallengeTask();
	}

	
	/**
	 * Moves to the challenge map, then 500 ms later NpcTargetTask either talks to the NPC or calls
	 * this method again. The cycle therefore repeats every half second until onNpcInfo supplies
	 * the index or isRunning turns false.
	 */
	protected final void enterMap() {
		if (!isRunning()) {
			return;
		}

		this.client2.getConnection().send("map move mapds/jz 101");
		TaskBase.schedule(new NpcTargetTask(this), 500L);
	}

	public final void onPromptDetail(final String prompt, final String title,
			final String[] options) {
		super.onPromptDetail(prompt, title, options);
		if (!isRunning()) {
			return;
		}
		// For a prompt containing this marker, the first option containing targetStar is chosen by
		// sending its 1-based position plus " h". For example, a match at index 2 sends "3 h".
		if (prompt.indexOf("你附近有") != -1) {
			for (int i = 0; i < options.length; ++i) {
				if (options[i].indexOf(this.targetStar) != -1) {
					this.client2.getConnection().send(new StringBuffer(String.valueOf(i + 1)).append(" h").toString());
					return;
				}
			}

			// Reached only when no option matched; if the prompt text also lacks the star name, a
			// white notice naming the star is shown (16777215 is 0xFFFFFF).
			if (prompt.indexOf("你附近有") != -1 && prompt.indexOf(this.targetStar) == -1) {
				this.client2.showColored(new StringBuffer("该地没有你要刷的星星").append(this.targetStar).toString(), 16777215);
				return;
			}

		}
	}

	public final void onText(final String text) {
		super.onText(text);
	}

	public final void onChatLine(final String line) {
		super.onChatLine(line);
		if (!isRunning()) {
			return;
		}
		// The 10 s ChatSendTask is scheduled in its own if statement, so the same line is still
		// tested against the branches below.
		if (line.startsWith("你现在很累了，等一会再来战斗吧")) {
			this.client2.showInfo("刷星星过快，等10秒继续");
			Utils.schedule(new ChatSendTask(this), 10000L);
		}

		// Only the first matching branch runs. The first three send cnt before scheduling their
		// follow-up 500 ms or 1500 ms later; the fourth moves back to the jz 101 map instead.
		if (line.indexOf("稍事休息") != -1
				&& line.indexOf("可以进行下一个挑战") != -1) {
			this.client2.getConnection().send("cnt");
			TaskBase.schedule(new TakeChallengeTask(this), 500L);
		} else if (line.indexOf("稍事休息") != -1
				&& line.indexOf("你就可以去") != -1
				&& line.indexOf("进行下一环的挑战") != -1) {
			this.client2.getConnection().send("cnt");
			TaskBase.schedule(new NextRingTask(this), 1500L);
		} else if ((line.indexOf("得到一块天") != -1 && line.indexOf("星挑战令") != -1)
				|| (line.indexOf("天罡接引人") != -1 && line
						.indexOf("能连挑四星，真是了不起") != -1)) {
			this.client2.getConnection().send("cnt");
			TaskBase.schedule(new NpcQ0Task(this), 500L);
		} else if (line.indexOf("任务挑战天罡星") != -1
				&& line.indexOf("需要击败") != -1
				&& line.indexOf("天") != -1 && line.indexOf("星") != -1
				&& line.indexOf("已经击败了1个") != -1) {
			this.client2.getConnection().send("map move mapds/jz 101");
			TaskBase.schedule(new TakeChallengeTask(this), 1500L);
		} else if ((line.indexOf("需要") != -1 && line.indexOf("天") != -1
				&& line.indexOf("星") != -1 && line.indexOf("击败0个") != -1)
				|| (line.indexOf("接下来该去") != -1
						&& line.indexOf("挑战") != -1
						&& line.indexOf("天") != -1 && line
						.indexOf("星") != -1)) {
			// each star is looked up at its own map location
			if (line.indexOf("天魁星") != -1) {
				// The tests run in this fixed order, so a line naming several stars selects the
				// first one listed here.
				this.targetStar = "天魁星";
				this.runCommand("map move mapds/la 105");
			} else if (line.indexOf("天罡星") != -1) {
				this.targetStar = "天罡星";
				this.runCommand("map move mapds/la 107");
			} else if (line.indexOf("天机星") != -1) {
				this.targetStar = "天机星";
				this.runCommand("map move mapds/la 101");
			} else if (line.indexOf("天闲星") != -1) {
				this.targetStar = "天闲星";
				this.runCommand("map move mapds/la 103");
			} else if (line.indexOf("天勇星") != -1) {
				this.targetStar = "天勇星";
				this.runCommand("map move mapds/jiz 113");
			} else if (line.indexOf("天雄星") != -1) {
				this.targetStar = "天雄星";
				this.runCommand("map move mapds/jiz 116");
			} else if (line.indexOf("天猛星") != -1) {
				this.targetStar = "天猛星";
				this.runCommand("map move mapds/jiz 127");
			} else if (line.indexOf("天威星") != -1) {
				this.targetStar = "天威星";
				this.runCommand("map move mapds/jiz 103");
			} else if (line.indexOf("天英星") != -1) {
				this.targetStar = "天英星";
				this.runCommand("map move mapds/qz 130");
			} else if (line.indexOf("天贵星") != -1) {
				this.targetStar = "天贵星";
				this.runCommand("map move mapds/qz 139");
			} else if (line.indexOf("天富星") != -1) {
				this.targetStar = "天富星";
				this.runCommand("map move mapds/qz 103");
			} else if (line.indexOf("天满星") != -1) {
				this.targetStar = "天满星";
				this.runCommand("map move mapds/qz 133");
			} else if (line.indexOf("天孤星") != -1) {
				this.targetStar = "天孤星";
				this.runCommand("map move mapds/mz 116");
			} else if (line.indexOf("天伤星") != -1) {
				this.targetStar = "天伤星";
				this.runCommand("map move mapds/mz 114");
			} else if (line.indexOf("天立星") != -1) {
				this.targetStar = "天立星";
				this.runCommand("map move mapds/mz 110");
			} else if (line.indexOf("天捷星") != -1) {
				this.targetStar = "天捷星";
				this.runCommand("map move mapds/mz 109");
			} else if (line.indexOf("天暗星") != -1) {
				this.targetStar = "天暗星";
				this.runCommand("map move mapds/dm 271");
			} else if (line.indexOf("天佑星") != -1) {
				this.targetStar = "天佑星";
				this.runCommand("map move mapds/dm 220");
			} else if (line.indexOf("天空星") != -1) {
				this.targetStar = "天空星";
				this.runCommand("map move mapds/dm 200");
			} else if (line.indexOf("天速星") != -1) {
				this.targetStar = "天速星";
				this.runCommand("map move mapds/dm 241");
			} else if (line.indexOf("天异星") != -1) {
				this.targetStar = "天异星";
				this.runCommand("map move mapds/dp 118");
			} else if (line.indexOf("天杀星") != -1) {
				this.targetStar = "天杀星";
				this.runCommand("map move mapds/dp 115");
			} else if (line.indexOf("天微星") != -1) {
				this.targetStar = "天微星";
				this.runCommand("map move mapds/dp 102");
			} else if (line.indexOf("天究星") != -1) {
				this.targetStar = "天究星";
				this.runCommand("map move mapds/dp 128");
			} else if (line.indexOf("天退星") != -1) {
				this.targetStar = "天退星";
				this.runCommand("map move mapds/hz 128");
			} else if (line.indexOf("天寿星") != -1) {
				this.targetStar = "天寿星";
				this.runCommand("map move mapds/hz 118");
			} else if (line.indexOf("天剑星") != -1) {
				this.targetStar = "天剑星";
				this.runCommand("map move mapds/hz 125");
			} else if (line.indexOf("天平星") != -1) {
				this.targetStar = "天平星";
				this.runCommand("map move mapds/hz 141");
			} else if (line.indexOf("天罪星") != -1) {
				this.targetStar = "天罪星";
				this.runCommand("map move mapds/yc 110");
			} else if (line.indexOf("天损星") != -1) {
				this.targetStar = "天损星";
				this.runCommand("map move mapds/yc 105");
			} else if (line.indexOf("天败星") != -1) {
				this.targetStar = "天败星";
				this.runCommand("map move mapds/yc 104");
			} else if (line.indexOf("天牢星") != -1) {
				this.targetStar = "天牢星";
				this.runCommand("map move mapds/yc 103");
			} else if (line.indexOf("天慧星") != -1) {
				this.targetStar = "天慧星";
				this.runCommand("map move mapds/jz 108");
			} else if (line.indexOf("天暴星") != -1) {
				this.targetStar = "天暴星";
				this.runCommand("map move mapds/jz 112");
			} else if (line.indexOf("天哭星") != -1) {
				this.targetStar = "天哭星";
				this.runCommand("map move mapds/jz 105");
			} else if (line.indexOf("天巧星") != -1) {
				this.targetStar = "天巧星";
				// This branch stores the star but sends "|" rather than a map move.
				this.runCommand("|");
			} else {
				// A star name not listed here leaves targetStar unchanged and only shows a notice;
				// no command is sent.
				this.client2.showInfo("任务库中无此任务数据，重新刷新任务！若任务已接，请先手动完成后再继续");
			}
		}

	}

	public final void onNpcInfo(final int index, final String text) {
		super.onNpcInfo(index, text);
		// Only an entry whose text equals this exact string counts; a later matching entry
		// overwrites the stored index.
		if ("ai;[q0]挑战天罡".equals(text)) {
			this.challengeNpc = index;
		}

	}

	public final void start() {
		super.start();
		// enterMap is called after super.start because it does nothing while isRunning() is false.
		this.enterMap();
	}

	public final void stop() {
		super.stop();
	}

	/**
	 * Shows a white progress notice, sends the command, and schedules CheckStatusTask 1.5 s later
	 * to follow up.
	 */
	private void runCommand(final String command) {
		this.client2.showColored("执行任务.....", 16777215);
		this.client2.getConnection().send(command);
		TaskBase.schedule(new CheckStatusTask(this), 1500L);
	}

	
	public final String toString() {
		return "天罡任务";
	}
	
	public StarChallengeTask() {
		this.targetStar = "";
		this.challengeNpc = -1;
	}
	
	public static void clears() {
		
	}
	
	/**
	 * Static accessor that lets NpcTargetTask and NpcQ0Task read the private index.
	 */
	static int getChallengeNpc(final StarChallengeTask task) {
		return task.challengeNpc;
	}
	 
}
