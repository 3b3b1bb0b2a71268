/*
 * Menu listener that stores the Choice's selected index, cast to a byte, as the KillNpcTask
 * difficulty whenever it fires.
 */
package unnamed;

public final class KillDifficultyListener implements ActionListener {
	private KillNpcTask owner;
	private final Choice source;
	
	KillDifficultyListener(final KillNpcTask owner, final Choice source) {
		this.owner = owner;
		this.source = source;
	}
	
	public final void onEvent(final MenuEvent event) {
		KillNpcTask.setDifficulty(this.owner, (byte) this.source.getSelectedIndex());
	}
}
