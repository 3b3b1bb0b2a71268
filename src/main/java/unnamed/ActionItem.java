/*
 * Base menu action: it holds a display label and an enabled flag, and its onEvent does nothing, so
 * subclasses override onEvent to act when their item is chosen.
 */
package unnamed;

public class ActionItem implements ActionListener
{

    private boolean enabled;
    private String label;

    public ActionItem(String s)
    {
        enabled = true;
        label = s;
    }

    public final String getLabel()
    {
        return label;
    }

    public String toString()
    {
        return label;
    }

    public boolean equals(Object obj)
    {
        return obj != null && obj.getClass() == getClass() && ((ActionItem)obj).label == label;
    }

    public int hashCode()
    {
        // Every instance of a class returns the same hash, which stays consistent with equals
        // because equals also requires the same class.
        return getClass().hashCode();
    }

    public void onEvent(MenuEvent menuevent)
    {
    }

    /**
     * The flag is inverted: disable(true) turns the item off and disable(false) turns it back on.
     */
    final void disable(boolean flag)
    {
        enabled = !flag;
    }

    final boolean isEnabled()
    {
        return enabled;
    }
}
