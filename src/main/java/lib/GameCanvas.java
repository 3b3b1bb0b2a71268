package lib;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A canvas drawn through an off-screen buffer: getGraphics draws into the buffer and
 * flushGraphics shows it. The buffer follows the canvas size.
 */
public abstract class GameCanvas extends Canvas {
   private Image buffer;

   protected GameCanvas(boolean suppressKeyEvents) {
   }

   /**
    * Each call returns a new Graphics for the buffer; a buffer of another size than the canvas
    * is made anew first.
    */
   protected Graphics getGraphics() {
      int w = Math.max(1, this.getWidth());
      int h = Math.max(1, this.getHeight());
      if (this.buffer == null || this.buffer.getWidth() != w || this.buffer.getHeight() != h) {
         this.buffer = Image.createImage(w, h);
      }
      return this.buffer.getGraphics();
   }

   public void flushGraphics() {
      this.repaint();
      this.serviceRepaints();
   }

   public void flushGraphics(int x, int y, int width, int height) {
      this.repaint(x, y, width, height);
      this.serviceRepaints();
   }

   protected void PAINT(Graphics g) {
      if (this.buffer != null) {
         g.drawImage(this.buffer, 0, 0, Graphics.LEFT | Graphics.TOP);
      }
   }
}
