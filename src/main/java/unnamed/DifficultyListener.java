package unnamed;

/**
 * Writes the Choice's selected index into the task each time the menu event fires.
 */
public final class DifficultyListener implements ActionListener {
    private WarFieldTask owner;
    private final Choice source;

    DifficultyListener(WarFieldTask owner, Choice source) {
        this.owner = owner;
        this.source = source;
    }

    /**
     * The selected index (0 to 2) becomes the difficulty sent with "npc 1005".
     */
    public final void onEvent(MenuEvent event) {
        WarFieldTask.setDifficulty(this.owner, this.source.getSelectedIndex());
    }
}
