package unnamed;

/**
 * type 0 a character was deleted, 1 inserted, 2 the text changed; index is the cursor position.
 */
public interface TextListener {
    /**
     * Arguments come as the type code first, then the cursor index.
     */
    void onCursorChanged(int type, int index);
}
