package unnamed;

import javax.microedition.io.Connection;

/**
 * Stands for a connection that needs no opening (addresses starting with "sms"); closing it does
 * nothing.
 */
public final class NullConnection implements Connection {
    public NullConnection() {
    }

    /**
     * Nothing is held, so it may be closed any number of times.
     */
    public final void close() {
    }
}
