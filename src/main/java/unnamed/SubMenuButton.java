/*
 * A labelled menu item that holds an array of child items; getButtons returns that same array
 * reference.
 */
package unnamed;

public final class SubMenuButton extends ActionItem {
   private ActionItem[] buttons;

   public SubMenuButton(String label, ActionItem[] buttons) {
      super(label);
      this.buttons = buttons;
   }

   public final ActionItem[] getButtons() {
      return this.buttons;
   }
}
