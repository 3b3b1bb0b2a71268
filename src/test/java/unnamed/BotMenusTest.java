/*
 * Drives the bot's menu classes and checks the exact command text each one sends, as recorded by
 * the SentLog installed before each test. PagedLinks collects NPC options from onNpcInfo and
 * splits them into pages, and NpcDialogItem shows those pages in a ScreenHost. The chat inputs and
 * main-menu actions send channel or item commands, and Mitabex.onPair builds item menus whose
 * options send only while a connection is set. The last test logs in to a GameServer and checks
 * that only the item list the user asked for opens a menu. The tests share singletons such as
 * Mitabex, PagedLinks and TaskController, so fields like loginState and screen are set explicitly
 * where a test depends on them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.mitabex.chatbot.BotConfig;
import cn.mitabex.chatbot.Mitabex;

import java.util.Vector;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.game.GameServer;
import stubs.verify.VerifyServer;

/** The in-game menus: NPC options, doors, chat inputs and the 常用 items send their commands. */
public class BotMenusTest {
    /**
     * The expected strings show each send ending with '|', and a multi-line send stays one entry.
     */
    private SentLog log;

    /** a headless device, so the shell and the main menu can be built */
    @BeforeClass
    public static void device() {
        // ScreenHost and MainMenuScreen need a display, so the headless device is prepared once
        // for the whole class.
        ScreenHostTest.device();
    }

    @Before
    public void setUp() throws Exception {
        log = SentLog.install();
    }

    @Test
    public void npcOptionsArePagedAndSent() throws Exception {
        PagedLinks pl = new PagedLinks();
        assertEquals(false, pl.hasNextPage());
        pl.onNpcInfo(1000, "ai;[0]交谈;[q0]任务");
        pl.onNpcInfo(1001, "ai;[0]交谈;[1]{R}卖;[2]c;[3]d;[4]e;[5]f;[6]g");
        pl.onNpcInfo(1002, "[9]{G}卖");
        assertEquals("任务", pl.nextPage()[1]);
        String[] last = pl.nextPage();
        assertEquals(1, last.length);
        assertEquals(false, pl.hasNextPage());
        // Commands are built from the NPC id and the option key, so the last page's only option, g
        // with key 6 of NPC 1001, becomes 'npc 1001 6'.
        assertEquals("npc 1001 6", pl.getCommand(0));
        assertEquals("cnt", pl.getCommand(1));
        assertEquals("卖", pl.prevPage()[2]);
        // The item labelled 任务 at index 1 sends its option on the current connection, giving 'npc
        // 1000 q0', the only entry in the log.
        new NpcTalkItem(null, "任务", Mitabex.getInstance().getConnection(), pl, 1).onEvent(null);
        // A room change empties the collected options, which the next assertion relies on.
        pl.onWarning("聚义厅");
        assertEquals(false, pl.hasNextPage());
        assertEquals("npc 1000 q0|", log.all());
    }

    @Test
    public void npcDialogMenuPagesThroughTheShell() throws Exception {
        ScreenHost host = new ScreenHost();
        PagedLinks pl = PagedLinks.getInstance();
        // The singleton may still hold options from an earlier test, and a room change clears them
        // before this NPC's options are added.
        pl.onWarning("梁山广场");
        pl.onNpcInfo(1000, "ai;[0]交谈;[1]a;[2]b;[3]c;[4]d;[5]e;[6]f;[7]g");
        // The menu appears after a short delay, so the test waits before it reads the selection.
        new NpcDialogItem(null, "对话NPC", host).onEvent(null);
        Thread.sleep(300);
        assertEquals("交谈", host.getSelected().getLabel());
        host.keyPressed('2'); // up from the first item wraps to 下一页
        assertEquals("下一页", host.getSelected().getLabel());
        // With eight options, the first page shows seven of them (交谈 to f) plus 下一页, so the second
        // page starts with g.
        host.select();
        Thread.sleep(400);
        assertEquals("g", host.getSelected().getLabel());
        // g has key 7, so choosing it sends 'npc 1000 7'.
        host.select();
        assertEquals("npc 1000 7|", log.all());
        new NpcDialogItem(null, "对话NPC", host).onEvent(null); // opened again: page one
        Thread.sleep(300);
        assertEquals("交谈", host.getSelected().getLabel());
    }

