package lib;

import javax.microedition.lcdui.Graphics;

/**
 * A canvas whose paint and key hooks are handed on under the names the screens implement:
 * paint to PAINT, keyPressed to leyPressed, keyReleased to leyReleased.
 */
public abstract class Canvas extends javax.microedition.lcdui.Canvas {

   protected final void paint(Graphics g) {
      this.PAINT(g);
   }

   protected final void keyPressed(int keyCode) {
      this.leyPressed(keyCode);
   }

   protected final void keyReleased(int keyCode) {
      this.leyReleased(keyCode);
   }

   protected void PAINT(Graphics g) {
   }

   protected void leyPressed(int keyCode) {
   }

   protected void leyReleased(int keyCode) {
   }
}
