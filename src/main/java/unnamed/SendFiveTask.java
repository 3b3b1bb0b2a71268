/*
 * Runnable that sends the command "5", built from the integer 5, over the owning task's client
 * connection.
 */
package unnamed;

/**
 * 说五任务
 */
public final class SendFiveTask implements Runnable {
private TaskBase owner;
		SendFiveTask(TaskBase owner) {
			this.owner = owner;
		}
		public final void run() {
      
        owner.client2.getConnection().sendCommand((new StringBuffer()).append(5).toString());
      
		}
	}