    @Test
    public void chatInputsSendOnTheirChannelsOnlyWhenLoggedIn() throws Exception {
        MainMenuScreen menu = new MainMenuScreen(new ScreenHost());
        // Each input puts its channel code in front of the text: line chat and 圣旨 chat both send
        // '7 14', team chat '7 62' and guild chat '7 61'. A single-space 同屏 message sends nothing,
        // a private reply becomes 'im <name> say <text>', and the command input sends its text as
        // typed.
        new LineChatInput(new LineChatSender(menu, "本线聊天")).onText("大家好");
        new ChatInputHandler(new ChatButton(menu, "圣旨聊天")).onText("圣旨到");
        new TeamChatInput(new TeamChatButton(menu, "队伍聊天")).onText("走");
        new GuildChatInput(new GuildChatButton(menu, "帮派聊天")).onText("集合");
        new LocalChatInput(new LocalChatButton(menu, "同屏聊天")).onText(" ");
        new PrivateChatInput(new WhisperReplier(menu, "被动私聊"), "宋江", "宋江").onText("在");
        new CommandInputListener(menu).onText("5");
        // After loginState is set to 0, the 'kill' command and the guild button send nothing, so
        // the log ends at '5'.
        Mitabex.loginState = 0;
        new CommandInputListener(menu).onText("kill");
        new GuildButton(menu, "帮派指令").onEvent(null);
        assertEquals("7 14大家好|7 14圣旨到|7 62走|7 61集合|im 宋江 say 在|5|", log.all());
    }

    /** An item menu's wrapped and "0 " options send while a session lasts, and nothing once it is gone. */
    @Test
    public void itemMenuOptionsSendOnlyWithASession() throws Exception {
        Mitabex m = Mitabex.getInstance();
        ScreenHost host = new ScreenHost();
        // Puts the shell into Mitabex's private screen field, so onPair's menus open there and
        // select() chooses from them.
        RoundTripTest.set(m, "screen", host);
        // An id with a bracketed action becomes 'wmlist <id> <action>', and the '0 ' prefix is
        // joined with the option key to give '0 1'.
        m.onPair("1001", "[fmes b]留言");
        host.select();
        m.onPair("0 ", "[1]买");
        host.select();
        RoundTripTest.set(m, "connection", null); // logged out, the menu still shown
        // The same two menus are shown again without a connection, and the expected log shows
        // neither of them sending.
        m.onPair("1001", "[fmes b]留言");
        host.select();
        m.onPair("0 ", "[1]买");
        host.select();
        assertEquals("wmlist 1001 fmes b|0 1|", log.all());
    }

    @Test
    public void doorAndCommonItemsSendTheirCommands() throws Exception {
        MainMenuScreen menu = new MainMenuScreen(new ScreenHost());
        DoorListLoader doors = new DoorListLoader(new PassDoorAction(menu, "过门操作"));
        // With index 1, the door item sends the second id of its array, 't l 12002'.
        new DoorItem(doors, "上", new short[] {5001, 12002}, 1).onEvent(null);
        // Each main-menu action sends one fixed command: 宠物指令 '1 24', 查看附近 '5', 任务道具 '1 23' and
        // 使用物品 '1 22'.
        new PetCommandAction(menu, "宠物指令").onEvent(null);
        new SendFiveAction(menu, "查看附近").onEvent(null);
        new TaskItemsAction(menu, "任务道具").onEvent(null);
        new UseItemAction(menu, "使用物品").onEvent(null);
        assertEquals("t l 12002|1 24|5|1 23|1 22|", log.all());
    }

