/*
 * Menu listener that parses the Choice's selected text as a decimal integer and stores it as the
 * KillNpcTask level; text that is not a number throws NumberFormatException.
 */
package unnamed;

public final class KillLevelListener implements ActionListener {
	private KillNpcTask owner;
	private final Choice source;
	
	KillLevelListener(final KillNpcTask owner, final Choice source) {
		this.owner = owner;
		this.source = source;
	}
	
	public final void onEvent(final MenuEvent event) {
		KillNpcTask.setLevel(this.owner, Integer.parseInt(this.source.getSelectedText().toString()));
	}
}
