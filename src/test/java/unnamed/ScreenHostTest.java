package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import app.map.GameMainTest;
import cn.mitabex.chatbot.Mitabex;

/**
 * The main menu in the shell: groups open, items act, 返回 goes back, hotkey 7 opens 聊天, the
 * config form's tab strip and drop-downs show their text, and 登录/注销 logs out while logged in
 * and refuses a login without an account.
 */
public class ScreenHostTest {
    /**
     * A static counter shared by every Counting; each test that reads it sets it to 0 first.
     */
    static int acted;

    /** The headless MicroEmulator device, so the shell's font and the render canvas can be made. */
    @BeforeClass
    public static void device() {
        // ToolkitTest reuses this method, so both classes run on the same headless device.
        GameMainTest.device();
        if (Mitabex.getInstance() == null) {
            new Mitabex();
        }
    }

    static final class Counting extends ActionItem {
        Counting(String label) {
            super(label);
        }

        public void onEvent(MenuEvent e) {
            acted++;
        }
    }

    private static ScreenHost shell(ActionItem chat) {
        ScreenHost s = new ScreenHost();
        s.setButtons(new ActionItem[] { new SubMenuButton("任务", new ActionItem[] { new Counting("启/停") }),
                new SubMenuButton("聊天", new ActionItem[] { chat }), new Counting("退出") });
        return s;
    }

    @Test
    public void groupsOpenItemsActAndBackCloses() {
        acted = 0;
        ScreenHost s = shell(new Counting("同屏聊天"));
        // update opens the menu at the top level.
        s.update();
        assertTrue(s.isMenuOpen());
        s.select(); // 任务
        assertEquals("启/停", s.getSelected().getLabel());
        s.resetState(); // 返回 to the top level
        assertEquals("任务", s.getSelected().getLabel());
        s.select();
        s.select(); // 启/停 runs and the menu closes
        assertEquals(1, acted);
        assertFalse(s.isMenuOpen());
        // After an action has closed the menu, update followed by resetState at the top level
        // leaves it closed.
        s.update();
        s.resetState();
        assertFalse(s.isMenuOpen());
    }

    @Test
    public void hotkeySevenOpensTheChatGroup() {
        ActionItem chat = new Counting("同屏聊天");
        ScreenHost s = shell(chat);
        s.keyPressed('7');
        assertSame(chat, s.getSelected());
    }

    @Test
    public void configTabsAndChoicesShowTheirText() {
        TabbedPane tabs = new TabbedPane();
        tabs.addTab("常规", new Panel());
        // The tab strip must be at least one default-font line tall so its labels fit.
        assertTrue(TabbedPane.getTabStrip(tabs).getPreferredHeight() >= FontBase.getDefault().getHeight());
        Choice choice = new Choice(new Object[] { "关", "开" });
        Item cell = (Item) choice.getCellRenderer().create(choice, "开", 1, false);
        assertEquals("开", cell.getText());
        // A drop-down cell takes the text colour of its Choice.
        assertEquals(choice.getStyle().getFgColor(), cell.getStyle().getFgColor());
    }

    @Test
    public void loginLogoutTogglesAndLoginNeedsAnAccount() {
        new cn.mitabex.chatbot.BotConfig();
        // reconnect toggles: with loginState 1 it logs out; with 0 it tries to log in.
        Mitabex.loginState = 1;
        Mitabex.getInstance().reconnect(); // 注销
        assertEquals(0, Mitabex.loginState);
        Mitabex.getInstance().reconnect(); // 登录, refused: no password set
        assertNull(Mitabex.getInstance().getConnection());
    }
}
