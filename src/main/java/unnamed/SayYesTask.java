/*
 * Runnable that sends the command "yes" over the owning walk bot's client connection.
 */
package unnamed;

/**
 * 说yes任务
 */
public final class SayYesTask implements Runnable {
private MapWalkBot owner;
		SayYesTask(MapWalkBot owner) {
			this.owner = owner;
		}
		public final void run() {
      
        owner.client2.getConnection().sendCommand(new StringBuffer("yes").toString());
      
		}
	}
