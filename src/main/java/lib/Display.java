package lib;

import javax.microedition.lcdui.Displayable;

/** The display of a lib.MIDlet. */
public class Display {
   private final javax.microedition.lcdui.Display display;

   private Display(javax.microedition.lcdui.Display display) {
      this.display = display;
   }

   public static Display getDisplay(MIDlet midlet) {
      return new Display(javax.microedition.lcdui.Display.getDisplay(midlet));
   }

   public Displayable getCurrent() {
      return this.display.getCurrent();
   }

   public void setCurrent(Displayable next) {
      this.display.setCurrent(next);
   }

   public int numAlphaLevels() {
      return this.display.numAlphaLevels();
   }

   public int numColors() {
      return this.display.numColors();
   }

   javax.microedition.lcdui.Display getDisplay() {
      return this.display;
   }
}
