package unnamed;

public final class NumberFieldListener implements TextListener {
	private final T9TextField f;

	private PacketTask owner;

	NumberFieldListener(PacketTask task, T9TextField field) {
		this.owner = task;
		this.f = field;
	}

	public final void onCursorChanged(int mode, int code) {
		// Trims first. Text that fails to parse restores the field to the current interval.
		String text = f.getText().trim();
		try {
			PacketTask.setIntervalMs(owner, Long.parseLong(text));
		} catch (Exception e) {
			f.setText(PacketTask.getIntervalMs(owner) + "");
		}
	}
}
