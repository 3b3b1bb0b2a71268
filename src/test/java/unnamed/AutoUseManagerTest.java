package unnamed;

import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertTrue;

import cn.mitabex.chatbot.Mitabex;

import java.util.Vector;

import stubs.game.GameServer;

import org.junit.Before;
import org.junit.Test;

/** The automatic battle: orders at battle start, healing by thresholds each round, healing after it. */
public class AutoUseManagerTest {
    private SentLog log;
    private AutoUseManager m;

    @Before
    public void setUp() throws Exception {
        log = SentLog.install();
        m = new AutoUseManager();
    }

    /**
     * Builds one fighter whose character gets the given HP and MP. A negative petHp leaves no pet
     * chained through setNext. The orders are aimed at target "101".
     */
    private BattleActions fighter(int hp, int mp, int petHp) {
        BattleActions c = new BattleActions();
        CharacterStatus self = new CharacterStatus(hp, mp);
        if (petHp >= 0) {
            self.setNext(new CharacterStatus(petHp, 100));
        }
        c.addCharacter(self);
        c.getTargets().addElement("101");
        return c;
    }

    @Test
    public void battleStartGivesTheChosenSkillAndPetOrders() throws Exception {
        // the server's skill lists (answers to "selspl", "f_skill") fill the settings and the battle lists
        ConfigForm.cinitclone();
        Vector listeners = new Vector();
        listeners.addElement(Mitabex.getInstance());
        listeners.addElement(m);
        MessageDispatcher d = new MessageDispatcher(listeners);
        d.notifyPacket("selspl", new int[] {2, 3}, new String[] {"横扫", "火球"}, new byte[12]);
        d.notifyPacket("f_skill", new int[] {5}, new String[] {"撕咬"}, new byte[6]);
        new SkillChoiceListener(null).onSelect(2); // 人物技能: 火球
        m.setPetSkillKeyword("撕咬");
        m.setClient(fighter(100, 100, 100));
        // 火球 has id 3 from "selspl", 撕咬 has id 5 from "f_skill", and both are aimed at target 101.
        // The expected order is f9, then the skill, then the pet order, then eft.
        assertEquals("f9|skill 3 101\npets 5 101\neft\n|", log.after(300));
        log.clear();
        // Paused and without a pet, only the skill and eft are sent: no f9 and no "pets" line.
        m.setPaused(true);
        m.setClient(fighter(100, 100, -1));
        assertEquals("skill 3 101\neft\n|", log.after(300));
    }

    @Test
    public void eachRoundHealsOnceBelowTheThresholds() throws Exception {
        m.setItemThreshold(50);
        m.setReviveThreshold(20);
        m.setPetFoodThreshold(30);
        m.setPaused(true);
        m.onPromptDetail("你有10银币", "物品", new String[] {"金创药", "烧鹅", "回神散"});
        // HP 40 is below the item threshold of 50, and pet HP 20 is below the pet food threshold
        // of 30. Each therefore gives one heal in the round below.
        m.setClient(fighter(40, 10, 20));
        Thread.sleep(200);
        log.clear();
        m.onTable(new Vector(), Boolean.TRUE, true, "go");
        assertEquals("\n1 22\n2 n\n2|Petcmd on|\n1 22\n3 0\n2|", log.all());
        // The heals go out at once, but "eft" and the round text follow only after a delay. That
        // is why this read waits 1700 ms.
        assertEquals("\n1 22\n2 n\n2|Petcmd on|\n1 22\n3 0\n2|eft go|", log.after(1700));
        log.clear();
        // items off the first page: one look at the list for both
        m.onPromptDetail("你有10银币", "物品", new String[] {"金创药"});
        m.onTable(new Vector(), Boolean.TRUE, true, null);
        m.onWarning("梁山广场");
        // With only 金创药 in the list, a single "1 22" request serves both heals.
        assertEquals("\n1 22\n?|Petcmd on|", log.all());
        m.setClient(fighter(90, 90, 90));
        Thread.sleep(200);
        log.clear();
        m.onTable(new Vector(), Boolean.TRUE, true, null);
        m.onWarning("梁山广场");
        // A fighter at 90 is above every threshold, so nothing is sent at once. Each round still
        // ends with a delayed eft.
        assertEquals("", log.all());
        assertEquals("eft|eft|", log.after(1700));
    }

    @Test
    public void afterTheBattleItEatsAndUsesTheSummonOnce() throws Exception {
        m.setFoodCount(2);
        m.setUseSummon(true);
        m.setRestoring(true); // 12 minutes since the last summon: still one batch per reset
        m.onPromptDetail("你有10银币", "物品", new String[] {"驯兽灵符"});
        m.onWarning("梁山广场");
        // The reset allows one more eat-and-summon batch after the next battle.
        m.onReset();
        m.onWarning("梁山广场");
        m.onWarning("聚义厅");
        m.onPause();
        // The food count of 2 gives two "!" per meal. The summon's "1 22" / "1 0" comes only once,
        // after the reset.
        assertEquals("eft|eat food\n!\n!\n1 22\n1 0|eat food\n!\n!|", log.all());
    }

    /** Behind the licence check, against the game stand-in: the boss brush task fights and the manager heals. */
    @Test
    public void battleAgainstTheGameStandIn() throws Exception {
        final Vector commands = new Vector();
        GameServer gs = RoundTripTest.botServer(commands);
        TaskController.cinitclone();
        TaskController.setGame(Mitabex.getInstance());
        Vector listeners = new Vector();
        listeners.addElement(TaskController.getInstance());
        listeners.addElement(m);
        ServerConnection c = RoundTripTest.connection(listeners); // its own login is refused
        RoundTripTest.set(Mitabex.getInstance(), "connection", c);
        m.setItemThreshold(50);
        BossBrushTask boss = new BossBrushTask();
        assertTrue(TaskController.getInstance().switchTask(boss));
        boss.start();
        RoundTripTest.login(c, gs.getPort());
        Thread.sleep(500);
        c.walk(5001); // to 聚义厅, where the boss stands
        // Polls for at most 300 × 50 ms = 15 s, until an "eft" has been sent and a later "npc 1001
        // h" attack follows it.
        for (int i = 0; i < 300 && !(commands.indexOf("eft") > 0 && commands.lastIndexOf("npc 1001 h") > commands.indexOf("eft")); i++) {
            Thread.sleep(50);
        }
        boss.stop();
        c.disconnect();
        gs.close();
        Thread.sleep(1600); // the last round's reply goes to the closed link
        String s = commands.toString();
        // attack, f9, the item list looked up then used from its slot, round replies, and the next attack
        assertTrue(s, s.indexOf("npc 1001 h, f9") > 0 && s.indexOf("1 22, ?") > 0 && s.indexOf("2 n") > 0);
        assertTrue(s, s.indexOf("eft 第1回合") > 0 && commands.lastIndexOf("npc 1001 h") > commands.indexOf("eft"));
    }
}
