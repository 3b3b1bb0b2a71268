package lib;

/**
 * The suite's MIDlet base. The programs' MIDlets extend this one so that the screens can take the
 * running MIDlet as a lib type.
 */
public abstract class MIDlet extends javax.microedition.midlet.MIDlet {
}
