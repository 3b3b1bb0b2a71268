/*
 * Main screen that puts a menu shell in its center and drives a pair of soft-key commands. The
 * constructor builds a two-level menu of action items (five sub-menus plus an exit item) and hands
 * it to the shell. refreshCommands swaps the soft-key pair according to menuOpen and the global
 * login state. While the menu is open, left and right soft keys go to the shell and are flagged as
 * pending, which isPending reads and clearPending resets. Static helpers let the action items
 * reach the shell, the app and the server send path.
 */
package unnamed;

import cn.mitabex.chatbot.SoftKeys;
import cn.mitabex.chatbot.Mitabex;
import cn.mitabex.chatbot.Utils;

/**
 * 主菜单面板
 */
public final class MainMenuScreen extends BaseComponent {
    private ScreenHost owner;
    /**
     * Chooses which soft-key pair refreshCommands installs and whether onSoftKey forwards keys to
     * the shell.
     */
    private boolean menuOpen;
    private Mitabex app;
    /**
     * Back and select are built once and reused each time the menu is open, while the closed-menu
     * commands are rebuilt on every refresh.
     */
    private ActionItem backCommand;
    private ActionItem selectCommand;
    /**
     * Set when a soft key is forwarded while the menu is open; read through isPending and reset by
     * clearPending.
     */
    private boolean pendingAction;
    /**
     * Config form created on the first showPanel call and reused afterwards.
     */
    private Screen dialog;

    /**
     * 主菜单面板
     * 
     * @param shell
     *            the shell
     * 
     */
    public MainMenuScreen(final ScreenHost shell) {
        // The fields are assigned here before the shell is wired, so callbacks from addListener see
        // initialized commands.
        super();
        owner = null;
        menuOpen = false;
        app = Mitabex.getInstance();
        backCommand = new ActionButton(this, new StringBuffer("返回")
                .toString());
        selectCommand = new SelectCommand(this, new StringBuffer("选择")
                .toString());
        pendingAction = false;
        dialog = null;
        this.owner = shell;
        this.owner.addListener(this);
       
        // The top level holds five sub-menus and exit; each sub-menu array below is sized exactly
        // to its items (5, 6, 6, 7, 5).
        ActionItem menuItems[] = new ActionItem[6];
        ActionItem[] taskItems;
        (taskItems = new ActionItem[5])[0] = new StartStopAction(this,
                new StringBuffer("启/停").toString());
        taskItems[1] = new HolySwitchAction(this, new StringBuffer("开关圣频")
                .toString());
        taskItems[2] = new ResumePauseAction(this, new StringBuffer("恢/暂")
                .toString());
        taskItems[3] = new StartAutoFightAction(this, new StringBuffer("原地挂机")
                .toString());
        taskItems[4] = new GuildButton(this, new StringBuffer("帮派指令")
                .toString());
        menuItems[0] = new SubMenuButton(new StringBuffer("任务").toString(),
                taskItems);
       
        ActionItem[] chatItems;
        (chatItems = new ActionItem[6])[0] = new LocalChatButton(this, new StringBuffer(
                "同屏聊天").toString());
        chatItems[1] = new LineChatSender(this, new StringBuffer("本线聊天").toString());
        chatItems[2] = new ChatButton(this, new StringBuffer("圣旨聊天")
                .toString());
        chatItems[3] = new TeamChatButton(this, new StringBuffer("队伍聊天")
                .toString());
        chatItems[4] = new GuildChatButton(this, new StringBuffer("帮派聊天")
                .toString());
        chatItems[5] = new WhisperAction(this, new StringBuffer("悄悄话")
                .toString());
        menuItems[1] = new SubMenuButton(new StringBuffer("聊天").toString(),
                chatItems);
       
        ActionItem[] enhanceItems;
        (enhanceItems = new ActionItem[6])[0] = new NpcDialogItem(this, new StringBuffer(
                "对话NPC").toString(), shell);
        enhanceItems[1] = new PassDoorAction(this, new StringBuffer("过门操作")
                .toString());
        enhanceItems[2] = new MapFlightAction(this, new StringBuffer("地图飞行")
                .toString());
        enhanceItems[3] = new WhisperReplier(this, new StringBuffer("被动私聊")
                .toString());
        enhanceItems[4] = new ImChatItem(this, new StringBuffer("主动私聊").toString());
        enhanceItems[5] = new TeamButton(this, new StringBuffer("组队管理")
                .toString());
        menuItems[2] = new SubMenuButton(new StringBuffer("增强").toString(),
                enhanceItems);
       
        ActionItem[] commonItems;
        (commonItems = new ActionItem[7])[0] = new UseItemAction(this, new StringBuffer(
                "使用物品").toString());
        commonItems[1] = new ChangeEquipAction(this, new StringBuffer("更换装备")
                .toString());
        commonItems[2] = new PetCommandAction(this, new StringBuffer("宠物指令").toString());
        commonItems[3] = new SendFiveAction(this, new StringBuffer("查看附近")
                .toString());
        commonItems[4] = new CommonSettingsItem(this, new StringBuffer("常用设置")
                .toString());
        commonItems[5] = new MopCommand(this, new StringBuffer("摆摊指令")
                .toString());
        commonItems[6] = new TaskItemsAction(this, new StringBuffer("任务道具")
                .toString());
        menuItems[3] = new SubMenuButton(new StringBuffer("常用").toString(),
                commonItems);
       
        ActionItem[] systemItems;
        (systemItems = new ActionItem[5])[0] = new ConfigItem(this, new StringBuffer(
                "配置").toString());
        systemItems[1] = new StatisticsItem(this, new StringBuffer("统计")
                .toString());
        // Like the NPC dialog item, the homepage item is given the shell as well as this screen.
        systemItems[2] = new HomepageAction(this, new StringBuffer("主页").toString(), shell);
        systemItems[3] = new HelpAction(this, new StringBuffer("帮助").toString());
        systemItems[4] = new CommandInputCommand(this, new StringBuffer("命令")
                .toString());
        menuItems[4] = new SubMenuButton(new StringBuffer("系统").toString(),
                systemItems);
        menuItems[5] = new ExitCommand(this, new StringBuffer("退出").toString());
       
       
        // The shell shows menuItems, and this screen then places the shell in the center slot of a
        // border layout.
        this.owner.setButtons(menuItems);

        setLayout(new BorderPanelLayout());
        addPart("Center", (Component) this.owner);
        // menuOpen is still false here, so the initial soft keys are the login/logout command and
        // the menu toggle.
        refreshCommands();
        setActive(false);
    }

