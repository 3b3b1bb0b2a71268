/*
 * Automates a game's guild quests by reacting to server text and sending pipe-separated command
 * routes to the connection. Chat lines drive the work: onChatLine schedules follow-up tasks for
 * arrivals, failures, purchases and rewards, and otherwise looks a quest phrase up in a long
 * ordered table that picks a route and, for named opponents, stores targetName. The route goes
 * through one of three wrappers into sendCommands, which sends each part after a 1500 ms pause.
 * When a nearby-list prompt arrives, onPromptDetail uses the stored targetName to pick the
 * matching option. start, resume and purchase text all return to the quest giver through
 * goToTaskNpc, and the level choice built in buildOptions decides how a missing target is handled.
 */
package unnamed;

import cn.mitabex.chatbot.Utils;

/**
 * Every event handler here calls the base method first and then does nothing unless isRunning is
 * true, so the base class always sees the event even while this task is paused or stopped.
 */
public final class GuildTaskHelper extends TaskBase {
	/**
	 * Holds the full route only while one of the three wrappers is sending it, and is set back to
	 * "" right after sendCommands returns, so between sends it stays empty.
	 */
	private String pendingCommand = "";
	/**
	 * Written only by onChatLine for named opponents and read by onPromptDetail to pick the
	 * matching option; flower and item quests leave it unchanged, so it keeps the last opponent's
	 * name.
	 */
	private String targetName = "";
	/**
	 * Index into the level choice: 0 is the first label "百级以上" and 1 the second "百级以下"; it starts
	 * at 0 and is changed only through setLevelIndex.
	 */
	private int levelIndex = 0;

	// registers this task type and creates an instance on class load
	static {
		Static.regClass(21);
		cinitclone();
	}

	/**
	 * Creates one instance and discards the reference, so any lasting effect comes from the
	 * constructors of this class and its base class.
	 */
	public static void cinitclone() {
		new GuildTaskHelper();
	}

	/**
	 * Picks the way back to the quest giver from statusText, which the base class keeps. One
	 * location gets a single npc command, the other gets an npc command and a scheduled reply, and
	 * anything else walks to a fixed map. start, resume and onText call it.
	 */
	protected final void goToTaskNpc() {
		if (!isRunning()) {
			return;
		}
		if ("梁山广场".equals(statusText)) {
			client2.getConnection().send("npc 1006 0");
		} else if ("四海山庄".equals(statusText)) {
			client2.getConnection().send("npc 1000 1");
			// The reply is not sent on this thread; YesReplyTask runs on the Utils scheduler 800
			// ms after the npc command has gone out.
			Utils.schedule(new YesReplyTask(this), 800L);
		} else {
			// Reached for every other status, including a null statusText, because equals on the
			// literal returns false for null.
			client2.getConnection().walkTo("mapds/lsp", 101);
		}
	}

	/**
	 * Answers the prompt that lists what is nearby by choosing the stored opponent, and otherwise
	 * reports that the opponent is missing, in a way that depends on levelIndex.
	 */
	public final void onPromptDetail(final String text, final String title,
			final String[] options) {
		super.onPromptDetail(text, title, options);
		if (!isRunning()) {
			return;
		}
		// Prompts without this phrase are ignored here once the base class has seen them.
		if (text.indexOf("你附近有") != -1) {
			// The first option whose text contains targetName wins, and its 1-based position is
			// sent with " h": if options[1] matches, "2 h" is sent and the method returns.
			for (int i = 0; i < options.length; i++) {
				if (options[i].indexOf(targetName) != -1) {
					client2.getConnection().send(i + 1 + " h");
					return;
				}
			}
			// Reached only when no option matched. Both this branch and the next also need the
			// name to be absent from the prompt text, so if the name is in the text but in no
			// option, nothing is sent.
			if (levelIndex == 1 && text.indexOf("你附近有") != -1
					&& text.indexOf(targetName) == -1) {
				client2.showColored("该地图没有" + targetName, 16777215);
				return;
			}
			// For the higher level choice the target is taken as not yet spawned. The prompt is
			// closed, and SendFiveTask looks around again after 20000 ms, matching the 20 seconds in
			// the message.
			if (levelIndex == 0
					&& text.indexOf("你附近有") != -1
					&& text.indexOf(targetName) == -1) {
				client2.showColored(targetName + "还没有出来，请等待20秒",
						16777215);
				// One send call carries two lines, "?" and "cnt", joined by a newline; onText
				// sends the same two as separate calls.
				client2.getConnection().send("?\ncnt");
				Utils.schedule(new SendFiveTask(this), 20000L);
			}
		}
	}

	/**
	 * Arriving at 四海山庄 goes to the task NPC 800 ms later. Other status changes only update
	 * the base class.
	 */
	public final void setStatusText(final String status, final String tip) {
		// The base call runs first, so the check below reads statusText after the base class has
		// handled the new status.
		super.setStatusText(status, tip);
		// This test does not depend on isRunning, so UpdateTask is scheduled on arrival even while
		// the task is stopped.
		if ("四海山庄".equals(statusText)) {
			Utils.schedule(new UpdateTask(this), 800L);
		}
	}

