/*
 * Automates a repeating quest loop driven by server text: it walks to a market spot and sends a
 * remembered NPC command there. It then confirms item prompts seen in chat, moves to the map spot
 * of the matching target and picks that target from the nearby list. State flows through two
 * fields: onNpcInfo fills pendingCommand, which moveToMarket sends, and tryMove fills targetName,
 * which onPromptDetail searches for. Delays are scheduled as small task objects through
 * Utils.schedule instead of being waited out inside the callbacks.
 */
package unnamed;

import cn.mitabex.chatbot.Utils;

public final class MapWalkBot extends TaskBase {

    /**
     * Set by tryMove and matched against the entries of the nearby list in onPromptDetail; it
     * starts empty.
     */
    private String targetName;
    /**
     * NPC command captured by onNpcInfo, for example "npc 7 0" for n = 7, and sent by moveToMarket
     * once the market is reached.
     */
    private String pendingCommand;

    static {
        // Calls Static.regClass with 26 and builds one instance as soon as the class is loaded.
        Static.regClass(26);
        cinitclone();
    }

    public static void cinitclone() {
        new MapWalkBot();
    }

    public void start() {
        super.start();
        client2.getConnection().walkTo("mapds/lsp", 100);
    }

    public void stop() {
        super.stop();
    }

    public MapWalkBot() {
        this.targetName = "";
        this.pendingCommand = "";
    }

    /**
     * Does nothing once stopped. At the market, where statusText equals its name, it sends
     * pendingCommand and schedules the confirmation 800 ms later; anywhere else it retries the
     * same walk that start issues.
     */
    protected void moveToMarket() {
        if (!this.isRunning()) {
            return;
        }
        if ("梁山集市".equals(this.statusText)) {
            client2.getConnection().sendCommand(this.pendingCommand);
            Utils.schedule(new SayYesTask(this), 800L);
        } else {
            client2.getConnection().walkTo("mapds/lsp", 100);
        }
    }

    public void onPromptDetail(String s, final String s2, final String[] array) {
        super.onPromptDetail(s, s2, array);
        if (!this.isRunning()) {
            return;
        }
        // List entries are numbered from 1, so a match at array index 2 is picked with "3 h"; only
        // the first matching entry is used.
        if (s.indexOf("你附近有") != -1) {
            for (int i = 0; i < array.length; ++i) {
                if (array[i].indexOf(this.targetName) != -1) {
                    client2.getConnection().sendCommand(new StringBuffer().append(i + 1).append(" h").toString());
                    return;
                }
            }
            // When no entry matches, it reports the wait, sends "?" and "cnt" as two
            // newline-separated lines and schedules a retry after 20 seconds.
            if (s.indexOf("你附近有") != -1) {
                if (s.indexOf(this.targetName) == -1) {
                    client2.showColored(new StringBuffer().append(this.targetName).append("还没有出现，请等待20秒").toString(), 16777215);
                    client2.getConnection().sendCommand("?\ncnt");
                    Utils.schedule(new SendFiveTask(this), 20000L);
                }
            }
        }
    }

