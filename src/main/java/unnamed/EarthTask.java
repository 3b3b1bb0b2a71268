package unnamed;

import cn.mitabex.chatbot.Utils;

/**
 * 地煞任务: asks the keeper (npc 1000) for a fight of the chosen level, then attacks it
 * (HealNpcTask); every battle end starts the next round.
 */
public final class EarthTask extends TaskBase {
    /**
     * The keeper's option number; the level Choice gives index + 2.
     */
    private int level = 2;

    /**
     * Ends the round chain once the task stops running. Otherwise it sends the request and queues
     * the attack a second later.
     */
    private void nextRound() {
        if (!isRunning()) {
            return;
        }
        client2.getConnection().sendCommand(new StringBuffer("npc 1000 ").append(level).toString());
        Utils.schedule(new HealNpcTask(this), 1000L);
    }

    public final void start() {
        super.start();
        nextRound();
    }

    public final void resume() {
        super.resume();
        nextRound();
    }

    public final void onReset() {
        super.onReset();
        nextRound();
    }

    public final void buildOptions(Panel panel) {
        super.buildOptions(panel);
        Choice levels = new Choice(new Object[] { "2", "3", "4", "5" });
        // Maps the level back to its index, so the level must stay between 2 and 5 to match the
        // four entries.
        levels.setSelectedIndex(level - 2);
        levels.setListener(new EarthLevelListener(this, levels));
        panel.add((Component) Utils.buildPanel("\u7b49\u7ea7", levels, 50));
    }

    public final String toString() {
        return "\u5730\u715e\u4efb\u52a1";
    }

    static void setLevel(EarthTask task, int level) {
        task.level = level;
    }
}
