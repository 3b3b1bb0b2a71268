package app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.app.ui.DisplayRepaintListener;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.DeviceFactory;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.MutableImage;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

/** The hub's key mapping and the markup panels' answers, as the cover menu uses them. */
public class GameMainTest {

    /** The last area (x,y,w,h) of the screen that the device's display was asked to repaint. */
    public static volatile String repainted;

    /** A headless MicroEmulator device, so fonts, images and text boxes work. */
    @BeforeClass
    public static void device() {
        // Returns early once a device exists, because LoginRoleTest and MapCanvasTest call this
        // setup as well.
        if (DeviceFactory.getDevice() != null) {
            return;
        }
        final FontManager fonts = new J2SEFontManager();
        // Supplies just the display, fonts, input method and resources the device asks for;
        // platformRequest turns down every URL.
        EmulatorContext context = new EmulatorContext() {
            private final DeviceDisplay display = new J2SEDeviceDisplay(this);

            /** Takes the display's repaint requests, so the display's event thread lives on. */
            private final DisplayComponent screen = new DisplayComponent() {
                public void addDisplayRepaintListener(DisplayRepaintListener l) {
                }

                public void removeDisplayRepaintListener(DisplayRepaintListener l) {
                }

                public MutableImage getDisplayImage() {
                    return null;
                }

                // Records the requested area instead of drawing anything.
                public void repaintRequest(int x, int y, int w, int h) {
                    repainted = x + "," + y + "," + w + "," + h;
                }
            };

            public DisplayComponent getDisplayComponent() {
                return screen;
            }

            public InputMethod getDeviceInputMethod() {
                return new J2SEInputMethod();
            }

            public DeviceDisplay getDeviceDisplay() {
                return display;
            }

            public FontManager getDeviceFontManager() {
                return fonts;
            }

            public InputStream getResourceAsStream(String name) {
                return GameMainTest.class.getResourceAsStream(name);
            }

            public boolean platformRequest(String url) {
                return false;
            }
        };
        J2SEDevice device = new J2SEDevice();
        device.init(context);
        DeviceFactory.setDevice(device);
        // Font metrics come from the device installed above, so they can only be read after
        // setDevice. The 240x320 screen matches the images the other tests create.
        GameMain.font = Font.getDefaultFont();
        GameMain.fontHeight = GameMain.font.getHeight();
        GameMain.screenWidth = 240;
        GameMain.screenHeight = 320;
    }

    @Before
    public void clear() {
        GameMain.commandQueue.removeAllElements();
        GameMain.outbox.removeAllElements();
        GameMain.screen.layers.removeAllElements();
        GameMain.popup.close();
    }

    @Test
    public void keysMapToGameActionsAndMoveTheCoverMenu() {
        // Pairs of key code and expected action. Arrows -1 to -4 match digits 2, 8, 4 and 6
        // (actions 1, 6, 2, 5). Both -5 and 5 give 8, soft keys -6 and -7 map to themselves, and
        // '#' and '1' give 0.
        int[][] keys = {{-1, 1}, {'2', 1}, {-2, 6}, {'8', 6}, {-3, 2}, {'4', 2}, {-4, 5}, {'6', 5},
            {-5, 8}, {'5', 8}, {-6, -6}, {-7, -7}, {'#', 0}, {'1', 0}};
        for (int i = 0; i < keys.length; i++) {
            assertEquals("key " + keys[i][0], keys[i][1], GameMain.mapKey(keys[i][0]));
        }
        CharacterSelectScreen cover = new CharacterSelectScreen();
        // Up from the initial selection gives 5; one down and one right then bring it to 1.
        cover.handleKey(-1);
        assertEquals(5, cover.selection);
        cover.handleKey('8');
        cover.handleKey(-4);
        assertEquals(1, cover.selection);
    }

    @Test
    public void networkMenuAnswerComesBackAsSetting() {
        CharacterSelectScreen cover = new CharacterSelectScreen();
        GameMain.currentScene = cover;
        // Entry 3 opens a Panel on the next tick. Two downs and fire pick the entry that sets
        // connectionMode to 2; this is handled locally, so the panel closes and the outbox stays
        // empty.
        cover.selection = 3;
        cover.handleKey(-5);
        GameMain.tick(-1000);
        assertTrue(GameMain.screen.layers.lastElement() instanceof Panel);
        GameMain.tick(-2);
        GameMain.tick(-2);
        GameMain.tick(-5);
        GameMain.tick(-1000);
        assertEquals(2, GameMain.connectionMode);
        assertEquals(0, GameMain.screen.layers.size());
        assertEquals(0, GameMain.outbox.size());
    }

