/*
 * Wraps an MIDP Graphics with a movable origin so callers can draw in local coordinates. Every
 * drawing and clipping call adds originX/originY before reaching the Graphics, and the clip
 * position getters subtract them back. setGraphics must be called before any drawing call. Text
 * goes through a pluggable FontBase renderer, which calls back into drawChar and drawChars. The
 * class also offers colour helpers, gradients and alpha fills built on drawRGB, and it draws row
 * by row when a device rejects drawRGB at negative coordinates.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Painter {
   private Graphics graphics;
   private int originX;
   private int originY;
   /**
    * Renderer used by drawString. It starts as the FontBase default and is swapped by
    * setTextRenderer.
    */
   private FontBase textRenderer = FontBase.getDefault();
   /**
    * Row of ARGB pixels reused by fillAlpha, grown only when a wider fill is requested.
    */
   private int[] pixelBuffer;
   /**
    * Shared by all Painters. It is cleared once a drawRGB at a negative position throws, or when
    * clears() runs, so later calls go straight to the row-by-row path.
    */
   private static boolean rgbSupported;

   static {
      Static.regClass(27);
      cinitclone();
   }

   public static void cinitclone() {
      rgbSupported = true;
   }

   Painter() {
   }

   final void setGraphics(Graphics g) {
      this.graphics = g;
   }

   /**
    * Offsets accumulate, so a caller undoes a translate by translating by the negated amounts.
    */
   public final void translate(int dx, int dy) {
      this.originX += dx;
      this.originY += dy;
   }

   public final int getOriginX() {
      return this.originX;
   }

   public final int getOriginY() {
      return this.originY;
   }

   public final int getColor() {
      return this.graphics.getColor();
   }

   public final void setColor(int color) {
      this.graphics.setColor(color);
   }

   public final void setTextRenderer(FontBase renderer) {
      this.textRenderer = renderer;
   }

   final void setFont(Font font) {
      this.graphics.setFont(font);
   }

   public final int getClipX() {
      return this.graphics.getClipX() - this.originX;
   }

   public final int getClipY() {
      return this.graphics.getClipY() - this.originY;
   }

   /**
    * Width and height need no origin adjustment, because translating moves the clip but does not
    * resize it.
    */
   public final int getClipWidth() {
      return this.graphics.getClipWidth();
   }

   public final int getClipHeight() {
      return this.graphics.getClipHeight();
   }

   public final void clipRect(int x, int y, int width, int height) {
      this.graphics.clipRect(this.originX + x, this.originY + y, width, height);
   }

   public final void setClip(int x, int y, int width, int height) {
      this.graphics.setClip(this.originX + x, this.originY + y, width, height);
   }

   public final void drawLine(int x1, int y1, int x2, int y2) {
      this.graphics.drawLine(this.originX + x1, this.originY + y1, this.originX + x2, this.originY + y2);
   }

   public final void fillRect(int x, int y, int width, int height) {
      this.graphics.fillRect(this.originX + x, this.originY + y, width, height);
   }

   public final void drawRect(int x, int y, int width, int height) {
      this.graphics.drawRect(this.originX + x, this.originY + y, width, height);
   }

   public final void drawRoundRect(int x, int y, int width, int height, int arcW, int arcH) {
      this.graphics.drawRoundRect(this.originX + x, this.originY + y, width, height, arcW, arcH);
   }

   /**
    * Adds delta to each channel of the current colour and clamps at 255. Example: 0x0080F0 with
    * delta 0x20 gives r 0x20, g 0xA0, and b 0x110 clamped to 0xFF, so the result is 0x20A0FF.
    */
   public final void brighten(int delta) {
      int color = this.graphics.getColor();
      int r = color >> 16 & 0xFF;
      int g = color >> 8 & 0xFF;
      int b = color & 0xFF;
      r = Math.min(255, r + delta);
      g = Math.min(255, g + delta);
      b = Math.min(255, b + delta);
      this.setColor(r << 16 & 16711680 | g << 8 & '\uff00' | b & 255);
   }

   /**
    * Mirror of brighten: subtracts delta from each channel and clamps at 0, so a channel already
    * at 0 stays at 0.
    */
   public final void darken(int delta) {
      int color = this.graphics.getColor();
      int r = color >> 16 & 0xFF;
      int g = color >> 8 & 0xFF;
      int b = color & 0xFF;
      r = Math.max(0, r - delta);
      g = Math.max(0, g - delta);
      b = Math.max(0, b - delta);
      this.setColor(r << 16 & 16711680 | g << 8 & '\uff00' | b & 255);
   }

   public final void fillRoundRect(int x, int y, int width, int height, int arcW, int arcH) {
      this.graphics.fillRoundRect(this.originX + x, this.originY + y, width, height, arcW, arcH);
   }

   public final void drawOval(int x, int y, int width, int height, int startAngle, int arcAngle) {
      this.graphics.drawArc(this.originX + x, this.originY + y, width, height, 0, 360);
   }

   /**
    * The current text renderer places the glyphs and draws them back through drawChar or
    * drawChars, where the origin is applied.
    */
   public final void drawString(String text, int x, int y) {
      char[] chars = text.toCharArray();
      this.textRenderer.drawChars(this, chars, 0, text.length(), x, y);
   }

   final void drawChar(char ch, int x, int y) {
      this.graphics.drawChar(ch, this.originX + x, this.originY + y, Graphics.TOP | Graphics.LEFT);
   }

   final void drawChars(Font font, char[] chars, int offset, int length, int x, int y) {
      this.graphics.setFont(font);
      this.graphics.drawChars(chars, offset, length, this.originX + x, this.originY + y, Graphics.TOP | Graphics.LEFT);
   }

   public final void drawImage(PixelImage image, int x, int y) {
      image.drawOn(this, x, y);
   }

   /**
    * Non-zero options are passed as the drawRegion transform over the whole image, while zero
    * draws the image unchanged.
    */
   final void drawImage(Image image, int x, int y, int options) {
      if (options != 0) {
         this.graphics.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), options, this.originX + x, this.originY + y, Graphics.TOP | Graphics.LEFT);
      } else {
         this.graphics.drawImage(image, this.originX + x, this.originY + y, Graphics.TOP | Graphics.LEFT);
      }

   }

   public final void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) {
      this.graphics.fillTriangle(this.originX + x1, this.originY + y1, this.originX + x2, this.originY + y2, this.originX + x3, this.originY + y3);
   }

   /**
    * Non-negative screen positions draw directly. At a negative position, drawRGB is tried while
    * rgbSupported holds; if it throws, the flag is cleared for good and the row loop below draws
    * instead.
    */
   final void drawPixels(int[] pixels, int srcOffset, int srcScanlength, int x, int y, int width, int height, boolean processAlpha) {
      int screenX = this.originX + x;
      int screenY = this.originY + y;
      if (screenX >= 0 && screenY >= 0) {
         this.graphics.drawRGB(pixels, 0, srcScanlength, screenX, screenY, width, height, true);
      } else if (rgbSupported) {
         try {
            this.graphics.drawRGB(pixels, 0, srcScanlength, screenX, screenY, width, height, true);

            return;
         } catch (RuntimeException unused) {
            rgbSupported = false;
         }
      }

      // fallback for negative coordinates: draw the visible part row by row
      if (screenX < 0 && screenX + width > 0 && srcScanlength < pixels.length) {
         // Treats pixels as rows of srcScanlength entries. Each row skips its first -screenX
         // entries, draws the remaining srcScanlength + screenX at x = 0, and is skipped while
         // still above the top. Example: screenX -3 with scan 10 draws 7 pixels per row from
         // offsets 3, 13, 23.
         for (int i = 1; i <= pixels.length / srcScanlength; i++) {
            int offset = -screenX + srcScanlength * (i - 1);
            if (screenY >= 0) {
               this.graphics.drawRGB(pixels, offset, srcScanlength + screenX, 0, screenY, srcScanlength + screenX, 1, true);
            }
            screenY++;
         }

      }
   }

   /**
    * Fills concentric ellipses, each 2 pixels narrower and shorter than the last and shifted 1
    * pixel inward. The outermost one has step equal to total and so gets endColor; inner ones move
    * toward startColor as height shrinks. The caller's colour is restored afterwards.
    */
   public final void fillGradientOval(int startColor, int endColor, int x, int y, int width, int height) {
      int startR = startColor >> 16 & 0xFF;
      int startG = startColor >> 8 & 0xFF;
      int startB = startColor & 0xFF;
      int endR = endColor >> 16 & 0xFF;
      int endG = endColor >> 8 & 0xFF;
      int endB = endColor & 0xFF;
      int oldColor = this.getColor();
      int totalSteps = height;

      while (width > 0 && height > 0) {
         this.blendPixel(startR, startG, startB, endR, endG, endB, totalSteps, height);
         this.graphics.fillArc(this.originX + x, this.originY + y, width, height, 0, 360);
         width -= 2;
         height -= 2;
         x++;
         y++;
      }

      this.setColor(oldColor);
   }

   public final void fillGradientVertical(int startColor, int endColor, int x, int y, int width, int height, boolean forward) {
      int startR = startColor >> 16 & 0xFF;
      int startG = startColor >> 8 & 0xFF;
      int startB = startColor & 0xFF;
      int endR = endColor >> 16 & 0xFF;
      int endG = endColor >> 8 & 0xFF;
      int endB = endColor & 0xFF;
      int oldColor = this.getColor();

      // Row i gets the colour i/height of the way from startColor to endColor. Row 0 is exactly
      // startColor, and the last row stops one step short of endColor.
      for (int i = 0; i < height; i++) {
         this.blendPixel(startR, startG, startB, endR, endG, endB, height, i);
         this.drawLine(x, y + i, x + width, y + i);
      }

      this.setColor(oldColor);
   }

   private void blendPixel(int r1, int g1, int b1, int r2, int g2, int b2, int total, int step) {
      int rv = interpolate(r1, r2, total, step);
      int gv = interpolate(g1, g2, total, step);
      int bv = interpolate(b1, b2, total, step);
      this.setColor(rv << 16 & 16711680 | gv << 8 & '\uff00' | bv & 255);
   }

   /**
    * Returns start moved toward end by step/total of their distance, and truncates only at the
    * final toLong. Example: start 0, end 255, total 10, step 4 gives 4/10 × 255 = 102.
    */
   private static int interpolate(int start, int end, int total, int step) {
      if (start == end) {
         return start;
      } else {
         Fraction f = new Fraction(step);
         Fraction ft = new Fraction(total);
         f = f.divide(ft);
         int diff = Math.abs(start - end);
         f = f.multiply(diff);
         int t = (int)f.toLong();
         return start > end ? start - t : start + t;
      }
   }

   /**
    * Fills a rectangle with the current colour at the given alpha by building one ARGB row and
    * drawing it height times with drawRGB. An alpha of -1 (0xFF) uses a plain fillRect, and 0
    * draws nothing. Other negative bytes still land in the top byte after the shift by 24.
    */
   public final void fillAlpha(int x, int y, int width, int height, byte alpha) {
      int color = this.getColor();
      int argb = color;
      // With 2 alpha levels or fewer, any non-zero alpha is drawn fully opaque.
      int alphaLevels = ScreenManager.getInstance().getNumAlphaLevels();

      // devices without real blending draw opaque instead of blending
      int alphaLevelLimit = 2;
      int adjAlpha = alpha;
      if (alphaLevels <= alphaLevelLimit && alpha != 0) {
         adjAlpha = 255;
      }

      if (alpha == -1) {
         this.graphics.setColor(argb);
         this.graphics.fillRect(this.originX + x, this.originY + y, width, height);
      } else if (adjAlpha != 0) {
         int rgb = argb & 16777215;
         int rgba = rgb | adjAlpha << 24;
         // The buffer may be longer than width after a wider earlier fill, and only its first
         // drawW entries are drawn.
         if (this.pixelBuffer == null || this.pixelBuffer.length < width) {
            this.pixelBuffer = new int[width];
         }

         for (int i = 0; i < width; i++) {
            this.pixelBuffer[i] = rgba;
         }

         int drawX = this.originX + x;
         int drawY = this.originY + y;
         int drawW = width;
         // A row that starts left of the screen but reaches onto it is moved to x = 0 and
         // shortened by the off-screen part. Example: drawX -5 with width 20 gives drawW 15 drawn
         // at x 0.
         if (drawX < 0 && drawX + width > 0) {
            drawX = 0;
            drawW = width + this.originX + x;
         }

         if (drawW < 0) {
            return;
         }

         for (int row = 0; row < height; row++) {
            // Rows above the top are skipped, and a row still starting left of the screen is not
            // drawn.
            if (drawX >= 0 && drawY + row >= 0) {
               this.graphics.drawRGB(this.pixelBuffer, 0, drawW, drawX, drawY + row, drawW, 1, true);
            }
         }

      }
   }

   /**
    * Clears the shared flag so that every later negative-position drawPixels call takes the
    * row-by-row path.
    */
   public static void clears() {
      rgbSupported = false;
   }
}
