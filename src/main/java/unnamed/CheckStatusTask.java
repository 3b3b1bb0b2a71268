/*
 * Runnable that sends the command "5" over its StarChallengeTask's connection.
 */
package unnamed;

public final class CheckStatusTask
    implements Runnable
{

    private StarChallengeTask owner;

    CheckStatusTask(StarChallengeTask task)
    {
        owner = task;
    }

    public final void run()
    {
        owner.client2.getConnection().send("5");
    }
}
