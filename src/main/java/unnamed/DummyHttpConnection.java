package unnamed;

import javax.microedition.io.Connection;

/**
 * Stands for a connection that needs no opening (addresses starting with "sms"); closing it does
 * nothing.
 */
public final class DummyHttpConnection implements Connection {
    public DummyHttpConnection() {
    }

    public final void close() {
    }
}
