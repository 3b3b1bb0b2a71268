/*
 * Passes the choice's selected index to QingcangQuest.setDifficulty for its quest each time the
 * choice fires.
 */
package unnamed;

public final class DifficultyChoiceListener implements ActionListener {
    private QingcangQuest owner;
    private final Choice source;

    DifficultyChoiceListener(QingcangQuest owner, Choice source) {
        this.owner = owner;
        this.source = source;
    }

    public final void onEvent(MenuEvent event) {
        QingcangQuest.setDifficulty(this.owner, this.source.getSelectedIndex());
    }
}
