/*
 * Listener that, on any menu event, copies the text area's current content into the owning
 * PacketTask through setInputText.
 */
package unnamed;

public final class TaskCompletion implements ActionListener {
    private PacketTask owner;
    private final MultiLineText task;

    TaskCompletion(PacketTask owner, MultiLineText task) {
        this.owner = owner;
        this.task = task;
    }

    public final void onEvent(MenuEvent event) {
        PacketTask.setInputText(this.owner, this.task.getText());
    }
}
