/*
 * On a menu event, copies the current text of the multi-line field into the owning packet task's
 * packet list.
 */
package unnamed;

/**
 * 定义刷新业务包任务
 */
public final class PacketListListener implements ActionListener {
private PacketTask owner;
private final MultiLineText source;
		PacketListListener(PacketTask owner, MultiLineText source) {
			this.owner = owner;
			this.source = source;
		}
		public final void onEvent(MenuEvent menuevent) {
      
        PacketTask.setPacketList(owner, source.getText());
      
		}
	}
