/*
 * Stand-in for the game server's map world (not a rebuilt game), as the game client app.map talks
 * to it once a role is chosen (MapWorld hands over "sel N CODE:NAME" and every line it does not
 * handle itself). One tiny world for the one client: the map "m1.sj" shipped with the client, the
 * player (id 1), a guide NPC (1001, talks through the server: fight or dice board), a messenger
 * NPC (1002, its text is sent ahead with <r>npc), a walking passer-by (2), a fight against two
 * wolves, the dice board and two friends who send private messages.
 * The map's left soft key (or key 1, "\u001c1") opens a menu of map jobs: follow the passer-by
 * (<r>follow 2 and its steps), stop (<r>stop), walk again (<r>walk 1), hide / show / move the
 * board, overlay 1 of m1.sj, a blank placeholder (<r>hide 1, <r>show 1, <r>anim 1,0,80,48), and
 * turn the passer-by and the guide (<r>turn 2,1001). Key 5 ("~5") is answered <r>noenter; entering the map
 * sends the guide's <r>info and the map's <r>monster 201 and <r>killcycle 30 (seconds).
 * Key 9 in a fight ("f9") toggles auto fight: <r>auto 1, then the stand-in plays the player's
 * rounds (an attack on a living wolf) each time the client ends one with "eft"; off again it
 * sends <r>auto 0 and <r>fmenu. Auto fight stays on for the next fight until switched off.
 * Binary records: [lenHi][lenLo][type][payload], ints as one byte (-128..126) or 0x7F lo hi,
 * strings as [0x80+n+1][n bytes UTF-8][0]. Battle playback lines: <r>act T,DELAY,ACTOR,TARGET,
 * EFFECT,TOP,BOTTOM,BANNER. Player steps arrive as "w D" (5 up, 6 right, 7 left, 8 down).
 */
