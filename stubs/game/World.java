/*
 * Stand-in for the game server (not a rebuilt game): one world of the stand-in answers one client's
 * login line and each command line that it decodes from the client's frames.
 */
package stubs.game;

import java.io.IOException;

public interface World {

    /** the raw (unframed) login line the client sent first after connecting */
    void login(String line, Reply out) throws IOException;

    /** one command line decoded from a client frame */
    void command(String line, Reply out) throws IOException;
}
