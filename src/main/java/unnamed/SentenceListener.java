package unnamed;

/**
 * Keeps one sentence slot of AutoShout equal to the text of its field.
 */
public final class SentenceListener implements ActionListener {
    private final AutoShout owner;
    private final MultiLineText field;
    private final int slot;

    SentenceListener(AutoShout owner, MultiLineText field, int slot) {
        this.owner = owner;
        this.field = field;
        this.slot = slot;
    }

    public final void onEvent(MenuEvent event) {
        // Replaces the slot's sentence. The slot must already exist in sentences, or setElementAt
        // throws.
        owner.sentences.setElementAt(field.getText(), slot);
    }
}
