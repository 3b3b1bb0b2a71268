package unnamed;

/**
 * Passes the chosen index (上路, 中路, 下路) unchanged to the quest as its path index.
 */
public final class RouteChoiceListener implements IndexListener {
    private QingcangQuest target;

    RouteChoiceListener(QingcangQuest target) {
        this.target = target;
    }

    public final void onSelect(int idx) {
        // No offset: 上路 is 0, 中路 1, 下路 2.
        QingcangQuest.setRouteIndex(this.target, idx);
    }
}
