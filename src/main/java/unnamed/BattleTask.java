/*
 * Drives a battlefield task as a state machine keyed on the current status text, which names the
 * map the client is on. Each status change, and each newly seen "h" NPC once fighting has begun,
 * enqueues a CmRefreshTask; start and resume call runBattle directly. Before started is set,
 * runBattle either sends the entry command at 大名府北门 or calls walk on the connection until the map
 * matching battleIndex is reached. After that it either sends "kill" or attacks recorded NPC ids
 * one at a time. The option controls built in buildOptions set battleIndex, mode and difficulty.
 */
package unnamed;

import cn.mitabex.chatbot.Utils;

import java.util.Vector;

public final class BattleTask extends TaskBase {
    /**
     * Set only by startBattle and never cleared in this class; once true, runBattle no longer
     * looks at the status text.
     */
    private boolean started = false;
    /**
     * Index into the battlefield choice list, so 0 means 战场二 and the default 7 means 战场九;
     * runBattle starts fighting on the map whose position in that list equals it.
     */
    private int battleIndex = 7;
    private int difficulty = 1;
    /**
     * 0 (暗怪) makes runBattle send "kill"; any other value attacks recorded targets instead.
     */
    private byte mode = 1;
    /**
     * NPC ids as Integer, added without duplicates by onNpcInfo and consumed from the end by
     * runBattle.
     */
    private Vector targets = new Vector();

    protected final void runBattle() {
        if (isRunning()) {
            if (this.started) {
                if (this.mode == 0) {
                    this.client2.getConnection().send("kill");
                } else if (isRunning() && !this.targets.isEmpty()) {
                    Object target;
                    // Takes the most recently added id, so targets are attacked last-in first-out;
                    // with an empty list nothing is sent.
                    this.targets.removeElement(target = this.targets.lastElement());
                    this.client2.getConnection().send(new StringBuffer().append("npc ").append(target).append(" h").toString());
                }
            } else if ("大名府北门".equals(this.statusText)) {
                // Sends the entry request with the difficulty index, 0 to 2 when set from the
                // options.
                this.client2.getConnection().send(new StringBuffer().append("npc 1002 ").append(this.difficulty).toString());
            } else if ("战场一".equals(this.statusText)) {
                this.client2.getConnection().walk(8002);
            } else if ("战场二".equals(this.statusText)) {
                // Each battlefield branch starts the battle when battleIndex equals that map's
                // position; otherwise it calls walk with an id chosen by whether battleIndex is
                // below or above it. Example: battleIndex 2 on 战场三 takes the else branch and calls
                // walk(5001), and on 战场四 it starts.
                if (this.battleIndex == 0) {
                    this.startBattle();
                } else {
                    this.client2.getConnection().walk(8002);
                }
            } else if ("战场三".equals(this.statusText)) {
                if (this.battleIndex == 1) {
                    this.startBattle();
                } else if (this.battleIndex < 1) {
                    this.client2.getConnection().walk(12002);
                } else {
                    this.client2.getConnection().walk(5001);
                }
            } else if ("战场四".equals(this.statusText)) {
                if (this.battleIndex == 2) {
                    this.startBattle();
                } else if (this.battleIndex < 2) {
                    this.client2.getConnection().walk(6001);
                } else {
                    this.client2.getConnection().walk(5001);
                }
            } else if ("战场五".equals(this.statusText)) {
                if (this.battleIndex == 3) {
                    this.startBattle();
                } else if (this.battleIndex < 3) {
                    this.client2.getConnection().walk(6001);
                } else {
                    this.client2.getConnection().walk(12001);
                }
            } else if ("战场六".equals(this.statusText)) {
                if (this.battleIndex == 4) {
                    this.startBattle();
                } else if (this.battleIndex < 4) {
                    this.client2.getConnection().walk(8001);
                } else {
                    this.client2.getConnection().walk(12001);
                }
            } else if ("战场七".equals(this.statusText)) {
                if (this.battleIndex == 5) {
                    this.startBattle();
                } else if (this.battleIndex < 5) {
                    this.client2.getConnection().walk(8001);
                } else {
                    this.client2.getConnection().walk(6001);
                }
            } else if ("战场八".equals(this.statusText)) {
                if (this.battleIndex == 6) {
                    this.startBattle();
                } else if (this.battleIndex < 6) {
                    this.client2.getConnection().walk(5001);
                } else {
                    this.client2.getConnection().walk(8001);
                }
            } else if ("战场九".equals(this.statusText)) {
                // There is no else branch here, so with battleIndex above 7 nothing is sent on
                // this map.
                if (this.battleIndex == 7) {
                    this.startBattle();
                } else if (this.battleIndex < 7) {
                    this.client2.getConnection().walk(12001);
                }
            } else {
                // Any status text not matched above sends the client back with walkTo on the
                // "mapds/dm" path.
                this.client2.getConnection().walkTo("mapds/dm", 200);
            }

        }
    }

