/*
 * Base for a change between two components. setScreens stores the first and second component and
 * makes any Panel among them lay itself out right away, so subclasses can paint both at their
 * laid-out sizes from needsUpdate and paint. duplicate returns a Transition. release drops both
 * references and then asks for garbage collection.
 */
package unnamed;

public abstract class Transition implements Paintable {
   private Component firstScreen;
   private Component secondScreen;

   public final void setScreens(Component first, Component second) {
      this.firstScreen = first;
      this.secondScreen = second;
      if (first != null && first instanceof Panel) {
         ((Panel)first).ensureLayout();
      }

      if (second != null && second instanceof Panel) {
         ((Panel)second).ensureLayout();
      }

   }

   public void onShow() {
   }

   public abstract boolean needsUpdate();

   public abstract void paint(Painter painter);

   public final Component getSecondScreen() {
      return this.secondScreen;
   }

   public final Component getFirstScreen() {
      return this.firstScreen;
   }

   public abstract Transition duplicate();

   public void release() {
      this.firstScreen = null;
      this.secondScreen = null;
      System.gc();
   }
}
