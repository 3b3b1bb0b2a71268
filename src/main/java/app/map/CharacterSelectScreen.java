/*
 * Runs the login and character-selection front end as a state machine. State 0 is the cover menu,
 * 60 picks a gender for a new role, 80 lists existing roles, and 90 offers enter or delete for the
 * chosen role; -2 and 110 wait for the server. Key presses go through handleKey, which passes each
 * one to one handler for the current state. Dialog and server replies arrive as strings through
 * processMessages, which routes them to handleMessage and removes the ones it consumed. Handlers
 * change state, selection and avatars, queue dialog commands on GameMain.commandQueue or send
 * requests, and paint draws whatever the current state shows.
 */
package app.map;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CharacterSelectScreen implements Scene {

    /**
     * Screen state code: 0, 60, 80, 90, -2 or 110, as set by the handlers and tested in paint and
     * handleKey.
     */
    public int state;
    public Image cover;
    /**
     * Meaning depends on state: cover option 0..5, gender 0 or 1, role row 0..slotCount-1, or
     * action 0 (enter) or 1 (delete).
     */
    public int selection;
    /**
     * Three slots filled in order by addAvatar, so on the role list index i lines up with
     * roles[i].
     */
    public ActorSprite[] avatars;
    public String[] roles;
    /**
     * Rows selectable on the role list: existing roles plus one new-role row, capped at 3.
     */
    public int slotCount;
    /**
     * Zero-based role index chosen on the role list; it is sent one-based in the sel and del
     * requests.
     */
    public int selectedSlot;
    public String avatarCode;
    public String roleName;
    /**
     * The raw charset message is kept so that the back key on the gender screen can rebuild the
     * role list.
     */
    public String roleList;
    public String userName;
    /**
     * Width of a two-character label, used as the unit for highlight widths and for centring.
     */
    public int font_width = GameMain.font.stringWidth("确定");
    public String[] genders = {"男性", "女性"};
    /**
     * When set, confirming a gender sends the avatar code alone instead of asking for a name.
     */
    public boolean directCreate;
    public String[] connectionNames = {"网络A", "网络B", "高速1", "设置说明"};
    public static boolean hasAccount;

    static {
        Static.regClass(7);
        cinitclone();
    }

    public CharacterSelectScreen() {
        if (GameMain.getSetting("usr") != null && !GameMain.getSetting("usr").startsWith("\u001f")) {
            hasAccount = true;
        }

        this.cover = GameMain.loadImage("cover");
        this.avatars = new ActorSprite[3];
    }

    public final int handleKey(int keyCode) {
        // -1000 skips key mapping and dispatch; the result is -1000 either way.
        if (keyCode == -1000) {
            return -1000;
        } else {
            keyCode = GameMain.mapKey(keyCode);
            // States 110 and -2 have no case, so keys are ignored while a request is pending.
            switch (this.state) {
                case 0:
                    this.coverKey(keyCode);
                    break;
                case 60:
                    this.genderKey(keyCode);
                    break;
                case 80:
                    this.roleKey(keyCode);
                    break;
                case 90:
                    this.actionKey(keyCode);
            }

            return -1000;
        }
    }

    public final byte processMessages(Vector msgs) {
        int idx = 0;

        byte result;
        // idx only advances past messages left in place; removing at idx shifts the next message
        // into idx. For example, with [a, b] where a is consumed, a is removed and b, now at index
        // 0, is checked next. Array elements are never handled and stay in the vector.
        while (idx < msgs.size()) {
            Object msgObj = msgs.elementAt(idx);
            result = 0;
            if (!msgObj.getClass().isArray()) {
                result = this.handleMessage((String) msgObj);
            }

            if (result != 0) {
                if (msgs.size() > idx) {
                    msgs.removeElementAt(idx);
                }

                if (result < 0) {
                    return result;
                }
            } else {
                ++idx;
            }
        }

        return 0;
    }

    /**
     * Returns 1 when the message prefix is recognised and acted on, else 0 so that processMessages
     * leaves it queued.
     */
    private byte handleMessage(String msg) {
        if (msg.startsWith("<logon")) {
            if (msg.length() == 6) {
                this.state = 0;
            } else {
                this.userName = msg.substring(6);
                String prompt = "<input(x:\u001b<ch-pwd)>请输入密码（空输入返回）";
                String saved;
                if ((saved = GameMain.getSetting("pwd")) != null) {
                    prompt = prompt + "\u001d" + saved;
                }

                GameMain.commandQueue.addElement(prompt);
            }
            return 1;
        }
        if (msg.startsWith("<r>finish_getua")) {
            this.showSettings();
            return 1;
        }
        if (msg.startsWith("<ch-pwd")) {
            // An empty password reply returns to the cover and forgets the user name. A non-empty
            // one stores both credentials and queues the "borough" setting as the next command.
            if (msg.length() == 7) {
                this.state = 0;
                this.userName = null;
            } else {
                GameMain.putSetting("usr", this.userName);
                GameMain.putSetting("pwd", msg.substring(7));
                GameMain.commandQueue.addElement(GameMain.getSetting("borough"));
            }
            return 1;
        }
        // The charset reply carries the role list and moves the screen to state 80 via loadRoles.
        if (msg.startsWith("<r>charset")) {
            this.selection = 0;
            this.loadRoles(msg);
            GameMain.requestState = -1;
            return 1;
        }
        if (msg.startsWith("<r>create")) {
            this.startCreate();
            GameMain.requestState = -1;
            // "<r>create" has 9 characters, so a 10-character message leaves directCreate false
            // and an 11-character one sets it.
            this.directCreate = msg.length() > 10;
            return 1;
        }
        if (msg.startsWith("<name")) {
            // "<name" has 5 characters. A name after it sends the create request with the avatar
            // code and waits in state 110; an empty name restarts the gender choice.
            if (msg.length() > 5) {
                this.roleName = msg.substring(5);
                GameMain.send("<create>" + this.avatarCode + ":" + this.roleName);
                this.state = 110;
                GameMain.requestState = 1;
            } else {
                this.startCreate();
            }
            return 1;
        }
        // Reply from the settings dialog's confirm button; selection still holds the cover option
        // 0, 1 or 2 that opened the dialog. Option 2 opens a platform request and then exits, and
        // any exception is ignored.
        if (msg.startsWith("setted")) {
            if (this.selection == 0) {
                GameMain.commandQueue.addElement(GameMain.getSetting("borough"));
            } else if (this.selection == 1) {
                String prompt = "<input(x:\u001b<logon)>请输入帐号（空输入返回封面），示例科技所有产品帐号通用。";
                String saved;
                if ((saved = GameMain.getSetting("usr")) != null && !saved.startsWith("\u001f")) {
                    prompt = prompt + "\u001d" + saved;
                }

                GameMain.commandQueue.addElement(prompt);
            } else if (this.selection == 2) {
                try {
                    GameMain.midlet.platformRequest("http://wap.portal.example");
                    GameMain.midlet.notifyDestroyed();
                } catch (Exception ignored) {
                }
            }
            return 1;
        }
        return 0;
    }

    /**
     * Queues the settings dialog, whose confirm button produces "setted". With an account it also
     * shows the stored user name and password. connectionNames is indexed by
     * GameMain.connectionMode, so that value must be 0..3.
     */
    private void showSettings() {
        if (hasAccount) {
            GameMain.commandQueue.addElement("<pmg(i)(c:[\u001bsetted]确定|)>设置信息\u001d您当前的用户名是:" + GameMain.getSetting("usr") + "\u001a您当前的密码是:" + GameMain.getSetting("pwd") + "\u001a您当前的连接方式是" + this.connectionNames[GameMain.connectionMode] + "\u001a如果此连接无法进入游戏,请在网络设置中尝试更换其他连接方式。\u001a \u001b3每周一上午\u001b9为例行停机维护时间，如果无法登录，请换个时间再试。\u001a使用高速连接第一次需要同步更多资料，请耐心等待。");
            return;
        }
        GameMain.commandQueue.addElement("<pmg(i)(c:[\u001bsetted]确定|)>设置信息\u001d您当前的连接方式是" + this.connectionNames[GameMain.connectionMode] + "，如果此连接无法进入游戏,请在网络设置中尝试更换其他连接方式。\u001a \u001b3每周一上午\u001b9为例行停机维护时间，如果无法登录，请换个时间再试。\u001a使用高速连接第一次需要同步更多资料，请耐心等待。");
    }

    // Puts the avatar into the first free slot.
    private void addAvatar(String code) {
        // The sprite is loaded before the search, so when all three slots are taken it is simply
        // dropped.
        ActorSprite avatar = Actor.loadSprite(code);
        for (int i = 0; i < this.avatars.length; ++i) {
            if (this.avatars[i] == null) {
                this.avatars[i] = avatar;
                return;
            }
        }
    }

    private void startCreate() {
        // A fresh array makes slots 0 and 1 the two gender sprites, in the same order as genders.
        // Selection starts on the second entry.
        this.avatars = new ActorSprite[3];
        this.addAvatar("91");
        this.addAvatar("95");
        this.selection = 1;
        this.state = 60;
    }

    private void loadRoles(String roleList) {
        this.roleList = roleList;
        this.roles = new String[3];
        this.avatars = new ActorSprite[3];
        int count = 0;
        // Offset 11 lies past the 10-character "<r>charset" prefix; entries are split on "|[".
        GameMain.ui.tokenize(roleList, 11, "|[");
        String entry;
        while ((entry = GameMain.ui.nextToken()) != null) {
            this.roles[count] = entry;
            // The avatar code is the text from index 3 up to the first colon, and the role name
            // after the colon is drawn by paint. For example, a colon at index 5 gives a
            // two-character code from indexes 3 and 4.
            this.addAvatar(entry.substring(3, entry.indexOf(":")));
            ++count;
        }

        // For example, one role gives two rows (the role plus new-role) and three roles give three
        // rows with no new-role row.
        if (count >= 3) {
            this.slotCount = 3;
        } else {
            this.slotCount = count + 1;
        }

        this.selection = 0;
        this.state = 80;
    }

    public final void paint(Graphics g) {
        g.setClip(0, 0, GameMain.screenWidth, GameMain.screenHeight);
        if (this.state == 0) {
            g.drawImage(this.cover, 0, 0, Graphics.TOP | Graphics.LEFT);
            Image opt;
            if (!hasAccount) {
                opt = GameMain.loadImage("register");
                g.drawImage(opt, 199, 101, 0);
            }

            // Cover options are 22 pixels apart, so selection 2 puts the cursor at y 136.
            int optionY = 92 + 22 * this.selection;
            g.setClip(173, optionY, 23, 31);
            opt = GameMain.loadImage("opt");
            // Inside the 23x31 clip, the opt strip shifts left 23 pixels per frame modulo 3,
            // cycling through three frames.
            g.drawImage(opt, 173 - 23 * (GameMain.frameCount % 3), optionY, 0);
            g.setClip(0, GameMain.screenHeight - GameMain.fontHeight - 5, GameMain.screenWidth, GameMain.fontHeight + 5);
            GameMain.drawText(g, 10, GameMain.screenHeight - GameMain.fontHeight - 5, "V940", 16777215);
        } else {
            GameMain.ui.drawBackground(g);
            if (this.state == 60) {
                GameMain.drawOutlined(g, 0, 0, "选择角色性别：", 16777215);
                int slotX = GameMain.screenWidth / 3;

                int slotY;
                for (int i = 0; i < 2; ++i) {
                    // Entry 0 is drawn 40 pixels below entry 1. The selected entry gets animation
                    // pose 1 and a highlight beside its label.
                    slotY = GameMain.screenHeight / 3 + 40 * (1 - i);
                    if (i == this.selection) {
                        this.avatars[i].draw(g, slotX, slotY, 1, GameMain.frameCount);
                        GameMain.drawSelection(g, slotX + 24, slotY - 20, this.font_width + 8, 3199231);
                    } else {
                        this.avatars[i].draw(g, slotX, slotY, 0, GameMain.frameCount);
                    }

                    GameMain.drawOutlined(g, slotX + 28, slotY - 20, this.genders[i], 16777215);
                }

                GameMain.drawOutlined(g, GameMain.screenWidth / 2 - 2 * this.font_width, GameMain.screenHeight / 3 + 100, "如需注册帐号请进", 0);
                GameMain.drawOutlined(g, GameMain.screenWidth / 2 - 3 * this.font_width, GameMain.screenHeight / 3 + 120, "入游戏后按041进行免费注册", 0);
            } else if (this.state == 80) {
                // Rows are 35 pixels apart from y 78. The first empty slot is drawn as the
                // new-role row and the loop stops, so at most one such row appears, matching
                // slotCount.
                for (int i = 0; i < 3; ++i) {
                    if (this.roles[i] == null) {
                        String newRole = "【新建角色】";
                        if (this.selection == i) {
                            GameMain.drawSelection(g, 132, i * 35 + 78 - 22, this.font_width * 3, 3199231);
                        }

                        GameMain.drawOutlined(g, 134, i * 35 + 78 - 22, newRole, 16777215);
                        break;
                    }

                    String entry = this.roles[i];
                    // The displayed name is everything after the first colon of the entry.
                    String name = entry.substring(entry.indexOf(":") + 1);
                    this.avatars[i].draw(g, 110, i * 35 + 78, i == this.selection ? 1 : 0, GameMain.frameCount);
                    if (i == this.selection) {
                        GameMain.drawSelection(g, 132, i * 35 + 78 - 22, this.font_width * 3, 3199231);
                    }

                    GameMain.drawOutlined(g, 140, i * 35 + 78 - 22, name, 16777215);
                }
            } else if (this.state == 90 || this.state == -2) {
                this.avatars[this.selectedSlot].draw(g, GameMain.screenWidth / 2 - 8, 80, 1, GameMain.frameCount);
                // The highlight y, 90 + 20 * selection, lines up with the two labels at 90 and
                // 110.
                GameMain.drawSelection(g, GameMain.screenWidth / 2 - this.font_width - 2, 90 + 20 * this.selection, this.font_width * 2 + 4, 3199231);
                GameMain.drawOutlined(g, GameMain.screenWidth / 2 - this.font_width, 90, "进入游戏", 16777215);
                GameMain.drawOutlined(g, GameMain.screenWidth / 2 - this.font_width, 110, "删除角色", 16777215);
            }

            GameMain.ui.drawSoftKeys(g, "确定", "返回", false);
        }

    }

    private void coverKey(int key) {
        switch (key) {
            case -6:
            case Canvas.FIRE:
                switch (this.selection) {
                    case 0:
                    case 1:
                    case 2:
                        // On first start, with no "ua_finish" setting, a popup that cannot be
                        // closed is shown and its first page's command cleared. Then the network
                        // test starts; the "<r>finish_getua" reply later opens settings.
                        if (GameMain.getSetting("ua_finish") == null) {
                            GameMain.popup.closable = false;
                            GameMain.popup.pages.removeAllElements();
                            GameMain.popup.show("<pmg(i)>{link}网络测试\u001d   第一次启动客户端需要做网络测试。该过程最多持续60秒。\u001a   {:-)}请耐心等待。");
                            Page page = (Page) GameMain.popup.pages.firstElement();
                            page.command = null;
                            Network.start(0, null);
                            GameMain.requestState = 1;
                            return;
                        }
                        this.showSettings();
                        return;
                    case 3:
                        // The menu preselects the current connection mode and lists each name as
                        // "|[i]name".
                        String menu = "<menu(bg)(sel:" + GameMain.connectionMode + ")(x:\u001b<setting)>请设置网络，尝试以下各种连接方式，无任何额外费用";

                        for (int i = 0; i < this.connectionNames.length; ++i) {
                            menu = menu + "|[" + i + "]" + this.connectionNames[i];
                        }

                        GameMain.commandQueue.addElement(menu);
                        return;
                    case 4:
                        byte[] help;
                        // The help resource is decoded in place with a key byte equal to the low 8
                        // bits of its length, before UTF-8 conversion.
                        cn.mitabex.chatbot.Utils.xorDecode(help = GameMain.loadResource("/csys/help.dat"), (byte) (help.length & 255));

                        try {
                            GameMain.commandQueue.addElement("<pmg(i)(c:[]确定|)>帮助信息\u001d" + new String(help, "UTF-8"));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        return;
                    case 5:
                        // The screen is constructed for its side effects and not kept.
                        new MoreScreen();
                        return;
                    default:
                        return;
                }
            case Canvas.UP:
            case Canvas.LEFT:
                // Cover options 0..5 wrap in both directions.
                --this.selection;
                if (this.selection < 0) {
                    this.selection = 5;
                }
                break;
            case Canvas.RIGHT:
            case Canvas.DOWN:
                ++this.selection;
                if (this.selection > 5) {
                    this.selection = 0;
                }
                break;
            default:
                break;
        }

    }

    private void genderKey(int key) {
        switch (key) {
            case -7:
                // Back returns to the role list only if one has been received; otherwise the
                // gender screen stays.
                if (this.roleList != null) {
                    this.loadRoles(this.roleList);
                }
                break;
            case -6:
            case Canvas.FIRE:
                // avatarCode is kept for the "<name" handler, which sends it with the chosen name.
                this.avatarCode = this.avatars[this.selection].code;
                if (this.directCreate) {
                    GameMain.send(this.avatarCode);
                    GameMain.requestState = 1;
                } else {
                    // The name dialog's x: target is "<name", which handleMessage treats as the
                    // entered name.
                    GameMain.send("\u001b<input(x:\u001b<name)(8)>角色名字（2-4个汉字）");
                }
                break;
            case Canvas.UP:
            case Canvas.DOWN:
                // Toggles between the two genders, 0 and 1.
                this.selection = 1 - this.selection;
                break;
            default:
                break;
        }

    }

    private void roleKey(int key) {
        switch (key) {
            case -7:
                // Back clears the status text and code, then returns to the cover on its first
                // option.
                GameMain.statusText = "";
                GameMain.statusCode = 0;
                this.state = 0;
                this.selection = 0;
                return;
            case -6:
            case Canvas.FIRE:
                // The new-role row has a null role entry, so confirming it starts creation instead
                // of opening the action menu.
                if (this.roles[this.selection] == null) {
                    this.startCreate();
                } else {
                    this.selectedSlot = this.selection;
                    this.state = 90;
                    this.selection = 0;
                }

                return;
            case Canvas.UP:
                --this.selection;
                if (this.selection < 0) {
                    // Wrapping uses slotCount, so the new-role row can be reached only when fewer
                    // than three roles exist.
                    this.selection = this.slotCount - 1;
                }
                break;
            case Canvas.DOWN:
                ++this.selection;
                if (this.selection >= this.slotCount) {
                    this.selection = 0;
                }
            default:
        }

    }

    private void actionKey(int key) {
        switch (key) {
            case -7:
                this.state = 80;
                this.selection = 0;
                break;
            case -6:
            case Canvas.FIRE:
                if (this.selection == 0) {
                    // Slots are one-based in the request, so selectedSlot 0 sends "sel 1"; state
                    // -2 then blocks further keys.
                    GameMain.send("sel " + (this.selectedSlot + 1));
                    GameMain.requestState = 1;
                } else {
                    GameMain.send("del " + (this.selectedSlot + 1));
                    GameMain.requestState = 1;
                }

                this.state = -2;
                break;
            case Canvas.UP:
            case Canvas.DOWN:
                if (this.selection == 0) {
                    this.selection = 1;
                } else {
                    this.selection = 0;
                }
        }

    }

    /**
     * Called from the static initialiser; like clears, it resets hasAccount to false.
     */
    public static void cinitclone() {
        hasAccount = false;
    }

    public static void clears() {
        hasAccount = false;
    }

}
