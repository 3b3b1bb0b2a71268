/*
 * Stand-in for the game server's world as the chat bot sees it (not a rebuilt game): three rooms
 * with exits, NPCs with options, a three-round fight (its end gives silver and experience), an
 * item prompt, a door-list record (tag 127), the skill lists (tag 124), a server menu, a notice and
 * a private message, in the text lines the bot's MessageDispatcher reads.
 * Prompts ("5" 查看附近, "1 22"/"?" 使用物品, "1 23" 任务道具, "1 24" 宠物指令, "1 11" 更换装备) give
 * options with flags (NAME 0x1F FLAGS|EXTRAS); "<i+1> <flag>" is answered plainly. "9 2" 地图飞行 gives
 * nine destinations (tag 124 "mapds/fly", ids 0-8, the first three the rooms) for "map move".
 * The 梁山广场 NPC has eight options (the 对话NPC pager turns its page): [1]军令 answers an <lp>
 * menu (组队 with its options, 回广场), [6]留言 a <g> text request for a message to 宋江; it can be
 * fought (h), as 地煞任务 does.
 */
package stubs.game;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class BotWorld implements World {

    // room: name, npc id, npc info, exits as {code, target room}
    private static final String[] ROOMS = {"梁山广场", "聚义厅", "演武场"};
    private static final int[] NPC_IDS = {1000, 1001, 1002};
    private static final String[] NPC_INFO = {"aih;[0]交谈;[q0]任务;[1]军令;[6]留言;[2]问路;[3]打听;[4]比武;[5]告辞",
        "aih", "ai;[0]交谈;[q0]挑战强盗"};
    private static final int[][][] EXITS = {{{5001, 1}, {12002, 2}}, {{6001, 0}}, {{8002, 0}}};
    private static final String[] MAPS = {"mapds/lsp", "mapds/jyt", "mapds/ywc"};
    private static final String[] FLY = {"梁山广场", "聚义厅", "演武场", "田村", "观音山", "镇西", "青州西", "大名府", "天罡台"};
    // prompt options' flags: a person nearby, an item
    private static final String WHO = "\u001fhiabed|", ITEM = "\u001fnklm|[0]使用";

    // task places and answers (the bot's tasks 1-7): a command, then the lines it gets
    private static final String[][] TASKS = {
        {"map move mapds/tc 105", "<room>田村广场"}, {"map move mapds/tc 112", "<room>观音山"},
        {"npc 1003 1", "<menu>第1题：梁山第一位寨主是谁？\u001d答题\u001d晁盖\u001e王伦"},
        {"npc 1000 3", "<menu>第1题：梁山第一位寨主是谁？\u001d答题\u001d晁盖\u001e王伦"}, {"jbtrivia"},
        {"2", "<sys>回答正确"}, {"npc 1005 0", "<room>战场一"},
        {"npc 1006 0", "<sys>帮派任务：去打败孟缺德"}, {"map move mapdl/zhx 112", "<room>镇西"},
        {"5", "<menu>你附近有：\u001d附近\u001d孟缺德" + WHO + "\u001e天贵星" + WHO},
        {"map move mapds/jz 101", "<room>天罡台", "<r>npc 1005:ai;[q0]挑战天罡"},
        {"npc 1005 q0", "<sys>你需要击败天贵星，已击败0个"}, {"map move mapds/qz 139", "<room>青州西"},
        {"map move mapds/qz 130", "<room>梁山本阵"}, {"t l 8002", "<room>官府前阵", "<r>npc 2001:aih"},
        {"map move mapds/qz 133", "<room>官府本阵"}, {"t l 12002", "<room>梁山前阵", "<r>npc 2001:aih"},
        {"npc 2001 h", "<sys>要想从此过，留下买路财"},
        {"map move mapds/dm 200", "<room>大名府北门"}, {"npc 1002 1", "<room>战场九", "<r>npc 3001:h"},
        {"1", "<sys>你得到一本论语"}, {"map move mapds/tc 100", "<room>田村"},
        {"1 22", "<menu>你有100银币\u001d物品\u001d论语" + ITEM + "\u001e藏宝图" + ITEM + "\u001e金创药" + ITEM},
        {"1 0", "<sys>辛苦了，你的积分增加1，当前你的总积分为1"},
    };

    private int room;
    private boolean inPlace; // at a task place of TASKS, not in one of ROOMS
    private int round; // fight round, 0 = no fight
    private boolean doors;

    public void login(String line, Reply out) throws IOException {
        int sep = line.indexOf('\u001f');
        String name = sep > 0 ? line.substring(0, sep) : "游客";
        room = 0;
        round = 0;
        out.line("<r>login " + name);
        out.line("<notice>欢迎来到梁山");
        enter(out);
        out.line("<pm>宋江\u001d宋江\u001d兄弟，你来了");
    }

    public void command(String line, Reply out) throws IOException {
        String[] w = line.split(" ");
        // at a task place the tasks' answers come first; in a room its own exits and NPC do
        boolean own = w.length == 3 && (w[0].equals("t") && exit(Integer.parseInt(w[2]))
                || w[0].equals("npc") && w[1].equals(String.valueOf(NPC_IDS[room])));
        for (int i = 0; i < TASKS.length && (inPlace || !own); i++) {
            if (TASKS[i][0].equals(line)) {
                for (int j = 1; j < TASKS[i].length; j++) {
                    out.line(TASKS[i][j]);
                    inPlace |= TASKS[i][j].startsWith("<room>");
                }
                return;
            }
        }
        if (line.startsWith("#maps")) {
            doors = true;
            out.record(doorRecord());
        } else if (line.equals("#chs")) {
            out.line("<sys>频道已打开");
        } else if (line.equals("ok")) {
            return; // notice acknowledged
        } else if (w[0].equals("t") && w.length == 3) {
            walk(Integer.parseInt(w[2]), out);
        } else if (line.startsWith("map move mapds/fly ") && w.length == 4) {
            int to = Integer.parseInt(w[3]);
            if (to < ROOMS.length) {
                room = to;
                enter(out);
            } else {
                inPlace = true;
                out.line("<room>" + FLY[to]);
            }
        } else if (line.startsWith("map move ") && w.length == 4) {
            for (int i = 0; i < MAPS.length; i++) {
                if (MAPS[i].equals(w[2])) {
                    room = i;
                    enter(out);
                    return;
                }
            }
            out.line("你无法到达那里");
        } else if (w[0].equals("npc") && w.length >= 3) {
            npc(w[1], w[2], out);
        } else if (line.equals("kill") || line.equals("kill npc")) {
            if (room == 2) {
                fight(out);
            } else {
                out.line("这里没有可以战斗的对象");
            }
        } else if (line.startsWith("eft")) {
            if (round > 0) {
                fight(out);
            } else {
                out.line("<r>cnt");
            }
        } else if (line.equals("1 22") || line.equals("?")) {
            out.line("<menu>你有100银币\u001d物品\u001d金创药" + ITEM + "\u001e烧鹅" + ITEM + "\u001e回神散" + ITEM + "\u001e藏宝图" + ITEM);
        } else if (line.equals("1 23")) {
            out.line("<menu>你的任务道具\u001d道具\u001d论语\u001flm|[0]使用");
        } else if (line.equals("1 24")) {
            out.line("<menu>你的宠物\u001d宠物\u001d小白\u001f|[1]出战;[2]休息");
        } else if (line.equals("1 11")) {
            out.line("<menu>你的装备\u001d装备\u001d铁剑\u001fkm|[1]装备\u001e布衣\u001fkm|[1]装备");
        } else if (line.equals("9 2")) {
            int[] ids = new int[FLY.length];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = i;
            }
            out.record(listRecord("mapds/fly", ids, FLY));
        } else if (line.endsWith(" h") || line.endsWith(" 0") || line.endsWith(" n")) {
            out.line("你得到" + ("1".equals(w[0]) ? "金创药" : "烧鹅"));
        } else if (w[0].equals("im") && w.length >= 4 && "say".equals(w[2])) {
            out.line("<sys>你对" + w[1] + "说：" + line.substring(line.indexOf("say ") + 4));
        } else if (line.equals("yuandiguaji start")) {
            out.line("<sys>原地挂机开始");
        } else if (line.equals("selspl") || line.equals("f_skill")) {
            out.record(line.equals("selspl") ? listRecord(line, new int[] {2, 3}, new String[] {"横扫", "火球"})
                    : listRecord(line, new int[] {5}, new String[] {"撕咬"}));
        } else if ((w[0].equals("skill") || w[0].equals("pets")) && w.length > 1) {
            out.line("<sys>" + (w[0].equals("skill") ? "你" : "宠物") + "使出了技能" + w[1]);
        } else if (line.equals("1 4")) {
            out.line("<pair>1 4\u001d[1]创建队伍;[2]查看队伍"); // a server menu: "1 4 1", "1 4 2"
        } else if (line.startsWith("1 4 ")) {
            out.line("<sys>队伍里只有你一人");
        } else if (line.equals("cnt")) {
            out.line("<r>cnt");
        } else if (w.length == 2 && w[0].matches("\\d+")) {
            out.line("<sys>你选了第" + w[0] + "项：" + w[1]); // a prompt option's flag
        } else {
            out.line("你说什么？" + line);
        }
    }

    private void enter(Reply out) {
        inPlace = false;
        out.line("<room>" + ROOMS[room]);
        out.line("<r>npc " + NPC_IDS[room] + ":" + NPC_INFO[room]);
        StringBuffer exits = new StringBuffer("出口：");
        for (int i = 0; i < EXITS[room].length; i++) {
            exits.append(' ').append(EXITS[room][i][0]).append(ROOMS[EXITS[room][i][1]]);
        }
        out.line(exits.toString());
        out.line("<sys>你到了" + ROOMS[room]);
        if (room == 0) {
            out.line("<r>npc 1007:ai;[q3]讲学");
        }
        if (doors) {
            out.record(doorRecord());
        }
    }

    private boolean exit(int code) {
        for (int i = 0; i < EXITS[room].length; i++) {
            if (EXITS[room][i][0] == code) {
                return true;
            }
        }
        return false;
    }

    private void walk(int code, Reply out) {
        for (int i = 0; i < EXITS[room].length; i++) {
            if (EXITS[room][i][0] == code) {
                room = EXITS[room][i][1];
                enter(out);
                return;
            }
        }
        out.line("这个方向没有出路");
    }

    private void npc(String id, String opt, Reply out) {
        if (!id.equals(String.valueOf(NPC_IDS[room]))) {
            out.line("这里没有这个人");
        } else if (opt.equals("0")) {
            out.line("<sys>" + ROOMS[room] + "的头领对你点了点头");
        } else if (opt.equals("1") && room == 0) {
            out.line("<lp>组队\u001e回广场\u001d1 4|[1]创建队伍;[2]查看队伍\u001emap move mapds/lsp 0");
        } else if (opt.equals("6") && room == 0) {
            out.line("<g>im 宋江 say ");
        } else if (opt.equals("h") && NPC_INFO[room].startsWith("aih")) {
            fight(out);
        } else if (opt.equals("q0") && room == 2) {
            fight(out);
        } else if (opt.equals("q0")) {
            out.line("<menu>你附近有强盗出没\u001d任务\u001d接受\u001e放弃");
        } else {
            out.line("他不理你");
        }
    }

    private void fight(Reply out) {
        if (round == 0) {
            out.line("<r>combat 1");
            out.line("<r>state 40 10 20 30 1"); // hurt: HP 40 MP 10, pet HP 20 MP 30, delay 1
        }
        round++;
        if (round <= 3) {
            out.line("<r>act 0 第" + round + "回合：强盗向你砍来");
        } else {
            round = 0;
            out.line("<r>endfight");
            out.line("你得到10两银子");
            out.line("<sys>你得到20点经验");
            out.line("<sys>宠物得到10点经验");
            out.line("<room>" + ROOMS[room]);
        }
    }

    /**
     * tag-124 list (Utils.parseTextBlock): name, 6 unused bytes, LE16 length, then the block: 2
     * unused bytes, entry count, index count 0, an empty header, and per entry 2 unused bytes, the
     * LE16 id and the name, each string ending in 0
     */
    private static byte[] listRecord(String name, int[] ids, String[] names) {
        ByteArrayOutputStream block = new ByteArrayOutputStream();
        block.write(0);
        block.write(0);
        block.write(ids.length);
        block.write(0);
        block.write(0);
        for (int i = 0; i < ids.length; i++) {
            block.write(0);
            block.write(0);
            block.write(ids[i]);
            block.write(ids[i] >> 8);
            byte[] b = names[i].getBytes(StandardCharsets.UTF_8);
            block.write(b, 0, b.length);
            block.write(0);
        }
        ByteArrayOutputStream r = new ByteArrayOutputStream();
        r.write(0);
        r.write(0);
        r.write(124);
        byte[] n = name.getBytes(StandardCharsets.UTF_8);
        r.write(n, 0, n.length);
        r.write(new byte[7], 0, 7); // the name's 0 and 6 unused bytes
        r.write(block.size());
        r.write(block.size() >> 8);
        r.write(block.toByteArray(), 0, block.size());
        return r.toByteArray();
    }

    /** tag-127 door list of the current room: name "d", an 18-byte head, then 4 bytes per exit */
    private byte[] doorRecord() {
        int count = EXITS[room].length;
        int blobLen = 18 + count * 4;
        byte[] r = new byte[5 + 2 + blobLen];
        r[2] = 127;
        r[3] = 'd';
        r[5] = (byte) blobLen;
        int b = 7;
        r[b + 14] = (byte) count;
        r[b + 16] = 18;
        for (int i = 0; i < count; i++) {
            int id = EXITS[room][i][0];
            r[b + 18 + i * 4 + 2] = (byte) id;
            r[b + 18 + i * 4 + 3] = (byte) (id >> 8);
        }
        return r;
    }
}
