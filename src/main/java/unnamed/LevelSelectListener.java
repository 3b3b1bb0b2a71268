package unnamed;

public final class LevelSelectListener implements IndexListener
{
	private ConfigForm owner;
	private final Panel panel;
	private final Panel item;

	LevelSelectListener(ConfigForm m, Panel panel, Panel item)
	{
		owner = m;
		this.panel = panel;
		this.item = item;
	}

	public final void onSelect(int index)
	{
		ConfigForm.setTaskIndex(owner, index);
		panel.removeAll();
		panel.add(item);
		panel.relayout();
	}
}
