/*
 * A Dialog whose only change is to report that it allows focus.
 */
package unnamed;

public final class FocusableDialog extends Dialog {

    FocusableDialog(String s) {
        super(s);
    }

    protected final boolean allowsFocus() {
        return true;
    }
}
