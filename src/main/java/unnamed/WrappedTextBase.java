/*
 * Base for a focusable text display that wraps chat-style lines into rows of drawables. wrapText
 * picks a colour from the line's leading marker and splits the line with parseTags into text
 * pieces and image references. It then packs these into DrawableLine rows no wider than the
 * content width minus one, using findBreakIndex to cut a text piece that overflows. exceedsHeight
 * and computeLineCount relate a number of rows to the content height, with margin as the gap
 * between rows. clearCache calls onLogout on the registered screens and resets the selection and
 * cached text.
 */
package unnamed;

import cn.mitabex.chatbot.Utils;
import java.util.Vector;

public abstract class WrappedTextBase extends Component implements TextView {
   protected FontBase metrics = null;
   protected int margin;
   protected String lastText;
   protected ScreenManager keyTable;
   protected String text;
   protected int selection;
   private Vector listeners;

   public WrappedTextBase() {
      this(2);
   }

   /**
    * The spacing argument is not used: margin is always 2 and the metrics start as
    * FontBase.create(0, 0, 8).
    */
   private WrappedTextBase(int spacing) {
      this.lastText = null;
      this.keyTable = ScreenManager.getInstance();
      this.text = null;
      this.selection = -1;
      this.listeners = new Vector();
      this.metrics = FontBase.create(0, 0, 8);
      this.margin = 2;
   }

   public final void setText(String text) {
      this.text = text;
      this.repaint();
   }

   /**
    * n rows take n font heights plus n-1 margins; for example, 6 rows of height 8 with margin 2
    * need 6*10-2 = 58 pixels.
    */
   protected final boolean exceedsHeight(Vector lines) {
      return (this.margin + this.metrics.getHeight()) * lines.size() - this.margin > this.getContentHeight();
   }

   /**
    * The color argument is only a default. A recognised marker at the start of text replaces it,
    * and the chosen colour then applies to every text piece of this line.
    */
   protected final Vector wrapText(String text, FontBase font, int color) {
      // Determine color based on text prefix
      if (text.startsWith("【线】")) {
         color = 15990100;
      } else if (text.startsWith("你说道") || text.startsWith("【买】") || text.startsWith("【喜】")
            || text.startsWith("『") && text.indexOf("』") != -1) {
         color = 16777215;
      } else if (text.startsWith("【队】")) {
         color = 65535;
      } else if (text.startsWith("【圣】") || text.startsWith("【婚】")) {
         color = 16719904;
      } else if (text.startsWith("【吵】")) {
         color = 16711935;
      } else if (text.startsWith("【帮】") || text.startsWith("【私】") || text.startsWith("【悄】")
            || text.startsWith("你对") && text.indexOf("说") != -1) {
         color = 170;
      }

      Vector lines = new Vector();
      Vector parts = parseTags(text);
      DrawableLine line = new DrawableLine();

      int lineWidth = 0;

      for (int index = 0; index < parts.size(); index++) {
         Object part;
         // Images always count as 16 pixels wide, whatever image the id names.
         if ((part = parts.elementAt(index)) instanceof ImageRef) {
            Drawable painter = Drawable.ofIndex(((ImageRef) part).imageId);
            int newWidth;
            // An image that would pass the limit starts a new row at width 16. An image that lands
            // exactly on the limit is added, and the row is closed at once.
            if ((newWidth = lineWidth + 16) > this.getContentWidth() - 1) {
               lines.addElement(line);
               (line = new DrawableLine()).add(painter);
               lineWidth = 16;
            } else {
               if (newWidth == this.getContentWidth() - 1) {
                  line.add(painter);
                  lines.addElement(line);
                  line = new DrawableLine();
                  lineWidth = 0;
               } else {
                  line.add(painter);
                  lineWidth += 16;
               }
            }
         } else {
            String segment;
            Drawable painter = Drawable.ofText(segment = part.toString(), color);
            int segmentWidth = font.measureText(segment);
            // An overflowing text piece is cut at the longest prefix that still fits. If not even
            // one character fits, the whole piece moves unsplit to a new row, even if it is wider
            // than a row. For example, with a limit of 100, lineWidth 90 and a 30-pixel piece, the
            // head keeps only the characters that end at or before 100.
            if (lineWidth + segmentWidth > this.getContentWidth() - 1) {
               int breakIndex;
               if ((breakIndex = findBreakIndex(lineWidth, segment, font)) == 0) {
                  lines.addElement(line);
                  (line = new DrawableLine()).add(painter);
                  lineWidth = segmentWidth;
               } else {
                  String head = segment.substring(0, breakIndex);
                  String tail = segment.substring(breakIndex);
                  line.add(Drawable.ofText(head, color));
                  lines.addElement(line);
                  line = new DrawableLine();
                  lineWidth = 0;
                  // the remainder is processed again on the next line
                  parts.setElementAt(tail, index--);
               }
            } else {
               // When a piece exactly fills the row, the row is closed at once, so the next piece
               // starts on a fresh row.
               if (lineWidth + segmentWidth == this.getContentWidth() - 1) {
                  line.add(painter);
                  lines.addElement(line);
                  line = new DrawableLine();
                  lineWidth = 0;
               } else {
                  line.add(painter);
                  lineWidth += segmentWidth;
               }
            }
         }
      }

      // A partly filled last row is kept. A row closed by an exact fit was already added, and the
      // empty one left after it is not.
      if (!line.isEmpty()) {
         lines.addElement(line);
      }

      return lines;
   }