	/**
	 * Checks run in a fixed order, and most matching branches return, so each line triggers at
	 * most one action. The exception is the tiredness check, which has no return. Lines that reach
	 * the quest table must contain "帮".
	 */
	public final void onChatLine(final String text) {
		super.onChatLine(text);
		if (!isRunning()) {
			return;
		}
		// The first checks use startsWith, so the phrase must open the line; the reward and
		// completion checks further down match the phrase anywhere in the line.
		if (text.startsWith("你到了梁山广场")) {
			Utils.schedule(new DuArrivalTask(this), 800L);
			return;
		}
		if (text.startsWith("没有您可以接的任务")) {
			// When no quest can be taken, DuRetryTask runs 1000 ms later instead of matching the
			// line against the table below.
			Utils.schedule(new DuRetryTask(this), 1000L);
			return;
		}
		// Unlike its neighbours this branch does not return, so after DuRestTask is scheduled for
		// 10000 ms later, the same line is still tested against every check below.
		if (text.startsWith("你现在很累了，等一会再来战斗吧")) {
			Utils.schedule(new DuRestTask(this), 10000L);
		}
		// A purchase sends "cnt" at once and schedules DuStopTask 500 ms later; the return keeps
		// the purchase line out of the quest table.
		if (text.startsWith("买下了")) {
			client2.getConnection().send("cnt");
			Utils.schedule(new DuStopTask(this), 500L);
			return;
		}
		// This server error schedules UpdateTask after 1000 ms, a longer delay than the 800 ms and
		// 500 ms used for the reward and completion cases.
		if (text.startsWith("系统数字非法")) {
			Utils.schedule(new UpdateTask(this), 1000L);
			return;
		}
		// Checked before the plain "你得到" case, so a line that mentions both an item and experience
		// is taken as experience, not as an item.
		if (text.indexOf("你得到") != -1 && text.indexOf("经验") != -1) {
			Utils.schedule(new UpdateTask(this), 800L);
			return;
		}
		// Item gains are acted on only for the higher level choice. With levelIndex 1 the line falls
		// through to the task matching below.
		if (text.indexOf("你得到") != -1 && levelIndex == 0) {
			Utils.schedule(new UpdateTask(this), 500L);
			return;
		}
		// Completion schedules the same UpdateTask as an experience reward, with the same 800 ms
		// delay.
		if (text.indexOf("任务完成") != -1) {
			Utils.schedule(new UpdateTask(this), 800L);
			return;
		}
		// Any line without "帮" stops here, so the quest table below sees only lines that contain
		// it.
		if (text.indexOf("帮") == -1) {
			return;
		}
		// The first phrase found wins, so a longer name must be tested before any shorter name it
		// contains. For example, a line with "中包金创药" must reach its own branch before the plain
		// "金创药" test further down. Branches that call executeCommand send a full route that visits
		// an npc and picks menu entries. Branches that set targetName use moveToTargetMap, and the
		// rest use moveAndKill.
		if (text.indexOf("辽国衣料") != -1) {
			executeCommand("map move mapds/jz 110|npc 1001 j|5 2");
		} else if (text.indexOf("大包回神散") != -1) {
			executeCommand("map move mapds/ys 102|t l 5005|npc 1000 j|4 2");
		} else if (text.indexOf("杖锻造配方二") != -1) {
			executeCommand("map move mapds/jiz 145|npc 1000 j|1 2");
		} else if (text.indexOf("裤子缝纫配方三") != -1) {
			executeCommand("map move mapds/jiz 145|npc 1000 j|3 2");
		} else if (text.indexOf("中包金创药") != -1) {
			executeCommand("map move mapds/jz 103|t l 8003|npc 1000 j|3 2");
		} else if (text.indexOf("靴子缝纫配方三") != -1) {
			executeCommand("map move mapds/jiz 145|npc 1000 j|6 2");
		} else if (text.indexOf("腰带缝纫配方三") != -1) {
			executeCommand("map move mapds/jiz 145|npc 1000 j|7 2");
		} else if (text.indexOf("衣服缝纫配方三") != -1) {
			executeCommand("map move mapds/jiz 145|npc 1000 j|8 2");
		} else if (text.indexOf("帽子缝纫配方三") != -1) {
			executeCommand("map move mapds/jiz 145|npc 1000 j|4 2");
		} else if (text.indexOf("披风缝纫配方三") != -1) {
			executeCommand("map move mapds/jiz 145|npc 1000 j|5 2");
		} else if (text.indexOf("裤子缝纫配方二") != -1) {
			executeCommand("map move mapds/jz 110|t l 12005|npc 1000 j|8 2");
		} else if (text.indexOf("护腕缝纫配方三") != -1) {
			executeCommand("map move mapds/jiz 145|npc 1000 j|2 2");
		} else if (text.indexOf("衣服缝纫配方二") != -1) {
			executeCommand("map move mapds/jz 110|t l 12005|npc 1000 j|9 2");
		} else if (text.indexOf("中包回神散") != -1) {
			executeCommand("map move mapds/jd 100|t l 12004|npc 1000 j|4 2");
		} else if (text.indexOf("大包金创药") != -1) {
			executeCommand("map move mapds/ys 102|t l 5005|npc 1000 j|1 2");
		} else if (text.indexOf("炒栗") != -1) {
			executeCommand("map move mapds/jz 110|npc 1001 j|1 2");
		} else if (text.indexOf("萝卜") != -1) {
			executeCommand("map move mapds/jz 110|npc 1001 j|3 2");
		} else if (text.indexOf("琴桌") != -1) {
			executeCommand("map move mapds/jz 110|npc 1001 j|4 2");
		} else if (text.indexOf("香囊") != -1) {
			executeCommand("map move mapds/jz 110|npc 1001 j|6 2");
		} else if (text.indexOf("镜子") != -1) {
			executeCommand("map move mapds/jz 110|npc 1001 j|7 2");
		} else if (text.indexOf("铁石") != -1) {
			executeCommand("map move mapds/jz 110|npc 1001 j|8 2");
		} else if (text.indexOf("裤子模具") != -1) {
			executeCommand("map move mapds/jz 110|t l 12005|npc 1000 j|5 2");
		} else if (text.indexOf("衣服模具") != -1) {
			executeCommand("map move mapds/jz 110|t l 12005|npc 1000 j|6 2");
		} else if (text.indexOf("护腕模具") != -1) {
			executeCommand("map move mapds/jz 110|t l 5007|npc 1000 j|4 2");
		} else if (text.indexOf("护腕缝纫配方") != -1) {
			executeCommand("map move mapds/jz 110|t l 5007|npc 1000 j|5 2");
		} else if (text.indexOf("金创药") != -1) {
			executeCommand("map move mapds/jz 103|t l 8003|npc 1000 j|1 2");
		} else if (text.indexOf("回神散") != -1) {
			executeCommand("map move mapds/jz 103|t l 8003|npc 1000 j|2 2");
		} else if (text.indexOf("狼烟粉") != -1) {
			executeCommand("map move mapds/jz 103|t l 8003|npc 1000 j|5 2");
		} else if (text.indexOf("靴子缝纫配方") != -1) {
			executeCommand("map move mapds/jz 103|t l 5009|npc 1000 j|5 2");
		} else if (text.indexOf("金钱镖") != -1) {
			executeCommand("map move mapds/ys 102|t l 5004|npc 1000 j|5 2");
		} else if (text.indexOf("傲天图纸包") != -1) {
			executeCommand("map move mapds/yzdn 123|npc 1009 j|1 2");
		} else if (text.indexOf("红绸布") != -1) {
			executeCommand("map move mapds/dm 100|npc 1002 j|3 2");
		} else if (text.indexOf("残阳带") != -1) {
			executeCommand("map move mapds/tc 105|npc 1002 j|3 2");
		} else if (text.indexOf("紫色颜料") != -1) {
			executeCommand("map move mapds/yzxn 101|npc 1003 j|8 2");
		} else if (text.indexOf("梨花酒") != -1) {
			executeCommand("map move mapds/jd 114|npc 1001 j|1 2");
		} else if (text.indexOf("杖类图纸包") != -1) {
			executeCommand("map move mapds/yzdn 123|npc 1009 j|6 2");
		} else if (text.indexOf("铁观音") != -1) {
			executeCommand("map move mapds/tc 105|npc 1001 j|1 2");
		} else if (text.indexOf("明月腕") != -1) {
			executeCommand("map move mapds/tc 105|npc 1002 j|5 2");
		} else if (text.indexOf("御苑玉芽") != -1) {
			executeCommand("map move mapds/qz 123|npc 1000 j|4 2");
		} else if (text.indexOf("乌龙茶") != -1) {
			executeCommand("map move mapds/tc 105|npc 1001 j|2 2");
		} else if (text.indexOf("女儿红") != -1) {
			executeCommand("map move mapds/jd 114|npc 1001 j|4 2");
		} else if (text.indexOf("玉楼思春图") != -1) {
			executeCommand("map move mapds/yzxn 101|npc 1003 j|6 2");
		} else if (text.indexOf("追命罗煞") != -1) {
			// targetName is stored before moving, so that when the nearby prompt arrives after the
			// move, onPromptDetail can find this opponent among the options.
			targetName = "追命罗煞";
			moveToTargetMap("map move mapds/dc 105");
		} else if (text.indexOf("煤炭") != -1) {
			executeCommand("map move mapds/jinz 122|t l 5007|npc 1000 j|2 2");
		} else if (text.indexOf("龙凤英华") != -1) {
			executeCommand("map move mapds/qz 123|npc 1000 j|5 2");
		} else if (text.indexOf("玉清庆云") != -1) {
			executeCommand("map move mapds/dc 103|t l 5001|npc 1000 j|4 2");
		} else if (text.indexOf("璇玑天神图纸包") != -1) {
			executeCommand("map move mapds/yzdn 123|npc 1009 j|4 2");
		} else if (text.indexOf("璇玑图纸包") != -1) {
			executeCommand("map move mapds/yzdn 123|npc 1009 j|3 2");
		} else if (text.indexOf("白菜") != -1) {
			executeCommand("map move mapds/duz 115|npc 1000 j|4 2");
		} else if (text.indexOf("烤鸭") != -1) {
			executeCommand("map move mapdl/dljc 115|npc 1004 j|1 2");
		} else if (text.indexOf("善阐信使") != -1) {
			targetName = "善阐信使";
			moveToTargetMap("map move mapdl/sc 124");
		} else if (text.indexOf("孟缺德") != -1) {
			targetName = "孟缺德";
			moveToTargetMap("map move mapdl/zhx 112");
		} else if (text.indexOf("赛毒蛇") != -1) {
			targetName = "赛毒蛇";
			moveToTargetMap("map move mapdl/zhx 117");
		} else if (text.indexOf("含羞草") != -1) {
			// Flower quests do not set targetName; moveAndKill adds its own last command instead
			// of relying on the nearby prompt.
			moveAndKill("map move mapdl/zhx 129");
		} else if (text.indexOf("马屁苏") != -1) {
			targetName = "马屁苏";
			moveToTargetMap("map move mapdl/zhx 131");
		} else if (text.indexOf("仙客来") != -1) {
			moveAndKill("map move mapdl/zhx 133");
		} else if (text.indexOf("赛阎罗") != -1) {
			targetName = "赛阎罗";
			moveToTargetMap("map move mapdl/zhx 123");
		} else if (text.indexOf("黄老虎") != -1) {
			targetName = "黄老虎";
			moveToTargetMap("map move mapdl/zhx 104");
		} else if (text.indexOf("海棠花") != -1) {
			moveAndKill("map move mapdl/zhx 129");
		} else if (text.indexOf("杜鹃花") != -1) {
			moveAndKill("map move mapdl/tch 142");
		} else if (text.indexOf("牡丹花") != -1) {
			moveAndKill("map move mapdl/zhx 130");
		} else if (text.indexOf("代代花") != -1) {
			moveAndKill("map move mapds/cz 153");
		} else if (text.indexOf("郓城地头蛇") != -1) {
			targetName = "郓城地头蛇";
			moveToTargetMap("map move mapds/yc 341");
		} else if (text.indexOf("依米花") != -1) {
			moveAndKill("map move mapds/mz 105");
		} else if (text.indexOf("济州地头蛇") != -1) {
			targetName = "济州地头蛇";
			moveToTargetMap("map move mapds/jz 133");
		} else if (text.indexOf("东平地头蛇") != -1) {
			targetName = "东平地头蛇";
			moveToTargetMap("map move mapds/dp 111");
		} else if (text.indexOf("黄州地头蛇") != -1) {
			targetName = "黄州地头蛇";
			moveToTargetMap("map move mapds/huz 144");
		} else if (text.indexOf("腰带缝纫配方") != -1) {
			executeCommand("map move mapds/yzxb 103|npc 1000 j|2 2");
		} else if (text.indexOf("万春银叶") != -1) {
			executeCommand("map move mapds/dc 103|t l 5001|npc 1000 j|3 2");
		} else if (text.indexOf("傲天天神图纸包") != -1) {
			executeCommand("map move mapds/yzdn 123|npc 1009 j|2 2");
		} else if (text.indexOf("梅花靴") != -1) {
			executeCommand("map move mapds/tc 105|npc 1002 j|4 2");
		} else if (text.indexOf("径山茶") != -1) {
			executeCommand("map move mapds/qz 123|npc 1000 j|1 2");
		} else if (text.indexOf("龙凤烛") != -1) {
			executeCommand("map move mapds/yzxn 101|npc 1003 j|9 2");
		} else if (text.indexOf("同心结") != -1) {
			executeCommand("map move mapds/yg 102|npc 1005 j|1 2");
		} else if (text.indexOf("香片") != -1) {
			executeCommand("map move mapds/tc 105|npc 1001 j|3 2");
		} else if (text.indexOf("御风衣") != -1) {
			executeCommand("map move mapds/tc 105|npc 1002 j|1 2");
		} else if (text.indexOf("铁莲子") != -1) {
			executeCommand("map move mapds/tc 105|npc 1006 j|1 2");
		} else if (text.indexOf("靴子磨具") != -1) {
			executeCommand("map move mapds/jz 103|t l 5009|npc 1000 j|4 2");
		} else if (text.indexOf("秦楼鞋") != -1) {
			executeCommand("map move mapds/jz 103|t l 5009|npc 1000 j|3 2");
		} else if (text.indexOf("妖道陶干") != -1) {
			targetName = "妖道陶干";
			moveToTargetMap("map move mapds/dc 103");
		} else if (text.indexOf("金合欢") != -1) {
			moveAndKill("map move mapds/mz 147");
		} else if (text.indexOf("合欢") != -1) {
			moveAndKill("map move mapds/huz 141");
		} else if (text.indexOf("栀子花") != -1) {
			moveAndKill("map move mapds/dz 124");
		} else if (text.indexOf("阳谷地头蛇") != -1) {
			targetName = "阳谷地头蛇";
			moveToTargetMap("map move mapds/yg 104");
		} else if (text.indexOf("沂水地头蛇") != -1) {
			targetName = "沂水地头蛇";
			moveToTargetMap("map move mapds/ys 118");
		} else if (text.indexOf("扬州地头蛇") != -1) {
			targetName = "扬州地头蛇";
			moveToTargetMap("map move mapds/yzxb 116");
		} else if (text.indexOf("阳镜") != -1) {
			executeCommand("map move mapds/yzxn 101|npc 1003 j|7 2");
		} else if (text.indexOf("沧州地头蛇") != -1) {
			targetName = "沧州地头蛇";
			moveToTargetMap("map move mapds/chz 105");
		} else if (text.indexOf("碧螺春") != -1) {
			executeCommand("map move mapds/qz 123|npc 1000 j|2 2");
		} else if (text.indexOf("披风缝纫配方") != -1) {
			executeCommand("map move mapds/yzxb 103|npc 1000 j|1 2");
		} else if (text.indexOf("襄阳恶师爷") != -1) {
			targetName = "襄阳恶师爷";
			moveToTargetMap("map move mapds/xy 120");
		} else if (text.indexOf("玉兰花") != -1) {
			moveAndKill("map move mapds/dz 129");
		} else if (text.indexOf("蓟州恶师爷") != -1) {
			targetName = "蓟州恶师爷";
			moveToTargetMap("map move mapds/jiz 142");
		} else if (text.indexOf("马兰") != -1) {
			moveAndKill("map move mapds/dz 107");
		} else if (text.indexOf("登州地头蛇") != -1) {
			targetName = "登州地头蛇";
			moveToTargetMap("map move mapds/dz 109");
		} else if (text.indexOf("凤仙花") != -1) {
			moveAndKill("map move mapds/mz 148");
		} else if (text.indexOf("月季花") != -1) {
			moveAndKill("map move mapds/dz 112");
		} else if (text.indexOf("剪刀") != -1) {
			executeCommand("map move mapds/qz 117|npc 1004 j|7 2");
		} else if (text.indexOf("瑶池酒") != -1) {
			executeCommand("map move mapds/jz 110|t l 8005|npc 1000 j|2 2");
		} else if (text.indexOf("靴子模具") != -1) {
			executeCommand("map move mapds/jz 103|t l 5009|npc 1000 j|4 2");
		} else if (text.indexOf("独眼张") != -1) {
			targetName = "独眼张";
			moveToTargetMap("map move mapdl/zhx 125");
		} else if (text.indexOf("无赖陈三") != -1) {
			targetName = "无赖陈三";
			moveToTargetMap("map move mapdl/zhx 122");
		} else if (text.indexOf("假和尚洪志") != -1) {
			targetName = "假和尚洪志";
			moveToTargetMap("map move mapds/dc 123");
		} else if (text.indexOf("夹竹桃") != -1) {
			moveAndKill("map move mapdl/tch 145");
		} else if (text.indexOf("霍金刚") != -1) {
			targetName = "霍金刚";
			moveToTargetMap("map move mapdl/zhx 102");
		} else if (text.indexOf("满天星") != -1) {
			moveAndKill("map move mapdl/tch 145");
		} else if (text.indexOf("孙阿鼠") != -1) {
			targetName = "孙阿鼠";
			moveToTargetMap("map move mapdl/zhx 103");
		} else if (text.indexOf("吊钟花") != -1) {
			moveAndKill("map move mapdl/tch 133");
		} else if (text.indexOf("圣诞红") != -1) {
			moveAndKill("map move mapdl/tch 142");
		} else if (text.indexOf("鸡蛋花") != -1) {
			moveAndKill("map move mapdl/sc 124");
		} else if (text.indexOf("米酒") != -1) {
			executeCommand("map move mapds/tc 105|npc 1004 j|1 2");
		} else if (text.indexOf("恶棍金狐") != -1) {
			// This named opponent goes through executeCommand with a route that ends in its own
			// npc command, so targetName is not set and no "5" part is added.
			executeCommand("map move mapdl/zhx 100|npc 1000 h");
		} else if (text.indexOf("非洲菊") != -1) {
			moveAndKill("map move mapdl/dlsc 103");
		} else if (text.indexOf("君山银针") != -1) {
			executeCommand("map move mapds/qz 123|npc 1000 j|3 2");
		} else if (text.indexOf("刀类图纸包") != -1) {
			executeCommand("map move mapds/yzdn 123|npc 1009 j|5 2");
		} else if (text.indexOf("秦楼靴") != -1) {
			executeCommand("map move mapds/jz 103|t l 5009|npc 1000 j|3 2");
		} else if (text.indexOf("星辰花") != -1) {
			moveAndKill("map move mapdl/sc 131");
		} else if (text.indexOf("玫瑰花") != -1) {
			moveAndKill("map move mapdl/sc 131");
		} else if (text.indexOf("剑兰") != -1) {
			moveAndKill("map move mapdl/sc 126");
		} else if (text.indexOf("仙人掌") != -1) {
			moveAndKill("map move mapdl/dlsc 159");
		} else if (text.indexOf("高府七金刚") != -1) {
			targetName = "高府七金刚";
			moveToTargetMap("map move mapdl/dljc 115");
		} else if (text.indexOf("刘鼻涕") != -1) {
			targetName = "刘鼻涕";
			moveToTargetMap("map move mapdl/zhx 124");
		} else if (text.indexOf("石榴花") != -1) {
			moveAndKill("map move mapdl/tch 141");
		} else if (text.indexOf("杖模具") != -1) {
			executeCommand("map move mapds/dc 104|t l 5001|npc 1000 j|3 2");
		} else if (text.indexOf("刀模具") != -1) {
			executeCommand("map move mapds/dc 104|t l 5001|npc 1000 j|2 2");
		} else if (text.indexOf("凌云冠") != -1) {
			executeCommand("map move mapds/tc 105|npc 1002 j|2 2");
		} else if (text.indexOf("菊花酒") != -1) {
			executeCommand("map move mapds/tc 105|npc 1004 j|3 2");
		} else if (text.indexOf("短护腕") != -1) {
			executeCommand("map move mapds/jz 110|t l 5007|npc 1000 j|6 2");
		} else if (text.indexOf("勿忘草") != -1) {
			moveAndKill("map move mapdl/dljc 103");
		} else if (text.indexOf("郭二流子") != -1) {
			targetName = "郭二流子";
			moveToTargetMap("map move mapds/dc 122");
		} else if (text.indexOf("蟹爪") != -1) {
			moveAndKill("map move mapdl/dlsc 103");
		} else if (text.indexOf("高府八金刚") != -1) {
			targetName = "高府八金刚";
			moveToTargetMap("map move mapdl/dljc 138");
		} else if (text.indexOf("胭脂花") != -1) {
			moveAndKill("map move mapdl/dlsc 157");
		} else if (text.indexOf("高府六金刚") != -1) {
			targetName = "高府六金刚";
			moveToTargetMap("map move mapdl/dljc 100");
		} else if (text.indexOf("高府四金刚") != -1) {
			targetName = "高府四金刚";
			moveToTargetMap("map move mapdl/dljc 141");
		} else if (text.indexOf("高府五金刚") != -1) {
			targetName = "高府五金刚";
			moveToTargetMap("map move mapdl/dljc 144");
		} else if (text.indexOf("端州地头蛇") != -1) {
			targetName = "端州地头蛇";
			moveToTargetMap("map move mapds/duz 131");
		} else if (text.indexOf("潭州地头蛇") != -1) {
			targetName = "潭州地头蛇";
			moveToTargetMap("map move mapds/tz 145");
		} else if (text.indexOf("樱花") != -1) {
			moveAndKill("map move mapds/cz 130");
		} else if (text.indexOf("杜娟花") != -1) {
			moveAndKill("map move mapds/tz 120");
		} else if (text.indexOf("四季竹") != -1) {
			moveAndKill("map move mapds/tz 161");
		} else if (text.indexOf("木兰花") != -1) {
			moveAndKill("map move mapds/cz 149");
		} else if (text.indexOf("江陵地头蛇") != -1) {
			targetName = "江陵地头蛇";
			moveToTargetMap("map move mapds/jl 161");
		} else if (text.indexOf("夜丁香") != -1) {
			moveAndKill("map move mapds/tz 158");
		} else if (text.indexOf("陈州地头蛇") != -1) {
			targetName = "陈州地头蛇";
			moveToTargetMap("map move mapds/cz 154");
		} else if (text.indexOf("襄阳地头蛇") != -1) {
			targetName = "襄阳地头蛇";
			moveToTargetMap("map move mapds/xy 108");
		} else if (text.indexOf("九里香") != -1) {
			moveAndKill("map move mapds/cz 143");
		} else if (text.indexOf("华州地头蛇") != -1) {
			targetName = "华州地头蛇";
			moveToTargetMap("map move mapds/hz 126");
		} else if (text.indexOf("蓟州地头蛇") != -1) {
			targetName = "蓟州地头蛇";
			moveToTargetMap("map move mapds/jiz 151");
		} else if (text.indexOf("广州地头蛇") != -1) {
			targetName = "广州地头蛇";
			moveToTargetMap("map move mapds/gz 125");
		} else if (text.indexOf("丁香花") != -1) {
			moveAndKill("map move mapds/tz 161");
		} else if (text.indexOf("紫罗兰") != -1) {
			moveAndKill("map move mapds/dc 124");
		} else if (text.indexOf("虞美人") != -1) {
			moveAndKill("map move mapds/dz 100");
		} else if (text.indexOf("梅花") != -1) {
			moveAndKill("map move mapds/dz 105");
		} else if (text.indexOf("天乔") != -1 || text.indexOf("恶贼的衣服") != -1) {
			moveAndKill("map move mapds/qz 141");
		} else if (text.indexOf("广州恶师爷") != -1) {
			targetName = "广州恶师爷";
			moveToTargetMap("map move mapds/gz 167");
		} else if (text.indexOf("孟州地头蛇") != -1) {
			targetName = "孟州地头蛇";
			moveToTargetMap("map move mapds/mz 107");
		} else if (text.indexOf("美人蕉") != -1) {
			moveAndKill("map move mapds/dz 103");
		} else if (text.indexOf("陈州恶师爷") != -1) {
			targetName = "陈州恶师爷";
			moveToTargetMap("map move mapds/cz 116");
		} else if (text.indexOf("端州恶师爷") != -1) {
			targetName = "端州恶师爷";
			moveToTargetMap("map move mapds/duz 105");
		} else if (text.indexOf("华州恶师爷") != -1) {
			targetName = "华州恶师爷";
			moveToTargetMap("map move mapds/hz 122");
		} else if (text.indexOf("黄州恶师爷") != -1) {
			targetName = "黄州恶师爷";
			moveToTargetMap("map move mapds/huz 160");
		} else if (text.indexOf("潭州恶师爷") != -1) {
			targetName = "潭州恶师爷";
			moveToTargetMap("map move mapds/tz 143");
		} else if (text.indexOf("牵牛") != -1) {
			moveAndKill("map move mapds/dz 131");
		} else if (text.indexOf("桂花") != -1) {
			moveAndKill("map move mapdl/dl 127");
		} else if (text.indexOf("迎春花") != -1) {
			moveAndKill("map move mapdl/dl 124");
		} else if (text.indexOf("李家狠奴") != -1) {
			targetName = "李家狠奴";
			moveToTargetMap("map move mapds/dc 121");
		} else if (text.indexOf("米兰") != -1) {
			moveAndKill("map move mapds/la 114");
		} else if (text.indexOf("茉莉花") != -1) {
			moveAndKill("map move mapds/tz 156");
		} else if (text.indexOf("黑心李二") != -1) {
			targetName = "黑心李二";
			moveToTargetMap("map move mapds/dc 115");
		} else if (text.indexOf("爆竹花") != -1) {
			moveAndKill("map move mapds/tz 135");
		} else if (text.indexOf("周毒蝎") != -1) {
			targetName = "周毒蝎";
			moveToTargetMap("map move mapds/dc 102");
		} else if (text.indexOf("宋阎王") != -1) {
			targetName = "宋阎王";
			moveToTargetMap("map move mapds/dc 101");
		} else if (text.indexOf("紫藤") != -1) {
			moveAndKill("map move mapds/tz 161");
		} else if (text.indexOf("蔷薇花") != -1) {
			moveAndKill("map move mapds/tz 135");
		} else if (text.indexOf("香水草") != -1) {
			moveAndKill("map move mapds/la 125");
		} else if (text.indexOf("曼陀罗") != -1) {
			moveAndKill("map move mapds/la 122");
		} else if (text.indexOf("孟州逃犯丙") != -1) {
			targetName = "孟州逃犯丙";
			moveToTargetMap("map move mapds/mz 117");
		} else if (text.indexOf("熏衣草") != -1) {
			moveAndKill("map move mapdl/dljc 112");
		} else if (text.indexOf("秋海棠") != -1) {
			moveAndKill("map move mapdl/dljc 168");
		} else if (text.indexOf("孟州逃犯甲") != -1) {
			targetName = "孟州逃犯甲";
			moveToTargetMap("map move mapds/mz 114");
		} else if (text.indexOf("孟州逃犯丁") != -1) {
			targetName = "孟州逃犯丁";
			moveToTargetMap("map move mapds/mz 193");
		} else if (text.indexOf("天竺葵") != -1) {
			moveAndKill("map move mapdl/dljc 114");
		} else if (text.indexOf("高府大金刚") != -1) {
			targetName = "高府大金刚";
			moveToTargetMap("map move mapdl/dljc 122");
		} else if (text.indexOf("高府二金刚") != -1) {
			targetName = "高府二金刚";
			moveToTargetMap("map move mapdl/dljc 107");
		} else if (text.indexOf("赵大骗子") != -1) {
			targetName = "赵大骗子";
			moveToTargetMap("map move mapds/dc 104");
		} else if (text.indexOf("孟州逃犯乙") != -1) {
			targetName = "孟州逃犯乙";
			moveToTargetMap("map move mapds/mz 116");
		} else if (text.indexOf("裤子缝纫配方") != -1) {
			executeCommand("map move mapds/jz 110|t l 12005|npc 1000 j|7 2");
		} else if (text.indexOf("紫荆花") != -1) {
			moveAndKill("map move mapdl/dl 103");
		} else if (text.indexOf("高府三金刚") != -1) {
			targetName = "高府三金刚";
			moveToTargetMap("map move mapdl/dljc 113");
		} else if (text.indexOf("百里香") != -1) {
			moveAndKill("map move mapdl/dljc 104");
		} else if (text.indexOf("卫戎守备") != -1) {
			targetName = "卫戎守备";
			moveToTargetMap("map move mapds/xx 126");
		} else if (text.indexOf("卫戎佐领") != -1) {
			targetName = "卫戎佐领";
			moveToTargetMap("map move mapds/xx 126");
		} else if (text.indexOf("卫戎正行官") != -1) {
			targetName = "卫戎正行官";
			moveToTargetMap("map move mapds/xx 113");
		} else if (text.indexOf("横山正将") != -1) {
			targetName = "横山正将";
			moveToTargetMap("map move mapds/xx 104");
		} else if (text.indexOf("卫戎参领") != -1) {
			targetName = "卫戎参领";
			moveToTargetMap("map move mapds/xx 155");
		} else if (text.indexOf("横山左行官") != -1) {
			targetName = "横山左行官";
			moveToTargetMap("map move mapds/xx 131");
		} else if (text.indexOf("横山参领") != -1) {
			targetName = "横山参领";
			moveToTargetMap("map move mapds/xx 132");
		} else if (text.indexOf("东营掌旗") != -1) {
			targetName = "东营掌旗";
			moveToTargetMap("map move mapds/xx 139");
		} else if (text.indexOf("卫戎督军") != -1) {
			targetName = "卫戎督军";
			moveToTargetMap("map move mapds/xx 112");
		} else if (text.indexOf("东营督军") != -1) {
			targetName = "东营督军";
			moveToTargetMap("map move mapds/xx 149");
		} else if (text.indexOf("东营都卫") != -1) {
			targetName = "东营都卫";
			moveToTargetMap("map move mapds/xx 140");
		} else if (text.indexOf("横山掌旗") != -1) {
			targetName = "横山掌旗";
			moveToTargetMap("map move mapds/xx 131");
		} else if (text.indexOf("东营标统") != -1) {
			targetName = "东营标统";
			moveToTargetMap("map move mapds/xx 151");
		} else if (text.indexOf("横山副将") != -1) {
			targetName = "横山副将";
			moveToTargetMap("map move mapds/xx 104");
		} else if (text.indexOf("卫戎都卫") != -1) {
			targetName = "卫戎都卫";
			moveToTargetMap("map move mapds/xx 155");
		} else if (text.indexOf("东营守备") != -1) {
			targetName = "东营守备";
			moveToTargetMap("map move mapds/xx 149");
		} else if (text.indexOf("横山标统") != -1) {
			targetName = "横山标统";
			moveToTargetMap("map move mapds/xx 136");
		} else if (text.indexOf("横山佐领") != -1) {
			targetName = "横山佐领";
			moveToTargetMap("map move mapds/xx 142");
		} else if (text.indexOf("卫戎右行官") != -1) {
			targetName = "卫戎右行官";
			moveToTargetMap("map move mapds/xx 155");
		} else if (text.indexOf("卫戎左行官") != -1) {
			targetName = "卫戎左行官";
			moveToTargetMap("map move mapds/xx 154");
		} else if (text.indexOf("卫戎掌旗") != -1) {
			targetName = "卫戎掌旗";
			moveToTargetMap("map move mapds/xx 113");
		} else if (text.indexOf("东营正行官") != -1) {
			targetName = "东营正行官";
			moveToTargetMap("map move mapds/xx 139");
		} else if (text.indexOf("横山督军") != -1) {
			targetName = "横山督军";
			moveToTargetMap("map move mapds/xx 136");
		} else if (text.indexOf("横山守备") != -1) {
			targetName = "横山守备";
			moveToTargetMap("map move mapds/xx 142");
		} else if (text.indexOf("卫戎正将") != -1) {
			targetName = "卫戎正将";
			moveToTargetMap("map move mapds/xx 154");
		} else if (text.indexOf("卫戎副将") != -1) {
			targetName = "卫戎副将";
			moveToTargetMap("map move mapds/xx 154");
		} else if (text.indexOf("东营正将") != -1) {
			targetName = "东营正将";
			moveToTargetMap("map move mapds/xx 153");
		} else if (text.indexOf("横山都卫") != -1) {
			targetName = "横山都卫";
			moveToTargetMap("map move mapds/xx 132");
		} else if (text.indexOf("横山右行官") != -1) {
			targetName = "横山右行官";
			moveToTargetMap("map move mapds/xx 132");
		} else if (text.indexOf("东营右行官") != -1) {
			targetName = "东营右行官";
			moveToTargetMap("map move mapds/xx 140");
		} else if (text.indexOf("卫戎哨官") != -1) {
			targetName = "卫戎哨官";
			moveToTargetMap("map move mapds/xx 159");
		} else if (text.indexOf("横山正行官") != -1) {
			targetName = "横山正行官";
			moveToTargetMap("map move mapds/xx 131");
		} else if (text.indexOf("卫戎标统") != -1) {
			targetName = "卫戎标统";
			moveToTargetMap("map move mapds/xx 112");
		} else if (text.indexOf("东营哨官") != -1) {
			targetName = "东营哨官";
			moveToTargetMap("map move mapds/xx 151");
		} else if (text.indexOf("东营副将") != -1) {
			targetName = "东营副将";
			moveToTargetMap("map move mapds/xx 153");
		} else if (text.indexOf("横山哨官") != -1) {
			targetName = "横山哨官";
			moveToTargetMap("map move mapds/xx 136");
		} else if (text.indexOf("东营佐领") != -1) {
			targetName = "东营佐领";
			moveToTargetMap("map move mapds/xx 149");
		} else if (text.indexOf("东营参领") != -1) {
			targetName = "东营参领";
			moveToTargetMap("map move mapds/xx 140");
		} else if (text.indexOf("东营左行官") != -1) {
			targetName = "东营左行官";
			moveToTargetMap("map move mapds/xx 153");
		} else if (text.indexOf("步人宝衣图纸") != -1) {
			executeCommand("map move mapds/xx 100|npc 1004 j|6 2");
		} else if (text.indexOf("步人天衣图纸") != -1) {
			executeCommand("map move mapds/xx 100|npc 1004 j|7 2");
		} else if (text.indexOf("步人神衣图纸") != -1) {
			executeCommand("map move mapds/xx 100|npc 1004 j|8 2");
		} else if (text.indexOf("步人衣图纸") != -1) {
			executeCommand("map move mapds/xx 100|npc 1004 j|5 2");
		} else if (text.indexOf("玄天天衣图纸") != -1) {
			executeCommand("map move mapds/xx 100|npc 1004 j|3 2");
		} else if (text.indexOf("玄天神衣图纸") != -1) {
			executeCommand("map move mapds/xx 100|npc 1004 j|4 2");
		} else if (text.indexOf("玄天宝衣图纸") != -1) {
			executeCommand("map move mapds/xx 100|npc 1004 j|2 2");
		} else if (text.indexOf("玄天衣图纸") != -1) {
			executeCommand("map move mapds/xx 100|npc 1004 j|1 2");
		} else if (text.indexOf("玄天宝带图纸") != -1) {
			executeCommand("map move mapds/xx 138|npc 1003 j|2 2");
		} else if (text.indexOf("玄天天带图纸") != -1) {
			executeCommand("map move mapds/xx 138|npc 1003 j|3 2");
		} else if (text.indexOf("玄天神带图纸") != -1) {
			executeCommand("map move mapds/xx 138|npc 1003 j|4 2");
		} else if (text.indexOf("玄天带图纸") != -1) {
			executeCommand("map move mapds/xx 138|npc 1003 j|1 2");
		} else if (text.indexOf("步人天带图纸") != -1) {
			executeCommand("map move mapds/xx 138|npc 1003 j|7 2");
		} else if (text.indexOf("步人宝带图纸") != -1) {
			executeCommand("map move mapds/xx 138|npc 1003 j|6 2");
		} else if (text.indexOf("步人神带图纸") != -1) {
			executeCommand("map move mapds/xx 138|npc 1003 j|8 2");
		} else if (text.indexOf("步人带图纸") != -1) {
			executeCommand("map move mapds/xx 138|npc 1003 j|5 2");
		} else if (text.indexOf("玄天宝冠图纸") != -1) {
			executeCommand("map move mapds/xx 138|npc 1002 j|2 2");
		} else if (text.indexOf("玄天天冠图纸") != -1) {
			executeCommand("map move mapds/xx 138|npc 1002 j|3 2");
		} else if (text.indexOf("玄天神冠图纸") != -1) {
			executeCommand("map move mapds/xx 138|npc 1002 j|4 2");
		} else if (text.indexOf("玄天冠图纸") != -1) {
			executeCommand("map move mapds/xx 138|npc 1002 j|1 2");
		} else if (text.indexOf("步人宝冠图纸") != -1) {
			executeCommand("map move mapds/xx 138|npc 1002 j|6 2");
		} else if (text.indexOf("步人天冠图纸") != -1) {
			executeCommand("map move mapds/xx 138|npc 1002 j|7 2");
		} else if (text.indexOf("步人神冠图纸") != -1) {
			executeCommand("map move mapds/xx 138|npc 1002 j|8 2");
		} else if (text.indexOf("步人冠图纸") != -1) {
			executeCommand("map move mapds/xx 138|npc 1002 j|5 2");
		} else if (text.indexOf("玄天宝裘图纸") != -1) {
			executeCommand("map move mapds/xx 141|npc 1002 j|2 2");
		} else if (text.indexOf("玄天天裘图纸") != -1) {
			executeCommand("map move mapds/xx 141|npc 1002 j|3 2");
		} else if (text.indexOf("玄天神裘图纸") != -1) {
			executeCommand("map move mapds/xx 141|npc 1002 j|4 2");
		} else if (text.indexOf("玄天裘图纸") != -1) {
			executeCommand("map move mapds/xx 141|npc 1002 j|1 2");
		} else if (text.indexOf("步人宝裘图纸") != -1) {
			executeCommand("map move mapds/xx 141|npc 1002 j|6 2");
		} else if (text.indexOf("步人天裘图纸") != -1) {
			executeCommand("map move mapds/xx 141|npc 1002 j|7 2");
		} else if (text.indexOf("步人神裘图纸") != -1) {
			executeCommand("map move mapds/xx 141|npc 1002 j|8 2");
		} else if (text.indexOf("步人裘图纸") != -1) {
			executeCommand("map move mapds/xx 141|npc 1002 j|5 2");
		} else if (text.indexOf("玄天宝靴图纸") != -1) {
			executeCommand("map move mapds/xx 141|npc 1001 j|2 2");
		} else if (text.indexOf("玄天天靴图纸") != -1) {
			executeCommand("map move mapds/xx 141|npc 1001 j|3 2");
		} else if (text.indexOf("玄天神靴图纸") != -1) {
			executeCommand("map move mapds/xx 141|npc 1001 j|4 2");
		} else if (text.indexOf("玄天靴图纸") != -1) {
			executeCommand("map move mapds/xx 141|npc 1001 j|1 2");
		} else if (text.indexOf("步人宝靴图纸") != -1) {
			executeCommand("map move mapds/xx 141|npc 1001 j|6 2");
		} else if (text.indexOf("步人天靴图纸") != -1) {
			executeCommand("map move mapds/xx 141|npc 1001 j|7 2");
		} else if (text.indexOf("步人神靴图纸") != -1) {
			executeCommand("map move mapds/xx 141|npc 1001 j|8 2");
		} else if (text.indexOf("步人靴图纸") != -1) {
			executeCommand("map move mapds/xx 141|npc 1001 j|5 2");
		} else if (text.indexOf("玄天宝裤图纸") != -1) {
			executeCommand("map move mapds/xx 107|npc 1002 j|2 2");
		} else if (text.indexOf("玄天天裤图纸") != -1) {
			executeCommand("map move mapds/xx 107|npc 1002 j|3 2");
		} else if (text.indexOf("玄天神裤图纸") != -1) {
			executeCommand("map move mapds/xx 107|npc 1002 j|4 2");
		} else if (text.indexOf("玄天裤图纸") != -1) {
			executeCommand("map move mapds/xx 107|npc 1002 j|1 2");
		} else if (text.indexOf("步人宝裤图纸") != -1) {
			executeCommand("map move mapds/xx 107|npc 1002 j|6 2");
		} else if (text.indexOf("步人天裤图纸") != -1) {
			executeCommand("map move mapds/xx 107|npc 1002 j|7 2");
		} else if (text.indexOf("步人神裤图纸") != -1) {
			executeCommand("map move mapds/xx 107|npc 1002 j|8 2");
		} else if (text.indexOf("步人裤图纸") != -1) {
			executeCommand("map move mapds/xx 107|npc 1002 j|5 2");
		} else if (text.indexOf("玄天宝腕图纸") != -1) {
			executeCommand("map move mapds/xx 107|npc 1001 j|2 2");
		} else if (text.indexOf("玄天天腕图纸") != -1) {
			executeCommand("map move mapds/xx 107|npc 1001 j|3 2");
		} else if (text.indexOf("玄天神腕图纸") != -1) {
			executeCommand("map move mapds/xx 107|npc 1001 j|4 2");
		} else if (text.indexOf("玄天腕图纸") != -1) {
			executeCommand("map move mapds/xx 107|npc 1001 j|1 2");
		} else if (text.indexOf("步人宝腕图纸") != -1) {
			executeCommand("map move mapds/xx 107|npc 1001 j|6 2");
		} else if (text.indexOf("步人天腕图纸") != -1) {
			executeCommand("map move mapds/xx 107|npc 1001 j|7 2");
		} else if (text.indexOf("步人神腕图纸") != -1) {
			executeCommand("map move mapds/xx 107|npc 1001 j|8 2");
		} else if (text.indexOf("步人腕图纸") != -1) {
			executeCommand("map move mapds/xx 107|npc 1001 j|5 2");
		} else if (text.indexOf("诛神的踏弩图纸") != -1) {
			executeCommand("map move mapds/xx 115|npc 1011 j|5 2");
		} else if (text.indexOf("精良的踏弩图纸") != -1) {
			executeCommand("map move mapds/xx 115|npc 1011 j|2 2");
		} else if (text.indexOf("卓越的踏弩图纸") != -1) {
			executeCommand("map move mapds/xx 115|npc 1011 j|3 2");
		} else if (text.indexOf("完美的踏弩图纸") != -1) {
			executeCommand("map move mapds/xx 115|npc 1011 j|4 2");
		} else if (text.indexOf("踏弩图纸") != -1) {
			executeCommand("map move mapds/xx 115|npc 1011 j|1 2");
		} else if (text.indexOf("卓越的雷公钻图纸") != -1) {
			executeCommand("map move mapds/xx 115|npc 1011 j|8 2");
		} else if (text.indexOf("精良的雷公钻图纸") != -1) {
			executeCommand("map move mapds/xx 115|npc 1011 j|7 2");
		} else if (text.indexOf("完美的雷公钻图纸") != -1) {
			executeCommand("map move mapds/xx 115|npc 1011 j|9 2");
		} else if (text.indexOf("诛神的雷公钻图纸") != -1) {
			// This route has an extra "r" part between "j" and the final entry, so four commands
			// are sent instead of three, taking at least 6000 ms.
			executeCommand("map move mapds/xx 115|npc 1011 j|r|1 2");
		} else if (text.indexOf("雷公钻图纸") != -1) {
			executeCommand("map move mapds/xx 115|npc 1011 j|6 2");
		} else if (text.indexOf("破夏宝刀图纸") != -1) {
			executeCommand("map move mapds/xx 115|npc 1009 j|2 2");
		} else if (text.indexOf("破夏神刀图纸") != -1) {
			executeCommand("map move mapds/xx 115|npc 1009 j|4 2");
		} else if (text.indexOf("破夏天刀图纸") != -1) {
			executeCommand("map move mapds/xx 115|npc 1009 j|3 2");
		} else if (text.indexOf("破夏魂刀图纸") != -1) {
			executeCommand("map move mapds/xx 115|npc 1009 j|5 2");
		} else if (text.indexOf("破夏刀图纸") != -1) {
			executeCommand("map move mapds/xx 115|npc 1009 j|1 2");
		} else if (text.indexOf("千捶吴钩图纸") != -1) {
			executeCommand("map move mapds/xx 115|npc 1009 j|8 2");
		} else if (text.indexOf("百炼吴钩图纸") != -1) {
			executeCommand("map move mapds/xx 115|npc 1009 j|7 2");
		} else if (text.indexOf("半月吴钩图纸") != -1) {
			executeCommand("map move mapds/xx 115|npc 1009 j|9 2");
		} else if (text.indexOf("满月吴钩图纸") != -1) {
			executeCommand("map move mapds/xx 115|npc 1009 j|r|1 2");
		} else if (text.indexOf("吴钩图纸") != -1) {
			executeCommand("map move mapds/xx 115|npc 1009 j|6 2");
		} else if (text.indexOf("钻石金吾图纸") != -1) {
			executeCommand("map move mapds/xx 115|npc 1010 j|r|1 2");
		} else if (text.indexOf("红宝石金吾图纸") != -1) {
			executeCommand("map move mapds/xx 115|npc 1010 j|9 2");
		} else if (text.indexOf("蓝宝石金吾图纸") != -1) {
			executeCommand("map move mapds/xx 115|npc 1010 j|8 2");
		} else if (text.indexOf("祖母绿金吾图纸") != -1) {
			executeCommand("map move mapds/xx 115|npc 1010 j|7 2");
		} else if (text.indexOf("金吾图纸") != -1) {
			executeCommand("map move mapds/xx 115|npc 1010 j|6 2");
		} else if (text.indexOf("平辽魂棒图纸") != -1) {
			executeCommand("map move mapds/xx 115|npc 1010 j|5 2");
		} else if (text.indexOf("平辽天棒图纸") != -1) {
			executeCommand("map move mapds/xx 115|npc 1010 j|3 2");
		} else if (text.indexOf("平辽神棒图纸") != -1) {
			executeCommand("map move mapds/xx 115|npc 1010 j|4 2");
		} else if (text.indexOf("平辽宝棒图纸") != -1) {
			executeCommand("map move mapds/xx 115|npc 1010 j|2 2");
		} else if (text.indexOf("平辽棒图纸") != -1) {
			executeCommand("map move mapds/xx 115|npc 1010 j|1 2");
		} else {
			client2.showColored("任务库中无此任务数据，重新刷新任务！若任务已接，请先手动完成后再继续",
					16777215);
		}
	}

