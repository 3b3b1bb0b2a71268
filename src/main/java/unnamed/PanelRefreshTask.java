/*
 * Runnable that calls runStep on its KillNpcTask.
 */
package unnamed;

public final class PanelRefreshTask
    implements Runnable
{

    private KillNpcTask owner;

    PanelRefreshTask(KillNpcTask task)
    {
        owner = task;
    }

    public final void run()
    {
        owner.runStep();
    }
}
