/*
 * Runnable that sends one npc command chosen by the owning QuizTask's place index: 0 sends "npc
 * 1003 1", 1 sends two lines in a single command, and any other value sends "npc 1000 1".
 */
package unnamed;

public final class NpcMessageTask implements Runnable
{

	private QuizTask owner;

	NpcMessageTask(QuizTask parent)
	{
		owner = parent;
	}

	public final void run(){
		if(QuizTask.getPlaceIndex(owner) == 0)
		{
			owner.client2.getConnection().sendCommand("npc 1003 1");
		} else
		if(QuizTask.getPlaceIndex(owner) == 1)
		{
			owner.client2.getConnection().sendCommand("npc 1000 3\njbtrivia");
		} else
		{
			owner.client2.getConnection().sendCommand("npc 1000 1");
		}
	}
}
