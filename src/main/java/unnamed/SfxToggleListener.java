package unnamed;

public final class SfxToggleListener
    implements ToggleListener
{

    SfxToggleListener(ConfigForm form)
    {
    }

    /**
     * State 1 turns restoring on; any other state turns it off.
     */
    public final void onChange(int state)
    {
        AutoUseManager.getInstance().setRestoring(state == 1);
    }
}
