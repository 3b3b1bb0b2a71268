package unnamed;

/**
 * 统计: shows the statistics report shortly after.
 */
public final class StatisticsItem extends ActionItem {
    private MainMenuScreen owner;

    StatisticsItem(MainMenuScreen owner, String label) {
        super(label);
        this.owner = owner;
    }

    public final void onEvent(MenuEvent event) {
        // Same call as key 9, so the menu entry and the key act alike.
        owner.scheduleRefresh();
    }
}
