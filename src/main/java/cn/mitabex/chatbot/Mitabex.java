package cn.mitabex.chatbot;

import java.util.Calendar;
import java.util.Vector;

import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.ActionItem;
import unnamed.AutoUseManager;
import unnamed.ChatMessage;
import unnamed.BattleActions;
import unnamed.ConfigForm;
import unnamed.ConfigStore;
import unnamed.DataList;
import unnamed.MainMenuScreen;
import unnamed.ServerListener;
import unnamed.PageableMenu;
import unnamed.PagedLinks;
import unnamed.PixelImage;
import unnamed.PlayerStats;
import unnamed.ScreenHost;
import unnamed.ScreenManager;
import unnamed.ServerConnection;
import unnamed.TaskController;

/**
 * 大宋伴侣主程序：启动界面、登录与重连、退出流程，并接收服务器事件。
 */
public final class Mitabex extends MIDlet implements ServerListener {
    /** 1 = logged in to the game; anything else = not. */
    public static int loginState = 0;
    /** Set by the menu items that open item lists; MessageAction recomputes it per link. */
    public static boolean autoCoin = false;
    /** Whether the last command went out from the user's keys (the event thread). */
    public static boolean userCommand = false;
    /** Seconds without a battle before a task sends "kill". */
    public static int idleTimeout = 30;
    /** Door codes of the current map (tag-127 record), null until received. */
    public static short[] doorCodes = null;
    /** Own role name. */
    public static String selectedRole = null;
    /** Key of the keyed decodes, set by the verification reply. */
    public static String sessionId = null;
    /**
     * Set by the constructor; getInstance returns null before the MIDlet exists.
     */
    private static Mitabex instance;
    /** Battle mode of the last round: auto (TRUE), manual (FALSE), unknown (null). */
    private static Boolean autoBattle = null;

    private ChatSession connection = null;
    private MainMenuScreen menu = null;
    private ScreenHost screen = null;
    /**
     * Defaults until onExitText and onExitUrl replace them.
     */
    private String prompt = "\u662f\u5426\u8bbf\u95ee\u4e3b\u9875\uff1f";
    private String url = "http://homepage.example";
    /** A login was started by hand; ends a running reconnect countdown. */
    private boolean loginRequested = false;
    /** The reconnect countdown is running. */
    private boolean refreshing = false;
    /** The link was closed by the user, so no reconnect follows. */
    private boolean loggedOut = false;

    public Mitabex() {
        instance = this;
    }

    public static Mitabex getInstance() {
        return instance;
    }

    protected final void startApp() {
        // A resume after pauseApp shows the existing menu instead of building everything again.
        if (menu != null) {
            menu.show();
            return;
        }
        ScreenManager.init(this);
        TaskController.setGame(this);
        AutoUseManager.setPlatform(this);
        DataList.loadEntries();
        // Settings load after the managers know the MIDlet and before the screens are built;
        // without a store the defaults stand.
        ConfigStore store = ConfigStore.getInstance();
        if (store != null) {
            store.load(BotConfig.getInstance(), "config");
            store.load(AutoUseManager.getInstance(), "fight");
        }
        screen = new ScreenHost();
        menu = new MainMenuScreen(screen);
        menu.show();
    }

    protected final void pauseApp() {
    }

    protected final void destroyApp(boolean unconditional) throws MIDletStateChangeException {
        // loggedOut is set first, so the session's end is not taken for a dropped link.
        loggedOut = true;
        if (connection != null) {
            connection.disconnect();
        }
    }

    /**
     * Starts verification and the game connection (LoginTask runs in the ServerConnection).
     */
    public final void startLogin() {
        // Set before the check, so a running reconnect countdown stops even when this login goes
        // no further.
        loginRequested = true;
        if (!BotConfig.getInstance().isValid()) {
            showColored("\u8bf7\u5148\u5728\u914d\u7f6e\u4e2d\u586b\u5199\u5e10\u53f7\u548c\u5bc6\u7801", 0xff2020);
            return;
        }
        // The old session is closed before loggedOut is cleared and the new one starts.
        closeConnection();
        loggedOut = false;
        Vector listeners = new Vector();
        listeners.addElement(this);
        listeners.addElement(TaskController.getInstance());
        listeners.addElement(AutoUseManager.getInstance());
        listeners.addElement(PagedLinks.getInstance());
        showInfo("\u6b63\u5728\u767b\u5f55\u2026\u2026");
        connection = new ServerConnection(listeners);
    }

    /**
     * 登录/注销: logs out while logged in, otherwise (re)starts the login.
     */
    public final void reconnect() {
        if (loginState == 1) {
            // Marked before closing, so onFinish shows nothing and starts no reconnect.
            loggedOut = true;
            closeConnection();
            loginState = 0;
            showInfo("\u5df2\u6ce8\u9500");
            if (menu != null) {
                menu.refreshCommands();
            }
        } else {
            startLogin();
        }
    }

