/*
 * Runnable that sends "npc 1000 h" over its EarthTask's connection.
 */
package unnamed;

public final class HealNpcTask
    implements Runnable
{

    private EarthTask owner;

    HealNpcTask(EarthTask task)
    {
        owner = task;
    }

    public final void run()
    {
        owner.client2.getConnection().send("npc 1000 h");
    }
}