    public void onChatLine(final String s) {
        super.onChatLine(s);
        if (!this.isRunning()) {
            return;
        }
        // The experience branch must come before the general "你得到" branch, or experience lines
        // would take the item branch.
        if (s.startsWith("你到了梁山集市")) {
            Utils.schedule(new MoveToMarketTask(this), 500L);
            return;
        } else if (s.startsWith("你得到") && (s.indexOf("经验")) != -1) {
            Utils.schedule(new StepRunnable(this), 1000L);
            return;
        } else if (s.startsWith("你得到")) {
            Utils.schedule(new StepRunnable(this), 1000L);
            return;
        } else if (s.startsWith("系统数字非法")) {
            Utils.schedule(new MoveToMarketTask(this), 500L);
            return;
        } else if (s.startsWith("任务完成")) {
            Utils.schedule(new RefreshTask(this), 500L);
            return;
        } else if (s.startsWith("你现在很累了，等一会再来战斗吧")) {
            Utils.schedule(new SendCodeTask(this), 10000L);
        }
        // The first item found in the line wins, so the order of these calls matters when a line
        // names more than one item; for example, a line holding 白羽缨 sets the target 卫戎正行官 and
        // sends "map move mapds/xx 113".
        if (this.tryMove(s, "卫戎守备", "卫戎守备", "mapds/xx", 126)) {}
        else if (this.tryMove(s, "狐皮耳套", "卫戎佐领", "mapds/xx", 126)) {}
        else if (this.tryMove(s, "白羽缨", "卫戎正行官", "mapds/xx", 113)) {}
        else if (this.tryMove(s, "金腕轮", "横山正将", "mapds/xx", 104)) {}
        else if (this.tryMove(s, "红羽缨", "卫戎参领", "mapds/xx", 155)) {}
        else if (this.tryMove(s, "牛皮甲", "横山左行官", "mapds/xx", 131)) {}
        else if (this.tryMove(s, "牛皮靴", "横山参领", "mapds/xx", 132)) {}
        else if (this.tryMove(s, "象牙佩", "东营掌旗", "mapds/xx", 139)) {}
        else if (this.tryMove(s, "虎纹弓", "卫戎督军", "mapds/xx", 112)) {}
        else if (this.tryMove(s, "镶玉腰带", "东营督军", "mapds/xx", 149)) {}
        else if (this.tryMove(s, "野猪皮甲", "东营都卫", "mapds/xx", 140)) {}
        else if (this.tryMove(s, "横山掌旗", "横山掌旗", "mapds/xx", 131)) {}
        else if (this.tryMove(s, "紫金甲", "东营标统", "mapds/xx", 151)) {}
        else if (this.tryMove(s, "龙纹弓", "横山副将", "mapds/xx", 104)) {}
        else if (this.tryMove(s, "黑羽缨", "卫戎都卫", "mapds/xx", 155)) {}
        else if (this.tryMove(s, "玉柄短刀", "东营守备", "mapds/xx", 149)) {}
        else if (this.tryMove(s, "狮纹弓", "横山标统", "mapds/xx", 136)) {}
        else if (this.tryMove(s, "青铜甲", "横山佐领", "mapds/xx", 142)) {}
        else if (this.tryMove(s, "貂皮袍", "卫戎右行官", "mapds/xx", 155)) {}
        else if (this.tryMove(s, "豹纹弓", "卫戎左行官", "mapds/xx", 154)) {}
        else if (this.tryMove(s, "白银头盔", "卫戎掌旗", "mapds/xx", 113)) {}
        else if (this.tryMove(s, "熊皮袍", "东营正行官", "mapds/xx", 139)) {}
        else if (this.tryMove(s, "青玉环", "横山督军", "mapds/xx", 136)) {}
        else if (this.tryMove(s, "青铜头盔", "横山守备", "mapds/xx", 142)) {}
        else if (this.tryMove(s, "柏木箭筒", "卫戎正将", "mapds/xx", 154)) {}
        else if (this.tryMove(s, "白银甲", "卫戎副将", "mapds/xx", 154)) {}
        else if (this.tryMove(s, "象牙环", "东营正将", "mapds/xx", 153)) {}
        else if (this.tryMove(s, "牛皮马鞍", "横山都卫", "mapds/xx", 132)) {}
        else if (this.tryMove(s, "牛皮箭筒", "横山右行官", "mapds/xx", 132)) {}
        else if (this.tryMove(s, "羊皮袍", "东营右行官", "mapds/xx", 140)) {}
        else if (this.tryMove(s, "金柄短刀", "卫戎哨官", "mapds/xx", 159)) {}
        else if (this.tryMove(s, "马革靴", "横山正行官", "mapds/xx", 131)) {}
        else if (this.tryMove(s, "夹臂袍", "卫戎标统", "mapds/xx", 112)) {}
        else if (this.tryMove(s, "紫金头盔", "东营哨官", "mapds/xx", 151)) {}
        else if (this.tryMove(s, "象牙箭筒", "东营副将", "mapds/xx", 153)) {}
        else if (this.tryMove(s, "铜柄短刀", "横山哨官", "mapds/xx", 136)) {}
        else if (this.tryMove(s, "银鼠皮袍", "东营佐领", "mapds/xx", 149)) {}
        else if (this.tryMove(s, "野猪皮靴", "东营参领", "mapds/xx", 140)) {}
        else if (this.tryMove(s, "羊皮耳套", "东营左行官", "mapds/xx", 153)) {}
    }

    // When the line mentions the item, confirm, remember the target and move to the given map spot
    private boolean tryMove(final String line, final String item, final String targetName, final String map, final int spot) {
        boolean b = false;
        if (line.indexOf(item) != -1) {
            // Confirms first and records the target before moving, so the nearby-list search after
            // arrival looks for the new name; SendCommandTask follows 1.5 s later.
            client2.getConnection().sendCommand("yes");
            this.targetName = targetName;
            client2.getConnection().sendCommand(new StringBuffer().append("map move ").append(map).append(" ").append(spot).toString());
            Utils.schedule(new SendCommandTask(this), 1500L);
            b = true;
        }
        return b;
    }

    public void onNpcInfo(final int n, final String s) {
        super.onNpcInfo(n, s);
        // Runs even while the task is stopped, so pendingCommand can be refreshed at any time; it
        // needs both the "[0]" marker and the quest name in the text.
        if (s.indexOf("[0]") != -1) {
            if (s.indexOf("肆伐西夏") != -1) {
                this.pendingCommand = new StringBuffer().append("npc ").append(n).append(" 0").toString();
            }
        }
    }

    public String toString() {
        return "\u8086\u4f10\u897f\u590f";
    }

    public static void clears() {}
}
