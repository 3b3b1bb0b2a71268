/*
 * Starts each bot task, feeds it the server callbacks a session would deliver, and compares the
 * SentLog with the commands it sent in order. place() reports arrival in a named room, and
 * log.after(ms) waits for sends that the tasks time on their own. Option listeners are checked
 * through their effect on what a started task sends.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/** Tasks 8-15: each is started and fed server events; the log holds what it sent. */
public class BotTasksTest {
    private SentLog log;

    @Before
    public void setUp() throws Exception {
        log = SentLog.install();
    }

    /**
     * The room name goes into the status text, and onRefresh lets the task act on it.
     */
    private static void place(TaskBase t, String name) {
        t.setStatusText(null, name);
        t.onRefresh();
    }

    @Test
    public void killNpcWalksFromTheHubAndAttacks() throws Exception {
        KillNpcTask t = new KillNpcTask();
        KillNpcTask.setStage(t, 2);
        KillNpcTask.setLevel(t, 45);
        KillNpcTask.setDifficulty(t, 1);
        t.start();
        // In 东济州, the task walks to its map point, and after an NPC info line the next refresh
        // sends 'npc 1008 1'.
        place(t, "东济州");
        t.onNpcInfo(7, "aih");
        t.onRefresh();
        assertTrue(log.all(), log.all().startsWith("map move mapds/jz 110|npc 1008 1|"));
        log.clear();
        // Any other room only repeats the walk.
        place(t, "xx");
        assertEquals("map move mapds/jz 110|", log.all());
    }

    @Test
    public void optionListenersSetFieldLevelAndDifficulty() throws Exception {
        // The Choice widgets need the headless device.
        ScreenHostTest.device();
        KillNpcTask k = new KillNpcTask();
        Choice field = new Choice(new Object[] {"大理", "江战", "济州", "江都"});
        Choice level = new Choice(new Object[] {"85", "90", "95", "100"});
        field.setSelectedIndex(3);
        new KillFieldListener(k, field, level).onEvent(null); // 江都: levels 10-30
        level.setSelectedIndex(2);
        new KillLevelListener(k, level).onEvent(null);
        k.start();
        place(k, "风波岭");
        EarthTask e = new EarthTask();
        Choice earth = new Choice(new Object[] {"2", "3", "4", "5"});
        earth.setSelectedIndex(1);
        new EarthLevelListener(e, earth).onEvent(null);
        e.start();
        // Choosing 江都 makes the kill task walk to 'map move mapds/jd 115' in 风波岭. The earth task's
        // choice at index 1 is "3", so it asks with 'npc 1000 3' after 't l 6001' and then attacks
        // with 'npc 1000 h'.
        assertEquals("map move mapds/jd 115|t l 6001|npc 1000 3|npc 1000 h|", log.after(1100));
    }

    @Test
    public void mapWalkBotTakesTheQuestAndHuntsTheTarget() throws Exception {
        MapWalkBot t = new MapWalkBot();
        t.start();
        t.onNpcInfo(9, "ai;[0]肆伐西夏");
        place(t, "梁山集市");
        t.onChatLine("你到了梁山集市");
        // The quest option from NPC 9 is taken with 'npc 9 0' and confirmed with 'yes' once the
        // chat reports arrival.
        assertEquals("map move mapds/lsp 100|npc 9 0|yes|", log.after(1500));
        log.clear();
        t.onChatLine("去取回狐皮耳套");
        t.onPromptDetail("你附近有", "", new String[] {"小兵", "卫戎佐领"});
        // After the fetch quest, the task walks to mapds/xx 126 and attacks the second nearby
        // name, 卫戎佐领, with '2 h', then sends '5'.
        assertEquals("yes|map move mapds/xx 126|2 h|5|", log.after(1700));
    }

    @Test
    public void earthTaskAsksForItsLevelThenAttacks() throws Exception {
        EarthTask t = new EarthTask();
        EarthTask.setLevel(t, 4);
        t.start();
        t.onReset();
        // Level 4 gives 'npc 1000 4'. start and onReset each send that request and, later, an
        // attack, so each command appears twice.
        assertEquals("npc 1000 4|npc 1000 4|npc 1000 h|npc 1000 h|", log.after(1300));
        assertEquals("地煞任务", t.toString());
    }

    @Test
    public void disenchantAnswersTheSmith() throws Exception {
        DisenchantTask t = new DisenchantTask();
        t.start();
        t.onPromptDetail("希望分解哪件装备", "", new String[] {"铁剑[fj 3]"});
        t.onChatLine("铁剑将被分解为");
        t.onChatLine("装备分解成功");
        // The item's bracketed command 'fj 3' is sent from the smith's prompt and confirmed with
        // 'y', then success leads to talking to NPC 1000 with option 0.
        assertEquals("map move mapds/lsp 120|fj 3|y|npc 1000 0|npc 1000 0|", log.after(1300));
    }

    @Test
    public void treasureDigUsesTheMapAndWalksToTheSpot() throws Exception {
        TreasureDigTask t = new TreasureDigTask();
        t.start();
        t.onPromptDetail("你有100银币", "", new String[] {"烧鹅", "藏宝图"});
        t.onChatLine("宝藏在济州破庙附近");
        t.onChatLine("宝藏在扬州西北树林三附近"); // places of one name are told apart by their number
        t.onChatLine("宝藏在襄阳飞鹰峡二附近");
        t.onChatLine("你挖到了一锭金子");
        // '2 0' uses the second listed item, 藏宝图. Each location line sends the map move for that
        // place, and the gold line opens the item list again with '1 22'.
        assertEquals("1 22|2 0|map move mapds/jz 121|map move mapds/yzxb 128|map move mapds/xy 161|1 22|", log.after(1300));
    }

    @Test
    public void bossBrushAttacksTheBoss() {
        BossBrushTask t = new BossBrushTask();
        t.start();
        t.onNpcInfo(5, "aih");
        t.onNpcInfo(6, "ai");
        // Only the NPC whose info contains 'h' is attacked, and NPC 6 with plain 'ai' is passed
        // over.
        assertEquals("npc 5 h|", log.all());
    }

    @Test
    public void autoShoutSaysASentenceOnEachChosenChannel() throws Exception {
        AutoShout t = new AutoShout();
        t.start();
        // With the starting sentences and channels, nothing is sent within 1.2 s.
        assertEquals("", log.after(1200));
        t.stop();
        // Sentence slot 2 gets text and two channels are turned on, so one round sends it on both:
        // guild as '7 61' and channel 62 as '7 62', in a single send.
        t.sentences.setElementAt("收铁剑", 2);
        AutoShout.getChannelEnabled(t).put(ScriptKind.channel62Kind, Boolean.TRUE);
        AutoShout.getChannelEnabled(t).put(ScriptKind.guildKind, Boolean.TRUE);
        t.start();
        Thread.sleep(1300);
        t.stop();
        assertEquals("7 61收铁剑\n7 62收铁剑\n|", log.all());
    }

    @Test
    public void packetTaskSendsTheInitialPartsThenCycles() throws Exception {
        PacketTask t = new PacketTask();
        PacketTask.setIntervalMs(t, 300);
        ScreenHostTest.device();
        new NumberFieldListener(t, new T9TextField("0")).onCursorChanged(0, 0); // refused: stays 300
        PacketTask.setInputText(t, "a|b");
        PacketTask.setPacketList(t, "c|d");
        t.start();
        Thread.sleep(1250);
        t.stop();
        // Both strings are split at '|' and sent part by part, input first, and then the cycle's
        // 'cnt'.
        assertEquals("a|b|c|d|cnt|", log.all());
    }
}