    public final void onNpcInfo(int npcId, String message) {
        super.onNpcInfo(npcId, message);
        Integer boxedId;
        // Only the "h" message records the id; boxed Integers compare by value, so a repeated id
        // is not added twice. A refresh is queued only once the battle has started.
        if ("h".equals(message)) {
            boxedId = new Integer(npcId);
            if (!this.targets.contains(boxedId)) {
                this.targets.addElement(boxedId);
            }

            if (this.started && isRunning()) {
                if (isRunning()) {
                    this.enqueue(new CmRefreshTask(this));
                }
            }
        }

    }

    public final void setStatusText(String text, String statusMsg) {
        super.setStatusText(text, statusMsg);
        // Every status update queues a CmRefreshTask for this task, whatever the new text is.
        this.enqueue(new CmRefreshTask(this));
    }

    private void startBattle() {
        // Setting started before the call makes the nested runBattle take the started branch, so
        // the first kill or attack goes out at once.
        this.started = true;
        this.runBattle();
    }

    public final void buildOptions(Panel myPanel) {
        super.buildOptions(myPanel);
        Choice comp;
        (comp = new Choice(new Object[]{"战场二", "战场三", "战场四", "战场五", "战场六", "战场七", "战场八", "战场九"})).setSelectedIndex(this.battleIndex);
        comp.setListener(new BattlefieldListener(this, comp));
        Choice modeCtrl;
        (modeCtrl = new Choice(new String[]{"暗怪", "明怪"})).setSelectedIndex(this.mode);
        modeCtrl.setListener(new BattleModeListener(this, modeCtrl));
        Choice diffCtrl;
        (diffCtrl = new Choice(new String[]{"简单", "普通", "困难"})).setSelectedIndex(this.difficulty);
        diffCtrl.setListener(new BattleDifficultyListener(this, diffCtrl));
        myPanel.add((Component) Utils.buildPanel("战场", comp, 50));
        myPanel.add((Component) Utils.buildPanel("方式", modeCtrl, 50));
        myPanel.add((Component) Utils.buildPanel("难度", diffCtrl, 50));
    }

    public final String toString() {
        return "名战任务";
    }

    public final void pause() {
        super.pause();
    }

    public final void resume() {
        super.resume();
        // Calling runBattle right after super lets the task act on the current status without
        // waiting for a status change.
        this.runBattle();
    }

    public final void start() {
        super.start();
        this.runBattle();
    }

    public final void stop() {
        super.stop();
    }

    /**
     * These static setters take the task as an argument and give other classes in the package
     * write access to the private option fields.
     */
    static void setBattleIndex(BattleTask battle, int idx) {
        battle.battleIndex = idx;
    }

    static void setMode(BattleTask battle, byte mode) {
        battle.mode = mode;
    }

    static void setDifficulty(BattleTask battle, int difficulty) {
        battle.difficulty = difficulty;
    }
}
