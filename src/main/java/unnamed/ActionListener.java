/*
 * Callback whose onEvent an implementer runs when a menu event arrives.
 */
package unnamed;

public interface ActionListener {
    void onEvent(MenuEvent event);
}
