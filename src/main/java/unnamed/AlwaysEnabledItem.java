package unnamed;

/**
 * Dialog that always reports it allows focus.
 */
public final class AlwaysEnabledItem extends Dialog {

    AlwaysEnabledItem(String s) {
        super(s);
    }

    protected final boolean allowsFocus() {
        return true;
    }
}