    @Test
    public void menuWithButtonsAnswersItemThenButton() {
        // The list has an answer prefix, a title (g) and two buttons (c) worth 1 and 0. Its items
        // carry the values 138 and 139.
        Panel list = GameMain.screen.openPanel("<menu(x:\u001b<imDel )(g:X)(c:[ 1]删除|[ 0]返回)>删除哪些？"
            + "|[138]{b} a[x](2)\u0018z|[139]{nb} b[y](1)\u0018z", true);
        list.handleKey(-2);
        list.handleKey(-5);
        // -7 alone leaves the panel open. After -6 and fire the answer is prefix, item and button,
        // "<imDel " + "138" + " " + "1", and the panel closes.
        list.handleKey(-7);
        assertEquals(1, GameMain.screen.layers.size());
        list.handleKey(-6);
        list.handleKey(-5);
        assertEquals("<imDel 138 1", GameMain.commandQueue.lastElement());
        assertEquals(0, GameMain.screen.layers.size());
        // With no answer prefix, the bare item value 7 goes to the outbox.
        GameMain.screen.openPanel("<menu>t|[7]x", true).handleKey(-5);
        assertEquals("7", GameMain.outbox.lastElement());
    }

    @Test
    public void popupButtonsAndClosable() {
        GameMain.popup.show("<pmg(x:\u001b<imSure)(g:X)(c:[1]确定|[0]取消)>你确实要删除吗？");
        // -7 on a popup with buttons answers with the 0 button, giving "<imSure0" in the queue.
        GameMain.popup.handleKey(-7);
        assertEquals("<imSure0", GameMain.commandQueue.firstElement());
        GameMain.popup.closable = false;
        GameMain.popup.show("<pmg(i)>网络测试\u001d请耐心等待。");
        ((Page) GameMain.popup.pages.firstElement()).command = null;
        GameMain.popup.handleKey(-7);
        GameMain.popup.handleKey(-5);
        assertEquals(1, GameMain.popup.pages.size());
        GameMain.commandQueue.removeAllElements();
        GameMain.commandQueue.addElement("<pmg(i)(c:[\u001bsetted]确定|)>设置信息\u001d...");
        GameMain.currentScene = new CharacterSelectScreen();
        // The tick shows the queued popup. Fire on its button queues "setted" without the leading
        // character, and afterwards closable is true again.
        GameMain.tick(-1000);
        GameMain.popup.handleKey(-5);
        assertEquals("setted", GameMain.commandQueue.firstElement());
        assertTrue(GameMain.popup.closable);
    }

    @Test
    public void aPopupWithoutAttributesReplacesTheLastOne() {
        GameMain.popup.show("<pmg(c:[\u001bsetted]确定|)>设置信息\u001d旧的");
        // A "<pmg>" without attributes replaces the previous title, lines and buttons instead of
        // adding a page.
        GameMain.popup.show("<pmg>连接中断\u001d无法连接。");
        assertEquals("连接中断", GameMain.popup.title);
        assertEquals(1, GameMain.popup.lines.size());
        assertEquals(0, GameMain.popup.buttons.size());
    }

    @Test
    public void iconsDrawWhateverClipWasSetBefore() {
        Image strip = Image.createImage(20, 10);
        strip.getGraphics().fillRect(0, 0, 10, 10);
        GameMain.images.put("sicons", strip);
        Image img = Image.createImage(20, 20);
        Graphics g = img.getGraphics();
        // The image starts white and the strip's left half is black. (9,9) lies outside the
        // one-pixel clip, so black there shows that drawSmallIcon draws whatever clip was set
        // before.
        g.setClip(0, 0, 1, 1);
        GameMain.ui.drawSmallIcon(g, 5, 5, 0);
        int[] px = new int[1];
        img.getRGB(px, 0, 1, 9, 9, 1, 1);
        assertEquals(0, px[0] & 0xFFFFFF);
    }

    @Test
    public void inputAnswersPrefixAndTextOrEmpty() {
        // The text after the separator becomes the box's initial text.
        TextBox box = GameMain.inputBox("<input(x:\u001b<logon)>请输入帐号\u001dbob");
        assertEquals("bob", box.getString());
        box.setString("amy");
        // true appends the typed text to the prefix. false sends the prefix alone, so "im 5 say "
        // goes out with nothing after it.
        GameMain.answerInput(box, true);
        GameMain.answerInput(GameMain.inputBox("<input(@)(64)(x:im 5 say )>说什么？"), false);
        assertEquals("<logonamy", GameMain.commandQueue.firstElement());
        assertEquals("im 5 say ", GameMain.outbox.firstElement());
        // The number in parentheses becomes the box's maximum size.
        assertEquals(64, GameMain.inputBox("<input(@)(64)(x:\u001b<im 5 say )>?").getMaxSize());
    }
}
