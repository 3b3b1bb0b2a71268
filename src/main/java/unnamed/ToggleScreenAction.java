/*
 * Toggles the owner menu screen. If a pending state is set, it is cleared by passing false.
 * Otherwise the owner's owner object is updated, the menu is marked open and the owner's commands
 * are refreshed.
 */
package unnamed;

public final class ToggleScreenAction extends ActionItem {
   private MainMenuScreen owner;

   ToggleScreenAction(MainMenuScreen owner, String label) {
      super(label);
      this.owner = owner;
   }

   public final void onEvent(MenuEvent event) {
      if (MainMenuScreen.isPending(this.owner)) {
         MainMenuScreen.clearPending(this.owner, false);
      } else {
         MainMenuScreen.getOwner(this.owner).update();
         MainMenuScreen.setMenuOpen(this.owner, true);
         this.owner.refreshCommands();
      }
   }
}
