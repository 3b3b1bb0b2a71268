/*
 * Exit screen that adds itself to the screen layers when built and lists the "quitNote" setting in
 * 8-character lines, or three default lines when that setting is absent. paint centres the lines
 * on a black screen above the soft keys, and handleKey ends the MIDlet on either soft key.
 */
package app.map;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

final public class QuitScreen implements Scene {

    public String[] lines;

    public QuitScreen() {
        String text = GameMain.getSetting("quitNote");

        // show suggested quit content
        if (text != null) {
            // Rounds up to whole lines of 8 characters: 20 characters make 3 lines, holding
            // characters 0-8, 8-16 and 16-20. An empty note gives no lines.
            int lineCount = (text.length() + 8 - 1)
                    / 8;

            lines = new String[lineCount];
            for (int i = 0; i < lines.length; i++) {
                // The last line takes whatever is left, which is 8 characters or fewer.
                if (i * 8 + 8 >= text.length()) {
                    lines[i] = text.substring(i * 8);
                    break;
                } else {
                    lines[i] = text.substring(i * 8,
                            i * 8 + 8);
                }
            }
        } // default texts
        else {
            lines = new String[3];
            lines[0] = "\u8bbf\u95ee\u624b\u673a\u6e38\u620f\u4e13\u4e1a\u7f51"
                    + "\u7ad9";
            lines[1] = "\u4e0b\u8f7d\u66f4\u591a\u514d\u8d39";
            lines[2] = "\u7cbe\u5f69\u6e38\u620f\u548c\u5b9e\u7528\u7a0b\u5e8f";
        }

        GameMain.screen.layers.addElement(this);
    }

    public final byte processMessages(Vector commands) {
        return 0;
    }

    public final void paint(Graphics g) {
        // clear the screen
        g.setClip(0, 0, GameMain.screenWidth, GameMain.screenHeight);
        g.setColor(0);
        g.fillRect(0, 0, GameMain.screenWidth, GameMain.screenHeight);

        g.setColor(0xffffff);
        // Starts half the lines, in whole lines, above the centre: with 3 lines the first sits one
        // font height above the middle.
        int oy = GameMain.screenHeight / 2 - (lines.length / 2
                * GameMain.fontHeight);

        for (int i = 0; i < lines.length; i++) {
            g.drawString(lines[i], GameMain.screenWidth / 2, oy,
                Graphics.TOP | Graphics.HCENTER);
            oy += GameMain.fontHeight;
        }

        GameMain.ui.drawSoftKeys(g, "\u786e\u5b9a",
                "\u53d6\u6d88",
                false);
    }

    public final int handleKey(int key) {
        // Key -6 sends a platform request and then exits, also when that throws. Key -7 exits
        // directly. Every key returns -1000.
        if (key == -6) {
            try {
                GameMain.midlet.platformRequest("http://portal.example/td/cexithz.jsp?ver="
                        + GameMain.ui.getVersion(null));
            } catch (Exception ex) {
            }
            GameMain.midlet.notifyDestroyed();
        } else if (key == -7) {
            GameMain.midlet.notifyDestroyed();
        }
        return -1000;
    }
}
