package unnamed;

/**
 * The "删除" command of a text field being edited: deletes the character before the cursor.
 */
public final class BackspaceCommand extends ActionItem {
    private final T9TextField field;

    BackspaceCommand(T9TextField field, String label) {
        super(label);
        this.field = field;
    }

    public final void onEvent(MenuEvent event) {
        // Acts on the field given at construction, not on the event's source.
        field.backspace();
    }
}