	/**
	 * Purchase text seen here sends "?" and "cnt" as two separate calls and then heads back to the
	 * quest giver; goToTaskNpc checks isRunning again itself.
	 */
	public final void onText(final String text) {
		super.onText(text);
		if (!isRunning()) {
			return;
		}
		if (text.indexOf("买下了") != -1) {
			client2.getConnection().send("?");
			client2.getConnection().send("cnt");
			goToTaskNpc();
		}
	}

	/**
	 * Sends a complete route unchanged. The message is shown before the send, and because
	 * sendCommands pauses 1500 ms per part, a three-part route such as "map move mapds/jz 110|npc
	 * 1001 j|5 2" takes at least 4500 ms before this returns.
	 */
	private void executeCommand(final String command) {
		pendingCommand = command;
		client2.showColored("执行任务.....", 16777215);
		sendCommands(pendingCommand);
		pendingCommand = "";
	}

	/**
	 * Adds a final "5" command to the map move, so "map move mapds/dc 105" becomes two parts and
	 * takes at least 3000 ms; finding the opponent is then left to onPromptDetail.
	 */
	private void moveToTargetMap(final String move) {
		pendingCommand = move + "|5";
		client2.showColored("执行任务.....", 16777215);
		sendCommands(pendingCommand);
		pendingCommand = "";
	}

