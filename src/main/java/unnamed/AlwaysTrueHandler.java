/*
 * Dialog that always reports itself available; its constructor ignores the parent screen.
 */
package unnamed;

public final class AlwaysTrueHandler extends Dialog 
{
    AlwaysTrueHandler(Screen parent) {
    }

    protected final boolean isAvailable() {
        return true;
    }
}