package stubs.game;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class MapPlay {

    private static String name = "玩家";
    private static String sprite = "91";
    private static int x;
    private static int y;
    private static int steps;
    private static int gold;
    /** hp of the player and the two wolves (201, 202); null when no fight runs */
    private static int[] hp;
    private static boolean escaped;
    /** auto fight (key 9, "f9"): the stand-in plays the player's rounds; kept between fights */
    private static boolean auto;
    /** the player's turn: "<r>fight" was sent and no action has come since */
    private static boolean turn;

    public static synchronized void command(String line, Reply out) throws IOException {
        if (line.startsWith("sel ")) {
            int colon = line.indexOf(':');
            sprite = line.substring(line.indexOf(' ', 4) + 1, colon);
            name = line.substring(colon + 1);
            enter(out, 9, 8);
            message(out, "1700000000001", "2001", "小红", "陌生人", "你好，一起去打狼吗？");
            message(out, "1700000000002", "2002", "阿明", "好友", "大富翁今天有奖励。");
            out.line("<imshow");
        } else if (line.startsWith("w ")) {
            int d = line.charAt(2) - '0';
            x += d == 6 ? 1 : d == 7 ? -1 : 0;
            y += d == 8 ? 1 : d == 5 ? -1 : 0;
            if (++steps % 4 == 0) {
                out.record(packet(5, bytes(new int[] {0, 2, steps % 8 == 0 ? 7 : 6})));
            }
        } else if (line.startsWith("t l ")) {
            enter(out, 3, 8);
            out.line("<msg>你来到了村口。");
        } else if (line.equals("o 1 1001")) {
            out.line("<r>cnt");
            out.line("<pmg(c:[fight]切磋|[dice]大富翁|)>向导\u001d左键和野狼切磋，右键去玩大富翁。");
        } else if (line.startsWith("o 1 ")) {
            out.line("<r>cnt");
            out.line("<msg>这里没有什么可做的。");
        } else if (line.equals("~5")) {
            out.line("<r>noenter");
            out.line("<msg>这里没有可以进去的地方。");
        } else if (line.equals("\u001c1")) {
            out.line("<menu>地图|[follow]跟着路人|[stop]停下|[walk]自己走|[hide]收起木牌|[show]挂出木牌|[anim]移走木牌|[turn]路人和向导转身");
        } else if (line.equals("follow")) {
            out.line("<r>follow 2");
            out.record(packet(5, bytes(new int[] {0, 2, 6, 2, 6, 2, 8, 2, 8})));
        } else if (line.equals("stop") || line.equals("walk")) {
            out.line(line.equals("stop") ? "<r>stop" : "<r>walk 1");
        } else if (line.equals("hide") || line.equals("show")) {
            out.line("<r>" + line + " 1");
        } else if (line.equals("anim")) {
            out.line("<r>anim 1,0,80,48");
        } else if (line.equals("turn")) {
            out.line("<r>turn 2,1001");
        } else if (line.equals("fight")) {
            hp = new int[] {100, 100, 100};
            escaped = false;
            out.line("<r>combat 1");
            out.line("<r>person 011__" + name + "," + sprite + ",1,100,100,0");
            out.line("<r>person 121__野狼,70,201,100,0,0");
            out.line("<r>person 122__:野狼,70,202,100,0,0");
            out.line("<r>skill <menu(x:\u001b<r>select)>技能|[1 fire]火球术|[5 heal]治疗术|[3 roar]怒吼");
            out.line("<r>item <menu(x:\u001b<r>select)>行囊|[5 potion]药水");
            out.line("<r>ownpet0");
            next(out);
        } else if (line.equals("f9") && hp != null) {
            auto = !auto;
            out.line("<r>auto " + (auto ? 1 : 0));
            if (!auto) {
                out.line("<r>fmenu");
            } else if (turn) {
                next(out);
            }
        } else if (hp != null && (line.startsWith("attack ") || line.startsWith("fire ") || line.startsWith("heal ")
                || line.startsWith("potion ") || line.equals("roar") || line.equals("escape"))) {
            round(line, out);
        } else if (line.equals("eft") && hp != null) {
            if (escaped || hp[0] <= 0 || hp[1] <= 0 && hp[2] <= 0) {
                hp = null;
                out.line("<r>endfight");
                enter(out, x, y);
                out.line(escaped ? "<msg>你逃跑了。" : "<msg>战斗结束。");
            } else {
                next(out);
            }
        } else if (line.equals("dice")) {
            x = 2;
            y = 10;
            out.line("<r>fu0 1,2,10");
            out.line("<r>fu2 <msg>大富翁开始了，骰子会自动掷出。");
        } else if (line.startsWith("~award ")) {
            gold += 10;
            out.line("<r>fu2 <msg>奖励格：金币+10");
        } else if (line.equals("~income")) {
            out.line("<r>fu3 <pmg>收益\u001d本次共得金币" + gold);
            out.line("<r>fu4");
        } else if (line.equals("~quitfuweng")) {
            x = 9;
            y = 8;
            out.line("<r>fu1");
            out.record(packet(7, bytes(new int[] {1, 9, 8, 0, 0, 0})));
        } else if (line.startsWith("im ") && line.indexOf(" say ") > 0) {
            String id = line.substring(3, line.indexOf(' ', 3));
            message(out, "" + System.currentTimeMillis(), id, "2001".equals(id) ? "小红" : "阿明", "2001".equals(id) ? "陌生人" : "好友",
                    "收到：" + line.substring(line.indexOf(" say ") + 5));
        } else if (line.startsWith("~imAcc ")) {
            String what = line.substring(line.lastIndexOf(' ') + 1);
            out.line("info".equals(what) ? "<pmg>交友信息\u001d编号" + line.substring(7, line.lastIndexOf(' ')) + "，来自新手村。"
                    : "photo".equals(what) ? "<pmg>交友相册\u001d还没有照片。" : "<pmg>加为好友\u001d邀请已发出。");
        } else if (line.equals("\u001cxy_flist")) {
            out.line("<pmg>好友列表\u001d阿明");
        }
    }

    // The map, its actors and free walking from cell (cx, cy).
    private static void enter(Reply out, int cx, int cy) throws IOException {
        x = cx;
        y = cy;
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        str(b, "m1.sj");
        out.record(packet(1, b.toByteArray()));
        b.reset();
        actor(b, name, Integer.parseInt(sprite), 1, cx, cy);
        actor(b, "向导", 60, 1001, 9, 6);
        actor(b, "信使", 60, 1002, 12, 6);
        actor(b, "路人", 95, 2, 5, 5);
        out.record(packet(4, b.toByteArray()));
        out.record(packet(20, bytes(new int[] {1001, 1})));
        b.reset();
        b.write(bytes(new int[] {1001}));
        str(b, "NPC");
        out.record(packet(41, b.toByteArray()));
        out.line("<r>info 1001:村里的向导");
        out.line("<r>monster 201");
        out.line("<r>killcycle 30");
        out.line("<r>npc 1002:<pmg(x:\u001b)(c:[<r>cnt]好的|)>信使\u001d村东有水塘，村口在右边。");
        out.line("<r>bird");
        out.line("<r>walk 1");
    }

    // The player's turn: the menu, or under auto fight the stand-in's own attack on a living wolf.
    private static void next(Reply out) {
        if (auto) {
            round("attack " + (hp[1] > 0 ? 201 : 202), out);
        } else {
            out.line("<r>fight");
        }
        turn = !auto;
    }

    // One round: the player's action, the wolves' answer and the end of the round.
    private static void round(String line, Reply out) {
        turn = false;
        int sp = line.indexOf(' ');
        int target = sp < 0 ? 1 : Integer.parseInt(line.substring(sp + 1));
        int t = target == 201 ? 1 : target == 202 ? 2 : 0;
        if (line.equals("escape")) {
            escaped = true;
        } else if (line.startsWith("attack ") || line.startsWith("fire ")) {
            int dmg = line.startsWith("fire ") ? 60 : 35;
            hp[t] = Math.max(0, hp[t] - dmg);
            out.line(line.startsWith("fire ") ? "<r>act 3,0,1," + target + ",2,,,火球术" : "<r>act 1,0,1," + target + ",0,,,攻击");
            out.line("<r>act 0,8," + target + ",0,0,-" + dmg + ",,");
            out.line("<r>lm " + target + "," + hp[t] + ",0");
            if (hp[t] == 0) {
                out.line("<r>act 4,10," + target + ",0,0,,,");
            }
        } else if (line.equals("roar")) {
            out.line("<r>act 2,0,1,1,1,,,怒吼");
        } else {
            hp[0] = Math.min(100, hp[0] + 40);
            out.line("<r>act 2,0,1,1,1,,+40,");
            out.line("<r>lm 1," + hp[0] + ",100");
        }
        for (int i = 1; i <= 2 && !escaped; i++) {
            if (hp[i] > 0 && hp[0] > 0) {
                hp[0] = Math.max(0, hp[0] - 10);
                out.line("<r>act 1," + (8 + 8 * i) + "," + (200 + i) + ",1,0,,,撕咬");
                out.line("<r>act 0," + (14 + 8 * i) + ",1,0,0,-10,,");
                out.line("<r>lm 1," + hp[0] + ",100");
            }
        }
        out.line("<r>act 9,32,1,0,0,,,");
    }

    private static void message(Reply out, String time, String id, String nick, String relation, String text) {
        out.line("<msg(im:" + time + "\u001d" + id + "\u001d" + nick + "\u001d" + relation + ")>" + text);
    }

    private static void actor(ByteArrayOutputStream b, String n, int spriteId, int id, int cx, int cy) throws IOException {
        str(b, n);
        b.write(bytes(new int[] {spriteId, 0, id, cx, cy}));
    }

    private static void str(ByteArrayOutputStream b, String s) throws IOException {
        byte[] u = s.getBytes("UTF-8");
        b.write(0x80 + u.length + 1);
        b.write(u);
        b.write(0);
    }

    private static byte[] bytes(int[] v) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int i = 0; i < v.length; i++) {
            if (v[i] >= -128 && v[i] <= 126) {
                b.write(v[i]);
            } else {
                b.write(0x7F);
                b.write(v[i] & 255);
                b.write(v[i] >> 8 & 255);
            }
        }
        return b.toByteArray();
    }

    private static byte[] packet(int type, byte[] payload) {
        byte[] p = new byte[payload.length + 3];
        p[0] = (byte) ((payload.length + 1) >> 8);
        p[1] = (byte) (payload.length + 1);
        p[2] = (byte) type;
        System.arraycopy(payload, 0, p, 3, payload.length);
        return p;
    }
}
