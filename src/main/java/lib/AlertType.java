package lib;

/** The lcdui alert types, played on a lib.Display. */
public class AlertType {
   public static final AlertType ALARM = new AlertType(javax.microedition.lcdui.AlertType.ALARM);
   public static final AlertType CONFIRMATION = new AlertType(javax.microedition.lcdui.AlertType.CONFIRMATION);
   public static final AlertType ERROR = new AlertType(javax.microedition.lcdui.AlertType.ERROR);
   public static final AlertType INFO = new AlertType(javax.microedition.lcdui.AlertType.INFO);
   public static final AlertType WARNING = new AlertType(javax.microedition.lcdui.AlertType.WARNING);
   private final javax.microedition.lcdui.AlertType type;

   private AlertType(javax.microedition.lcdui.AlertType type) {
      this.type = type;
   }

   public boolean playSound(Display display) {
      return this.type.playSound(display.getDisplay());
   }
}
