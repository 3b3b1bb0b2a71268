package unnamed;

/**
 * Builds components from params, data and type. createDefault takes no arguments.
 */
public interface ResourceFactory {
	Component create(ComponentParams params, Object data, int type, boolean focusable);

	Component createDefault();
}
