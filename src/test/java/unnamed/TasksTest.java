/*
 * Each test drives one task with scripted server events and checks the exact commands on the
 * SentLog. sent asserts the whole list and clears it, expect waits for a delayed command, and
 * quiet proves that nothing more goes out. An onDone followed by onPause checks that a task holds
 * its step while busy and sends it once resumed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Tasks 1-7, each chosen through TaskController and fed server events through it. */
public class TasksTest extends TaskTestBase {

    @Test
    public void quizGoesToThePlaceTalksAndAnswersTwo() throws Exception {
        QuizTask t = (QuizTask) choose(new QuizTask());
        // With place index 1, the start walks to mapds/tc entry 112.
        QuizTask.setPlaceIndex(t, 1);
        t.start();
        sent("map move mapds/tc 112");
        tc.onWarning("观音山");
        // Arrival at 観音山 sends the NPC talk and the trivia request as one command, after a delay.
        expect("npc 1000 3\njbtrivia", 1500);
        rec.clear();
        tc.onPromptDetail("第1题", "答题", new String[] {"甲", "乙"});
        expect("2", 1200);
        rec.clear();
        tc.onDone();
        tc.onPromptDetail("第2题", "答题", new String[] {"甲", "乙"});
        // While paused by onDone, the second question gets no answer; once resumed, the task asks
        // for the trivia again instead.
        quiet(1000);
        tc.onPause();
        expect("npc 1000 3\njbtrivia", 1500);
        t.stop();
    }

    @Test
    public void warFieldWalksToTheChosenFieldAndWaitsThereForTheIdleKill() throws Exception {
        WarFieldTask t = (WarFieldTask) choose(new WarFieldTask());
        WarFieldTask.setDifficulty(t, 2);
        t.start();
        sent("map move mapds/lsp 101");
        tc.onWarning("梁山广场");
        sent("npc 1005 2");
        tc.onWarning("战场二");
        sent("t l 12001");
        tc.setClient(null); // a fight just now
        tc.onWarning("战场一");
        // At 战场一 the task sends nothing and waits; only the idle watchdog's kill follows.
        quiet(500);
        expect("kill", 1200);
        t.stop();
    }

    @Test
    public void guildTaskFollowsTheTaskLine() throws Exception {
        GuildTaskHelper t = (GuildTaskHelper) choose(new GuildTaskHelper());
        tc.onWarning("梁山广场");
        t.start();
        // The task is already at 梁山广场 when started, so it talks to the NPC without a map move.
        sent("npc 1006 0");
        tc.onChatLine("帮派任务：去打败孟缺德");
        sent("map move mapdl/zhx 112", "5");
        tc.onPromptDetail("你附近有：", "", new String[] {"小喽啰", "孟缺德"});
        // The attack names the target by its 1-based place in the nearby list: 孟缺德 is second,
        // hence "2 h".
        sent("2 h");
        tc.onChatLine("帮派任务：去采海棠花");
        sent("map move mapdl/zhx 129", "kill");
        tc.onText("你从杂货商人那里买下了金创药");
        // The purchase line ends the step: "?" and "cnt" go out, then the task NPC is asked again.
        sent("?", "cnt", "npc 1006 0");
        tc.onDone();
        tc.onPause();
        sent("npc 1006 0");
        t.stop();
        tc.onChatLine("你到了梁山广场");
        // After stop, an arrival line sends nothing.
        quiet(1000);
    }

    @Test
    public void starChallengeTakesTheTaskAndFightsTheNamedStar() throws Exception {
        StarChallengeTask t = (StarChallengeTask) choose(new StarChallengeTask());
        t.start();
        sent("map move mapds/jz 101");
        tc.onNpcInfo(1005, "ai;[q0]挑战天罡");
        expect("npc 1005 q0\n1", 1000);
        rec.clear();
        tc.onChatLine("你需要击败天贵星，已击败0个");
        // The move to the star's place is sent at once; the "5" follows after a delay.
        assertEquals("map move mapds/qz 139", last());
        expect("5", 2000);
        rec.clear();
        tc.onPromptDetail("你附近有：", "", new String[] {"路人", "天贵星"});
        sent("2 h");
        tc.onChatLine("稍事休息，你可以进行下一个挑战");
        expect("npc 1005 q0\n1", 1000);
        // Before the next challenge is taken, "cnt" goes out.
        sent("cnt", "npc 1005 q0\n1");
        t.stop();
        tc.onChatLine("稍事休息，你可以进行下一个挑战");
        quiet(800);
    }