    /**
     * Behind the licence check: the item prompt that login asks for and a running task's show their
     * text only. 使用物品 from the user's keys opens its options, an item's action sends "<i+1> flag",
     * and key 1 closes the list and starts the task.
     */
    @Test
    public void onlyPromptsFromTheUsersKeysOpenTheirOptions() throws Exception {
        final Vector commands = new Vector();
        GameServer gs = RoundTripTest.botServer(commands);
        // Points Verify-Host at the local VerifyServer and makes sure a Mitabex instance exists.
        RoundTripTest.setUp();
        ScreenManager.init(Mitabex.getInstance()); // the event thread that runs the keys
        Mitabex m = Mitabex.getInstance();
        final ScreenHost host = new ScreenHost();
        RoundTripTest.set(m, "screen", host);
        TaskController.cinitclone();
        TaskController.setGame(m);
        BotConfig config = new BotConfig();
        config.setAccountName("hero");
        config.setPassword("pw");
        // The app's own login is refused by VerifyServer, and the test then logs the refused
        // connection in to the GameServer itself.
        m.startLogin();
        assertTrue(RoundTripTest.waitUntil(host, VerifyServer.REFUSAL));
        RoundTripTest.login((ServerConnection) m.getConnection(), gs.getPort());
        assertTrue(RoundTripTest.waitUntil(host, "你有100银币")); // login's "1 22", 1 s on
        // The item prompt that login asks for only prints its text in the console and opens no
        // menu.
        assertFalse(host.isMenuOpen());
        final MainMenuScreen menu = new MainMenuScreen(host);
        final Runnable useItem = new Runnable() {
            public void run() {
                new UseItemAction(menu, "使用物品").onEvent(null);
            }
        };
        // Runs the action on the ScreenManager thread, the path a key press takes. The loop then
        // waits up to 2 s for the list menu.
        ScreenManager.getInstance().invokeSerially(useItem);
        for (int i = 0; i < 100 && !host.isMenuOpen(); i++) Thread.sleep(20);
        host.select(); // 金创药
        Thread.sleep(400);
        // Choosing an item replaces the list with that item's options, and selecting 吃 sends the
        // first item's action.
        assertEquals("吃", host.getSelected().getLabel());
        host.select();
        // A second list is opened and a task is switched in, and key 1 pressed on the event thread
        // must close the list.
        ScreenManager.getInstance().invokeSerially(useItem);
        for (int i = 0; i < 100 && !host.isMenuOpen(); i++) Thread.sleep(20);
        TaskController.getInstance().switchTask(new TreasureDigTask());
        ScreenManager.getInstance().invokeSerially(new Runnable() {
            public void run() {
                host.keyPressed('1');
            }
        });
        assertFalse(host.isMenuOpen());
        // Waits up to 2 s until '1 22' appears at index 9 or later, that is, until the task's own
        // item prompt has reached the server.
        for (int i = 0; i < 100 && commands.lastIndexOf("1 22") < 9; i++) Thread.sleep(20);
        Thread.sleep(300); // the task's item prompt
        // The task's prompt must also show only text and open no menu.
        assertFalse(host.isMenuOpen());
        TaskController.getInstance().startTask(); // stops it
        // 'ok' and the first '1 22' come from login, and the user's list is followed by '1 n', the
        // first item's action (index 0 plus one, then its flag). The key-1 list and the task's
        // prompt give the last two '1 22' entries.
        assertEquals("[ok, 1 22, cnt, selspl, f_skill, cnt, 1 22, 1 n, 1 22, 1 22]", commands.subList(0, 10).toString());
        // Logs out and clears the screen field, so later tests start without this session or
        // shell.
        m.reconnect();
        RoundTripTest.set(m, "screen", null);
        gs.close();
    }
}
