/*
 * Copies the choice's selected index into the quest's side index each time the choice fires, so
 * the quest follows the control.
 */
package unnamed;

public final class SideChoiceListener implements ActionListener {
    private QingcangQuest owner;
    private final Choice source;

    SideChoiceListener(QingcangQuest owner, Choice source) {
        this.owner = owner;
        this.source = source;
    }

    public final void onEvent(MenuEvent event) {
        QingcangQuest.setSideIndex(this.owner, this.source.getSelectedIndex());
    }
}