	/**
	 * Adds "kill" as a separate last command after the map move.
	 */
	private void moveAndKill(final String move) {
		// For example "map move mapdl/zhx 129" becomes "map move mapdl/zhx 129|kill", which is two
		// parts sent 1500 ms apart.
		pendingCommand = move + "|kill";
		client2.showColored("执行任务.....", 16777215);
		sendCommands(pendingCommand);
		pendingCommand = "";
	}

	/**
	 * Splits the route on "|" and sends the parts in order on the calling thread, so the caller,
	 * which is usually onChatLine, blocks for 1500 ms per part.
	 */
	private void sendCommands(final String commands) {
		// isRunning is checked once at entry only, so stopping the task in the middle of a route
		// does not cut short the parts still to be sent.
		if (!isRunning()) {
			return;
		}
		String[] array = Utils.split(commands.trim(), "|");
		for (int i = 0; i < array.length; i++) {
			String cmd;
			// Null or empty parts are skipped without a pause, so only real commands cost the 1500
			// ms wait.
			if ((cmd = array[i]) != null && !cmd.equals("")) {
				try {
					// The pause comes before each send, the first one included, so even a one-part
					// route waits 1500 ms.
					Thread.sleep(1500L);
					client2.getConnection().send(array[i]);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * goToTaskNpc returns unless isRunning is true, so it must run after the base start.
	 */
	public final void start() {
		super.start();
		goToTaskNpc();
	}

	/**
	 * Adds nothing to the base stop; tasks this class has already put on the Utils scheduler are
	 * not cancelled here.
	 */
	public final void stop() {
		super.stop();
	}

	/**
	 * Like start, it leads back to the quest giver after the base resume, so a resumed run begins
	 * again from the quest giver.
	 */
	public final void resume() {
		super.resume();
		goToTaskNpc();
	}

	/**
	 * Adds the level choice to the menu. Its selected index starts from levelIndex, and its listener is
	 * given this instance so the choice can write levelIndex back.
	 */
	public final void buildOptions(final Panel panel) {
		// Anything the base class adds to the panel goes in before the level row.
		super.buildOptions(panel);
		Choice choice;
		(choice = new Choice(new String[] { "百级以上", "百级以下" })).setSelectedIndex(levelIndex);
		choice.setListener(new GuildLevelListener(this, choice));
		panel.add(Utils.buildPanel("等级", choice, 50));
	}

	/**
	 * Fixed display label for this task type.
	 */
	public final String toString() {
		return "帮派任务";
	}

	/**
	 * Static writer for the private levelIndex field, so code outside an instance can set the level
	 * choice. No range check is made; any value other than 0 or 1 turns off both branches of the
	 * missing-target handling in onPromptDetail.
	 */
	static void setLevelIndex(final GuildTaskHelper taskHelper, final int levelIndex) {
		taskHelper.levelIndex = levelIndex;
	}

	public static void clears() {
	}
}
