package unnamed;

/**
 * 飞机任务: stays in place; TaskBase.onCode arms the idle timer only for this task, so a running
 * AirTask sends "kill" after Mitabex.idleTimeout seconds without a battle.
 */
public final class AirTask extends TaskBase {
    /**
     * Returns a fixed name; the class adds no behaviour beyond TaskBase.
     */
    public final String toString() {
        return "\u98de\u673a\u4efb\u52a1";
    }
}
