/*
 * Runnable that, when run, sends "yes" over the owner's connection.
 */
package unnamed;

public final class YesReplyTask implements Runnable 
{
	private GuildTaskHelper owner;

	YesReplyTask(GuildTaskHelper owner) {
		this.owner = owner;
	}

	public final void run() {
		owner.client2.getConnection().send("yes");
	}
}
