package unnamed;

public final class NumberFieldListener implements TextListener {
	private final T9TextField f;

	private PacketTask owner;

	NumberFieldListener(PacketTask task, T9TextField field) {
		this.owner = task;
		this.f = field;
	}

	public final void onCursorChanged(int mode, int code) {
		// Trims first. Text that fails to parse, or a number below 1 (the timer's period must be
		// positive), restores the field to the current interval.
		String text = f.getText().trim();
		try {
			if (Long.parseLong(text) < 1)
				throw new NumberFormatException(text);
			PacketTask.setIntervalMs(owner, Long.parseLong(text));
		} catch (Exception e) {
			f.setText(PacketTask.getIntervalMs(owner) + "");
		}
	}
}
