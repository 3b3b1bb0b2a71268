/*
 * A labelled menu item that, on its event, sends the fixed text "yuandiguaji start" through
 * MainMenuScreen.sendMessage for its owner screen.
 */
package unnamed;

public final class StartAutoFightAction extends ActionItem {
   private MainMenuScreen owner;

   StartAutoFightAction(MainMenuScreen owner, String label) {
      super(label);
      this.owner = owner;
   }

   public final void onEvent(MenuEvent event) {
      MainMenuScreen.sendMessage(this.owner, "yuandiguaji start");
   }
}
