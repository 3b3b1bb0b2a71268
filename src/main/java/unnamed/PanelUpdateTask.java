/*
 * Runnable that calls runStep on its KillNpcTask.
 */
package unnamed;

public final class PanelUpdateTask
    implements Runnable
{

    private KillNpcTask owner;

    PanelUpdateTask(KillNpcTask task)
    {
        owner = task;
    }

    public final void run()
    {
        owner.runStep();
    }
}
