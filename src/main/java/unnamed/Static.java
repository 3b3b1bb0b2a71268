package unnamed;

/**
 * Registry of the classes whose static state is made by cinitclone() and dropped by clears().
 * Each such class registers its id from its static initializer; the suite keeps its statics for
 * the life of the VM, so nothing more is kept here.
 */
public final class Static {

   /**
    * Keeps nothing and returns at once, so calling it has no effect.
    */
   public static void regClass(int id) {
   }
}
