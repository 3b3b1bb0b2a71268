package unnamed;

/**
 * Told the new selected index of a list or choice.
 */
public interface IndexListener {
    /**
     * Gets the raw index, and each implementation maps it to its own value.
     */
    void onSelect(int index);
}
