/*
 * Selection listener that turns AutoUseManager restoring on for index 1 and off for any other
 * index.
 */
package unnamed;

public final class RestoreToggleListener
    implements IndexListener
{

    RestoreToggleListener(ConfigForm form)
    {
    }

    public final void onSelect(int state)
    {
        AutoUseManager.getInstance().setRestoring(state == 1);
    }
}