    public final void scheduleRefresh() {
        // Runs StatisticsTask after a 100 ms delay through Utils.schedule rather than on the
        // calling thread.
        Utils.schedule(new StatisticsTask(this), 100L);
    }

    /**
     * 重新注册操作
     */
    public final void refreshCommands() {
        // Exactly two commands remain after each refresh. Example: menu closed and loginState 1
        // give a reconnect command labelled 注销 plus the 菜单 toggle; menu open gives back and
        // select.
        removeAllCommands();
        addCommand(menuOpen ? backCommand : new ReconnectCommand(this,
                Mitabex.loginState == 1 ? new StringBuffer("注销")
                        .toString() : new StringBuffer("登录").toString()));
        addCommand(menuOpen ? selectCommand : new ToggleScreenAction(this,
                new StringBuffer("菜单").toString()));
    }

    public final void onSoftKey(int keyCode) {
        super.onSoftKey(keyCode);
        if(menuOpen) {
            // Only the two soft keys are forwarded while the menu is open; they also mark an
            // action as pending for the owner to clear.
            if(keyCode == SoftKeys.left || keyCode == SoftKeys.right) {
                pendingAction = true;
                owner.softKeyPressed(keyCode);
            }
            return;
        }
    }

    /**
     * 显示界面
     */
    public final void showPanel() {
        // The form is created once and kept, so its state carries over between showings.
        if(dialog == null)
            dialog = new ConfigForm(this);
        dialog.show();
    }

    /**
     * 注销命令
     */
    public final void onLogout() {
        // Closing the menu and refreshing brings back the login/menu soft keys.
        menuOpen = false;
        refreshCommands();
    }

    /**
     * 登录命令
     */
    public final void onLoggedIn(boolean flag) {
        // Only sets the flag; the soft keys change at the next refreshCommands call, which
        // ShowHelpTask makes right after calling this.
        menuOpen = true;
    }

    public final void onMessage(String s) {
        // Null messages stop here and never reach the base handler.
        if(s == null)
            return;
        super.onMessage(s);

    }

    public final void show() {
        super.show();
        System.gc();
    }
    static ScreenHost getOwner(MainMenuScreen screen) { return screen.owner; }
    static Mitabex getApp(MainMenuScreen screen) { return screen.app; }

    /**
     * 发送消息给服务器
     * 
     * @param text
     *            the text
     */
    static void sendMessage(MainMenuScreen panel, String text) {
        // After newline normalization, null or blank text is skipped, and the trimmed text is sent
        // only when loginState is 1; otherwise it is dropped without notice.
        text = Utils.normalizeNewlines(text);
        if(text != null && text.trim().length() > 0)
            if(Mitabex.loginState == 1)
                panel.app.getConnection().sendCommand(text.trim());
    }

    /**
     * Reports whether a soft key was forwarded to the shell since the last clearPending.
     */
    static boolean isPending(MainMenuScreen screen) {
        return screen.pendingAction;
    }

    static void clearPending(MainMenuScreen panel, boolean flag) {
        panel.pendingAction = false;
    }

    static void setMenuOpen(MainMenuScreen screen, boolean open) {
        screen.menuOpen = true;
    }
}
