/*
 * Menu listener that copies its Choice's selected index, narrowed to a byte, into the
 * GuildTaskHelper's level setting on each event.
 */
package unnamed;

public final class GuildLevelListener implements ActionListener {
	private GuildTaskHelper owner;
	private final Choice source;
	
	GuildLevelListener(final GuildTaskHelper owner, final Choice source) {
		this.owner = owner;
		this.source = source;
	}
	
	public final void onEvent(final MenuEvent event) {
		GuildTaskHelper.setLevelIndex(this.owner, (byte) this.source.getSelectedIndex());
	}
}