   /**
    * Measures ever longer prefixes of the segment. It returns the previous length when a prefix
    * passes the limit, or the current length when one hits the limit exactly. It returns 0 when
    * the first character already overflows, or when no prefix reaches the limit at all.
    */
   private int findBreakIndex(int lineWidth, String segment, FontBase font) {
      int breakIndex = 0;

      for (int length = 1; length <= segment.length(); length++) {
         int width = font.measureText(segment.substring(0, length));
         if (lineWidth + width > this.getContentWidth() - 1) {
            breakIndex = length - 1;
            break;
         }

         if (lineWidth + width == this.getContentWidth() - 1) {
            breakIndex = length;
            break;
         }
      }

      return breakIndex;
   }

   // Splits the text into plain segments and image references written as {tag}
   private static Vector parseTags(String text) {
      Vector parts = new Vector();
      int tagEnd = -1;
      int lastEnd = -1;

      int tagStart;
      // Each {name} pair is looked up with DataList.indexOfEntry. Only known names become ImageRef
      // pieces, and the text before such a tag becomes a piece with braces stripped. An unknown
      // tag stays inside the surrounding text. The search resumes after the closing brace. For
      // example, "a{x}b" with x known gives "a", an image and "b".
      while ((tagStart = text.indexOf('{', tagEnd + 1)) != -1 && (tagEnd = text.indexOf('}', tagStart)) != -1) {
         String tag;
         int imageId;
         if ((imageId = DataList.indexOfEntry(tag = text.substring(tagStart + 1, tagEnd))) != -1) {
            if (tagStart > lastEnd + 1) {
               parts.addElement(Utils.stripBraces(text.substring(lastEnd + 1, tagStart)));
            }

            lastEnd = tagEnd;
            ImageRef image;
            (image = new ImageRef(imageId)).loaded = tagEnd == text.length() - 1;
            parts.addElement(image);
         }
      }

      // Both indices remain -1 only when the text has no '{' at all, and then the text is kept
      // whole without stripping. Otherwise everything after the last recognised tag (all of the
      // text if no tag matched) becomes a final stripped piece, unless it is empty.
      if (tagStart == -1 && tagEnd == -1) {
         parts.addElement(text);
      } else {
         String rest;
         if ((rest = text.substring(lastEnd + 1)).length() > 0) {
            parts.addElement(Utils.stripBraces(rest));
         }
      }

      return parts;
   }

   protected final int computeLineCount(FontBase font) {
      // This is the inverse of exceedsHeight: n lines fit when n*(h+m)-m <= H. For H=58, h=8, m=2
      // that gives 60/10 = 6 lines.
      return (this.margin + this.getContentHeight()) / (font.getHeight() + this.margin);
   }

   /**
    * Listeners get onLogout before the selection and cached text are reset.
    */
   protected final void clearCache() {
      for (int index = 0; index < this.listeners.size(); index++) {
         ((MainMenuScreen) this.listeners.elementAt(index)).onLogout();
      }

      this.selection = -1;
      this.lastText = null;
   }

   /**
    * Null screens are skipped, so the cast in clearCache never meets null. The same screen added
    * twice gets onLogout twice.
    */
   public final void addListener(MainMenuScreen screen) {
      if (screen == null) {
         return;
      }
      this.listeners.addElement(screen);
   }

   public final boolean canFocus() {
      return true;
   }

   public abstract void update();

   public abstract void setButtons(ActionItem[] buttons);

   public abstract void setPicture(PixelImage image);

   public abstract void setTitledButtons(String title, ActionItem[] buttons);

   public abstract void addLogLine(String text, int rgb);

   public abstract void setHint(String hint);

   protected final void onEnter(Painter painter) {
   }

   protected final void onSelect(Painter painter) {
   }

   protected final void onFocusGain(Painter painter) {
   }

   protected final void onFocusLost(Painter painter) {
   }

   protected final void onExit(Painter painter) {
   }

   /**
    * Clearing lastText is all that resetState and refresh do at this level; subclasses may add
    * more.
    */
   public void resetState() {
      this.lastText = null;
   }

   public void refresh() {
      this.lastText = null;
   }

   public final FontBase getMetrics() {
      return this.metrics;
   }
}
