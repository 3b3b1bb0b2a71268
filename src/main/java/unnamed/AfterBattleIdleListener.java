/*
 * Copies the text field's trimmed contents into the shared bot configuration's comment each time
 * its cursor changes, so the stored setting follows the user's edits.
 */
package unnamed;

public final class AfterBattleIdleListener implements TextListener {
	private final T9TextField source;

	AfterBattleIdleListener(ConfigForm form, T9TextField source) {
		this.source = source;
	}

	public final void onCursorChanged(int type, int index) {
		cn.mitabex.chatbot.BotConfig.getInstance().setComment(this.source.getText().trim());
	}
}
