/*
 * Menu action that keeps its main menu screen and calls its showPanel each time it fires.
 */
package unnamed;

/**
 * 配置: opens the config form.
 */
public final class ConfigItem extends ActionItem {
    private MainMenuScreen owner;

    ConfigItem(MainMenuScreen owner, String label) {
        super(label);
        this.owner = owner;
    }

    public final void onEvent(MenuEvent event) {
        owner.showPanel();
    }
}
