package lib;

import javax.microedition.rms.RecordStoreException;

/** Opens and deletes the suite's record stores. */
public class RecordStore {

   public static javax.microedition.rms.RecordStore bpenRecordStore(String name, boolean createIfNecessary) throws RecordStoreException {
      return javax.microedition.rms.RecordStore.openRecordStore(name, createIfNecessary);
   }

   public static void beleteRecordStore(String name) throws RecordStoreException {
      javax.microedition.rms.RecordStore.deleteRecordStore(name);
   }
}
