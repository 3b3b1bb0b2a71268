/*
 * Passes each selected index unchanged to the QingcangQuest as its camp index.
 */
package unnamed;

public final class CampChoiceListener implements IndexListener {
    private QingcangQuest target;
    CampChoiceListener(QingcangQuest target) {
        this.target = target;
    }

    public final void onSelect(int idx) {
        QingcangQuest.setCampIndex(this.target, idx);
    }
}
