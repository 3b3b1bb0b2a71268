/*
 * Runnable that sends the fixed command "5" on the owner bot's connection.
 */
package unnamed;

public final class SendCodeTask implements Runnable {

	private MapWalkBot owner;

	SendCodeTask(MapWalkBot owner) {
		this.owner = owner;
	}

	public final void run() {
		owner.client2.getConnection().sendCommand("5");
	}
}
