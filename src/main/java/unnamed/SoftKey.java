package unnamed;

/**
 * The cell of the soft-key bar that shows one soft key's command.
 */
public class SoftKey extends Item {
    public SoftKey() {
        // Created with an empty label.
        super("");
    }

    protected String getTypeName() {
        // The type name reported is SoftButton, not the class name.
        return "SoftButton";
    }
}
