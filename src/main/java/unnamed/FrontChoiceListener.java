/*
 * Passes each selected index unchanged to the QingcangQuest as its front index.
 */
package unnamed;

public final class FrontChoiceListener implements IndexListener {
    private QingcangQuest target;
    FrontChoiceListener(QingcangQuest target) {
        this.target = target;
    }

    public final void onSelect(int idx) {
        QingcangQuest.setFrontIndex(this.target, idx);
    }
}