    private void closeConnection() {
        if (connection == null) {
            return;
        }
        // The field is cleared first, so nothing reaches the old session through getConnection
        // while it closes.
        ChatSession c = connection;
        connection = null;
        c.disconnect();
        try {
            if (c.getConnection() != null) {
                c.getConnection().close();
            }
        } catch (Exception e) {
            // a failed close is ignored
        }
    }

    /**
     * Runs when the exit is confirmed: logs out, then asks whether to open the homepage.
     */
    public final void exitConfirmed() {
        loggedOut = true;
        loginState = 0;
        if (connection != null) {
            connection.disconnect();
        }
        // The dialog comes 100 ms later on the shared timer.
        Utils.schedule(new ExitDialogTask(this), 100L);
    }

    /** 退出: the exit confirmation. */
    public final void exit() {
        Utils.schedule(new ExitConfirmTask(this), 100L);
    }

    public final ChatSession getConnection() {
        return connection;
    }

    public final MainMenuScreen getMenu() {
        return menu;
    }

    public final ScreenHost getScreen() {
        return screen;
    }

    public final void showInfo(String text) {
        showColored(text, ScreenHost.TEXT_COLOR);
    }

    public final void showColored(String text, int rgb) {
        if (screen != null && text != null) {
            screen.addLogLine(text, rgb);
        }
    }

    public static Boolean getAutoBattle() {
        return autoBattle;
    }

    static ChatSession getConnectionOf(Mitabex m) {
        return m.connection;
    }

    static MainMenuScreen getMenuOf(Mitabex m) {
        return m.menu;
    }

    static ScreenHost getScreenOf(Mitabex m) {
        return m.screen;
    }

    static String getPromptOf(Mitabex m) {
        return m.prompt;
    }

    static String getUrlOf(Mitabex m) {
        return m.url;
    }

    static boolean isLoginRequested(Mitabex m) {
        return m.loginRequested;
    }

    static void showReconnectCountdown(Mitabex m, int secs) {
        // With 5 the line reads "5" followed by the countdown text.
        m.showInfo(new StringBuffer().append(secs).append("\u79d2\u540e\u91cd\u65b0\u8fde\u63a5").toString());
    }

    static void clearRefreshing(Mitabex m, boolean flag) {
        m.refreshing = flag;
    }

    /**
     * Option menu of a command: "[flag]label" sends "cmd flag", a plain option sends itself.
     * Without options the command is sent as it is.
     */
    static void showItemMenuOf(Mitabex m, Object unused, String cmd, String[] options) {
        // Without options the command goes straight out; with no connection it is dropped.
        if (options == null) {
            if (m.connection != null) {
                m.connection.sendCommand(cmd);
            }
            return;
        }
        Vector items = new Vector();
        for (int i = 0; i < options.length; i++) {
            String o = options[i];
            int end;
            // "[3]Buy" shows "Buy" and sends cmd with flag "3"; an option without brackets sends
            // itself; empty ones are skipped.
            if (o.startsWith("[") && (end = o.indexOf(']')) > 0) {
                items.addElement(new MessageAction(m, o.substring(end + 1), false, -1, o, end, null, o.substring(1, end), cmd));
            } else if (o.length() > 0) {
                items.addElement(new MessageAction(m, o, false, -1, o, -1, null, o, null));
            }
        }
        ActionItem[] a = new ActionItem[items.size()];
        items.copyInto(a);
        m.screen.setTitledButtons(cmd, a);
    }

    /**
     * One page of a server list of map destinations, then "下一页".
     */
    static void buildPageMenuOf(Mitabex m, String[] page, PageableMenu list) {
        // An empty page shows a notice and builds no menu.
        if (page == null || page.length == 0) {
            m.showInfo("\u6ca1\u6709\u66f4\u591a\u4e86");
            return;
        }
        ActionItem[] a = new ActionItem[page.length + 1];
        for (int i = 0; i < page.length; i++) {
            a[i] = new MapMoveCommand(m, page[i], list, i);
        }
        a[page.length] = new DelayedAction(m, "\u4e0b\u4e00\u9875", list);
        m.screen.setTitledButtons(list.getTitle(), a);
    }

    // ---- server events (ServerListener) ----

    public final void onStart() {
        loginState = 1;
        loginRequested = false;
        Calendar now = Calendar.getInstance();
        PlayerStats.setFirstLogin(now);
        PlayerStats.setLastLogin(now);
        PlayerStats.addLogin();
        showInfo("\u767b\u5f55\u6210\u529f");
        if (menu != null) {
            menu.refreshCommands();
        }
        Utils.schedule(new StatusUpdateTask(this), 1000L);
    }

    public final void onFinish() {
        // Read before the reset: only a session that reached onStart can count as dropped.
        boolean wasIn = loginState == 1;
        loginState = 0;
        // The ended session stays the connection until the next login replaces it: a step still
        // scheduled on the shared timer (e.g. a battle reply) sends into it instead of failing
        // there, which would stop the timer for good.
        if (menu != null) {
            menu.refreshCommands();
        }
        // No notice or reconnect after a user logout, nor for a login that never completed.
        if (loggedOut || !wasIn) {
            return;
        }
        showColored("\u8fde\u63a5\u5df2\u65ad\u5f00", 0xff2020);
        // refreshing keeps a second countdown thread from starting while one runs.
        if (BotConfig.getInstance().isAutoReconnect() && !refreshing) {
            refreshing = true;
            loginRequested = false;
            new Thread(new CountdownTask(this)).start();
        }
    }