    @Test
    public void qingcangWalksToTheFrontAndAttacksTheNewestTarget() {
        QingcangQuest q = (QingcangQuest) choose(new QingcangQuest());
        QingcangQuest.setCampIndex(q, 1);
        QingcangQuest.setRouteIndex(q, 1);
        q.start();
        sent("map move mapds/qz 130");
        tc.onWarning("青州东路一");
        sent("npc 1001 0");
        tc.onWarning("梁山本阵");
        sent("t l 8004");
        tc.onWarning("官府前阵");
        tc.onNpcInfo(2001, "aih");
        // A target becomes known only through onNpcInfo, and the attack on the newest one waits
        // for the next refresh.
        tc.onRefresh();
        sent("npc 2001 h");
        tc.onChatLine("要想从此过，留下买路财");
        sent("kill npc");
        tc.onDone();
        tc.onNpcInfo(2002, "aih");
        tc.onRefresh();
        tc.onPause();
        sent("npc 2002 h");
        tc.onChatLine("本战场已关闭");
        tc.onWarning("梁山本阵");
        tc.onChatLine("要想从此过，留下买路财");
        // Once 本战场已关闭 arrives, later arrival and toll lines send nothing.
        assertTrue(rec.sent.isEmpty());
        QingcangQuest.setSideIndex(q, 1); // 中立: 官府, so the 官府 side's table
        q.start();
        sent("map move mapds/qz 133");
    }

    @Test
    public void battleTaskWalksToItsFieldAndAttacksTheNewestNpc() {
        BattleTask b = (BattleTask) choose(new BattleTask());
        BattleTask.setBattleIndex(b, 1);
        b.start();
        sent("map move mapds/dm 200");
        tc.onWarning("大名府北门");
        // Unlike the tasks above, each step here goes out on the refresh after the warning, not on
        // the warning itself.
        tc.onRefresh();
        sent("npc 1002 1");
        tc.onWarning("战场二");
        tc.onRefresh();
        sent("t l 8002");
        tc.onWarning("战场三");
        tc.onRefresh();
        tc.onNpcInfo(3001, "h");
        tc.onRefresh();
        sent("npc 3001 h");
        tc.onDone();
        tc.onNpcInfo(3002, "h");
        tc.onRefresh();
        tc.onPause();
        sent("npc 3002 h");
        b.stop();
        tc.onNpcInfo(3003, "h");
        tc.onRefresh();
        // After stop, a new NPC and a refresh send nothing.
        assertTrue(rec.sent.isEmpty());
    }

    @Test
    public void teachTaskGetsTheBookAndLecturesAlongTheRoute() throws Exception {
        TeachTaskHandler h = (TeachTaskHandler) choose(new TeachTaskHandler());
        h.start();
        sent("map move mapds/lsp 101");
        tc.onNpcInfo(1007, "ai;[q3]讲学");
        tc.onWarning("梁山广场");
        tc.onChatLine("你到了梁山广场");
        // The NPC talk waits for the arrival chat line and goes out after a delay, followed by
        // "1".
        expect("1", 2500);
        sent("npc 1007 q3", "1");
        tc.onPromptDetail("你有100银币", "物品", new String[] {"论语", "烧鹅"});
        sent("1 0");
        tc.onChatLine("你得到一本论语");
        expect("1 22", 2500);
        sent("map move mapds/tc 100", "1 22");
        tc.onChatLine("辛苦了，你的积分增加1，当前你的总积分为1");
        assertEquals("t l 6001", last());
        // Resuming after the busy pause sends the next walk, 12001.
        tc.onDone();
        tc.onPause();
        assertEquals("t l 12001", last());
        rec.clear();
        // Stopping the task sends "cnt".
        h.stop();
        sent("cnt");
    }
}
