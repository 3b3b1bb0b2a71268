/*
 * Menu action whose onEvent calls showPanel on the main menu screen it was given at construction.
 */
package unnamed;

/**
 * 常用设置: opens the settings panel.
 */
public final class CommonSettingsItem extends ActionItem {
    private final MainMenuScreen owner;

    CommonSettingsItem(MainMenuScreen owner, String label) {
        super(label);
        this.owner = owner;
    }

    public final void onEvent(MenuEvent event) {
        owner.showPanel();
    }
}
