package app.map;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The game client's MIDlet: shows the hub's canvas and runs its main loop. JAD property
 * Game-Host ("host:port") is the game server; "borough" is the command that logs in (<enter...).
 */
public final class GameMIDlet extends MIDlet {

    protected void startApp() {
        // startApp can run again after a pause; the canvas and loop thread are made only while
        // midlet is unset.
        if (GameMain.midlet == null) {
            GameMain canvas = new GameMain(this);
            Display.getDisplay(this).setCurrent(canvas);
            new Thread(canvas).start();
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        // Clearing midlet ends the loop in GameMain.run after its current frame.
        GameMain.midlet = null;
    }
}
