package lib;

import java.io.IOException;
import javax.microedition.io.Connection;

/** Opens generic connections. */
public class Connector {

   public static Connection open(String name, int mode, boolean timeouts) throws IOException {
      return javax.microedition.io.Connector.open(name, mode, timeouts);
   }
}
