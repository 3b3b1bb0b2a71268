/*
 * Records the selected task index on the ConfigForm, then replaces the panel's contents with the
 * single stored item and relayouts the panel.
 */
package unnamed;

public final class TaskChoiceListener implements IndexListener
{
	private ConfigForm owner;
	private final Panel panel;
	private final Panel item;

	TaskChoiceListener(ConfigForm m, Panel panel, Panel item)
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
