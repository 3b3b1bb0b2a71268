/*
 * Carries the object a menu selection produced. asCommand returns it as an ActionItem when it is
 * one, and null otherwise.
 */
package unnamed;

public final class MenuEvent {
	private Object value;

	public MenuEvent(Object value) {
		this.value = value;
	}
	
	public MenuEvent(Object item, int idx) {
		this.value = item;
	}

	public final Object getValue() {
		return value;
	}

	public final ActionItem asCommand() {
		return value instanceof ActionItem ? (ActionItem) value : null;
	}
}
