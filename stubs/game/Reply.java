/*
 * Stand-in for the game server: what a World answers through. Lines and records are gathered
 * and sent to the client as one server frame on flush().
 */
package stubs.game;

import java.io.IOException;

public interface Reply {

    /** adds one text line (without its '\n') to the frame being built */
    void line(String text);

    /** adds one binary record (tagged, as Utils.parseFrames or MapCanvas.handlePacket reads it) */
    void record(byte[] data);

    /** sends what was gathered as one frame; nothing when empty */
    void flush() throws IOException;
}