    public final void onShorts(short[] ids) {
        doorCodes = ids;
    }

    public final void onTable(Vector items, Boolean auto, boolean combat, String text) {
        autoBattle = auto;
    }

    public final void onText(String s) {
        showInfo(s);
    }

    public final void onChatLine(String s) {
        showInfo(s);
        // 统计信息 counts "你得到N点经验" and "宠物得到N点经验"
        int end = s.indexOf("\u70b9\u7ecf\u9a8c");
        if (end != -1 && s.startsWith("\u4f60\u5f97\u5230")) {
            PlayerStats.addPlayerExp(Long.parseLong(s.substring(3, end)));
        } else if (end != -1 && s.startsWith("\u5ba0\u7269\u5f97\u5230")) {
            PlayerStats.addPetExp(Long.parseLong(s.substring(4, end)));
        }
    }

    public final void onNotice(String s) {
        showColored(s, 0xf3fd54);
    }

    public final void onWarning(String s) {
        showColored(s, 0x00ff00);
    }

    public final void onChatState(ChatMessage m) {
        showInfo(m.toString());
    }

    public final void onEntry(PixelImage image) {
        screen.setPicture(image);
    }

    public final void onLines(String[] lines) {
        for (int i = 0; i < lines.length; i++) {
            showInfo(lines[i]);
        }
    }

    /** An item menu: command, then its options joined by ';'. */
    public final void onPair(String cmd, String options) {
        // Null options send the command directly.
        showItemMenuOf(this, null, cmd, options == null ? null : Utils.split(options, ";"));
    }

    /** A server menu: labels and their commands ("cmd|opt;opt" opens the option menu). */
    public final void onLinePair(String[] labels, String[] commands) {
        ActionItem[] a = new ActionItem[labels.length];
        for (int i = 0; i < a.length; i++) {
            // "go|a;b" gives command "go" with options {"a", "b"}; without '|' the options are
            // null and choosing sends the command. commands needs an entry for each label.
            int bar = commands[i].indexOf('|');
            a[i] = new CommandAction(this, labels[i], bar < 0 ? commands[i] : commands[i].substring(0, bar),
                    bar < 0 ? null : Utils.split(commands[i].substring(bar + 1), ";"));
        }
        screen.setTitledButtons(null, a);
    }

    /** The server asks for typed text, sent after the given prefix. */
    public final void onTextRequest(String prefix) {
        ScreenManager.getInstance().showTextInput(new PrefixedTextBox(this, prefix), 512, 0, "", true, "\u8bf7\u8f93\u5165");
    }

    /** Text of the exit dialog. */
    public final void onExitText(String s) {
        prompt = s;
    }

    /** URL opened on exit. */
    public final void onExitUrl(String s) {
        url = s;
    }

    /**
     * A server list: the skill names of the answers to "selspl" and "f_skill" go to the 战斗
     * settings (player skills first, then the pet's); any other list is map destinations.
     */
    public final void onRawData(String name, int[] ids, String[] names, byte[] raw) {
        // Only these two list names feed the settings; every other list becomes a paged
        // destination menu.
        if ("selspl".equals(name) || "f_skill".equals(name)) {
            ConfigForm.applyStartArgs(names);
            return;
        }
        PageableMenu list = new PageableMenu(name, ids, names);
        buildPageMenuOf(this, list.nextPage(), list);
    }

    public final void setClient(BattleActions client) {
    }

    public final void onIdle() {
    }

    public final void onCode(int code) {
    }

    public final void onReset() {
    }

    /**
     * A server prompt: its text, and its options as a menu under it. An option with flags opens
     * its actions ("<i+1> flag"); one without sends "<i+1>" (option form: MessageDispatcher). Only
     * a prompt that the user's keys asked for, with no task running, has them; one that a task, the
     * auto-use manager or a timed step asked for shows its text only.
     */
    public final void onPromptDetail(String text, String title, String[] options) {
        showInfo(text);
        // A prompt with no options, one not asked for by the user's keys, or one arriving while a
        // task runs shows its text only.
        if (options.length == 0 || !userCommand || !TaskController.getInstance().isIdle()) {
            return;
        }
        ActionItem[] a = new ActionItem[options.length];
        for (int i = 0; i < a.length; i++) {
            int sep = options[i].indexOf('\u001f');
            a[i] = new MessageAction(this, sep < 0 ? options[i] : options[i].substring(0, sep), false, sep, options[i],
                    options[i].indexOf('|', sep), null, String.valueOf(i + 1), null);
        }
        screen.setTitledButtons(text, a);
    }

    public final void onCounter(int a, int b) {
    }

    public final void onNpcInfo(int id, String info) {
    }

    public final void onRefresh() {
    }

    public final void onFlag(boolean b) {
    }

    public final void onLevel(int id) {
    }

    public final void onDone() {
    }

    public final void onPause() {
    }
}
