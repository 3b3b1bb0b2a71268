/*
 * Timer task that picks a random non-empty sentence from its AutoShout owner. It sends the
 * sentence once per enabled channel, prefixed with that channel's label, all in a single
 * newline-separated command.
 */
package unnamed;

import java.util.TimerTask;

public final class RandomChatTask extends TimerTask {

	private AutoShout owner;

	RandomChatTask(AutoShout owner) {
		this.owner = owner;
	}

	public final void run() {
		String msg = null;
		// Math.abs of nextInt % size yields an index from 0 to size-1. An empty sentence list
		// throws an ArithmeticException.
		msg = this.owner.sentences.elementAt(Math.abs(AutoShout
				.getRandom(this.owner).nextInt()
				% this.owner.sentences.size())).toString();

		while (msg.length() < 1) {
			msg = this.owner.sentences.elementAt(Math.abs(AutoShout
					.getRandom(this.owner).nextInt()
					% this.owner.sentences.size())).toString();
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < this.owner.channels.size(); i++) {
			ScriptKind channelItem = (ScriptKind) this.owner.channels.elementAt(i);
			// Each channel must have a Boolean entry in the owner's enabled map.
			Boolean enabled = (Boolean) AutoShout.getChannelEnabled(this.owner).get(channelItem);
			if (enabled.booleanValue()) {
				sb.append(channelItem.label()).append(msg).append('\n');
			}
		}
		this.owner.client2.getConnection().sendCommand(sb.toString());
	}
}
