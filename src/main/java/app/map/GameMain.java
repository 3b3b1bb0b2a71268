package app.map;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;
import java.util.Stack;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * The game's hub: its shared state, the outgoing and incoming queues, and (as the canvas) the main
 * loop. Every 150 ms it counts a frame, sends the outbox, gives the key to the popup, else the top
 * layer, then the current scene, lets the scene take its messages and shows what is left
 * (markup, private chat, local commands), and draws scene, layers, HUD and popup.
 * Strings sent with a leading \u001b come back into commandQueue instead of going to the server.
 */
public final class GameMain extends GameCanvas implements Runnable, CommandListener {

    public static int screenWidth;
    public static int screenHeight;
    public static Font font;
    public static int fontHeight;
    public static Graphics graphics;
    public static Random random = new Random();
    public static int frameCount;
    /** names over actors: 0 none, 1 names, 2 names and info, 3 only NPCs and self */
    public static int labelMode = 1;
    public static boolean hideOthers;
    public static int maxNpc = 30;
    /** the map takes no keys until the server answers */
    public static boolean busy;
    /** a direction key is held */
    public static boolean running;
    /** > 0 waiting for the server (the hourglass shows), -1 idle */
    public static int requestState = -1;
    public static boolean autoFight;
    public static String cidName;
    public static int cidSum;
    /** frames left to press '#' a second time for the chat history; -1 after it opened */
    public static int keyState;
    public static boolean mapReload;
    public static String pendingMap;
    public static byte[] mapData;
    public static Scene currentScene;
    /** incoming: Strings and binary records from the server and local loop-backs */
    public static Vector commandQueue = new Vector();
    /** outgoing command lines, sent as one frame per tick */
    public static Vector outbox = new Vector();
    /** commands re-queued by Back in battle */
    public static Stack commandStack = new Stack();
    /** index of the chosen connection (the cover's network menu) */
    public static int connectionMode;
    public static String statusText;
    public static int statusCode;
    /** markup names of the cells of the "icons" (16 px) and "sicons" (10 px) strips */
    public static String[] iconNames = {"0", "1", "2", "3", "x", ">", "<", "link", ":-)", "p", "f", "@22"};
    public static String[] smallIconNames = {"nb", "b"};
    /** images by name, loaded once */
    public static Hashtable images = new Hashtable();
    public static UI ui = new UI();
    public static HUD hud = new HUD();
    public static LayerManager screen = new LayerManager();
    public static Popup popup = new Popup();
    public static MIDlet midlet;

    private static Hashtable settings;
    private static String inputPrefix;
    private static GameMain canvas;
    private static final Command OK = new Command("确定", Command.OK, 1);
    private static final Command BACK = new Command("返回", Command.BACK, 1);
    /**
     * -1000 means no key. keyPressed overwrites it, so only the last key pressed between two ticks
     * is seen.
     */
    private int key = -1000;

    public GameMain(MIDlet owner) {
        super(false);
        this.setFullScreenMode(true);
        midlet = owner;
        canvas = this;
    }

    public void run() {
        screenWidth = this.getWidth();
        screenHeight = this.getHeight();
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
        fontHeight = font.getHeight();
        currentScene = new CharacterSelectScreen();
        while (midlet != null) {
            long start = System.currentTimeMillis();
            // The key is taken and reset before the tick, so a key pressed during the tick waits
            // for the next one.
            int k = this.key;
            this.key = -1000;
            // A failing tick or paint is printed, and the loop goes on with the next frame.
            try {
                tick(k);
                graphics = this.getGraphics();
                graphics.setFont(font);
                paintAll(graphics);
                this.flushGraphics();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Frames aim at 150 ms; a tick slower than 140 ms still sleeps 10 ms.
            long rest = 150 - (System.currentTimeMillis() - start);
            try {
                Thread.sleep(rest > 10 ? rest : 10);
            } catch (InterruptedException e) {
            }
        }
    }

    protected void keyPressed(int keyCode) {
        this.key = keyCode;
        int a = mapKey(keyCode);
        // running stays true until any key is released, not just the direction key.
        running = a == Canvas.UP || a == Canvas.LEFT || a == Canvas.RIGHT || a == Canvas.DOWN;
    }

    protected void keyReleased(int keyCode) {
        running = false;
    }

    /** One frame of the loop without drawing. */
    public static void tick(int key) {
        ++frameCount;
        if (keyState > 0) {
            --keyState;
        }
        Network.flush();
        // The popup, when shown, gets the key first, and then only the top layer does. Whatever
        // each returns goes on to the current scene.
        if (popup.pages.size() > 0) {
            key = popup.handleKey(key);
        } else if (screen.layers.size() > 0) {
            key = ((Scene) screen.layers.lastElement()).handleKey(key);
        }
        if (key == Canvas.KEY_POUND) {
            // '#' twice opens the private chat history
            if (keyState > 0) {
                keyState = 0;
                screen.imMode = 2;
                if (!chat().showList()) {
                    screen.imMode = 0;
                }
            } else {
                keyState = 7;
            }
        }
        key = currentScene.handleKey(key);
        // The scene reads the queue first, then the layers from the top down until one returns
        // non-zero. The size is checked again each pass because a layer may change layers.
        byte result = currentScene.processMessages(commandQueue);
        for (int i = screen.layers.size() - 1; result == 0 && i >= 0 && i < screen.layers.size(); --i) {
            result = ((Scene) screen.layers.elementAt(i)).processMessages(commandQueue);
        }
        // The rest is shown and cleared only when nobody returned non-zero.
        if (result == 0) {
            route();
        }
    }

    // Shows what the scene left: markup, private chat and local commands; the battle keeps the
    // rest for the map after it. Binary records after a role was chosen mean the map has begun.
    private static void route() {
        boolean keep = currentScene instanceof BattleScreen;
        // State -2 (a role chosen): the first binary record switches to the map and leaves the
        // whole queue for it.
        if (currentScene instanceof CharacterSelectScreen && ((CharacterSelectScreen) currentScene).state == -2) {
            for (int i = 0; i < commandQueue.size(); ++i) {
                if (commandQueue.elementAt(i) instanceof byte[]) {
                    currentScene = new MapCanvas();
                    return;
                }
            }
        }
        for (int i = 0; i < commandQueue.size(); ) {
            Object o = commandQueue.elementAt(i);
            // Parsed as (String && show) || !keep. Shown lines always go; outside battle
            // everything else goes too, and in battle only items not shown stay.
            if (o instanceof String && show((String) o) || !keep) {
                commandQueue.removeElementAt(i);
            } else {
                ++i;
            }
        }
    }

    private static boolean show(String s) {
        // Tested first: any line containing "(im:" goes to the chat, whatever its tag.
        if (s.indexOf("(im:") >= 0) {
            chat().parseMessage(s, false);
        } else if (s.startsWith("<pmg") || s.startsWith("<smg")) {
            popup.show(s);
        } else if (s.startsWith("<menu") || s.startsWith("<qmsg")) {
            screen.openPanel(s, true);
        } else if (s.startsWith("<msg")) {
            hud.addMessage(s);
        } else if (s.startsWith("<input")) {
            Display.getDisplay(midlet).setCurrent(inputBox(s));
        } else if (s.startsWith("<im")) {
            chat().handleCommand(s);
        } else if (s.startsWith("<setting")) {
            // The digit right after "<setting" (index 8); values outside 0-2 are ignored.
            int mode = s.charAt(8) - '0';
            if (mode >= 0 && mode < 3) {
                connectionMode = mode;
            }
        } else if (s.startsWith("<enter")) {
            // the borough command: log in to the game server with the saved account
            String usr = getSetting("usr");
            String pwd = getSetting("pwd");
            // A missing account or password goes as an empty string. The borough is the text after
            // "<enter" (6 characters), and requestState 1 shows the hourglass.
            Network.start(1, (usr == null ? "" : usr) + "\u001f" + (pwd == null ? "" : pwd) + "\u001e" + s.substring(6) + "\n");
            requestState = 1;
        } else {
            return false;
        }
        return true;
    }

    /** The private chat history, loaded on first use and again after it was deleted. */
    static ChatHandler chat() {
        // A null imCache (also after the history was deleted) makes a new handler.
        if (screen.imCache == null) {
            screen.imCache = new ChatHandler();
        }
        return (ChatHandler) screen.imCache;
    }

    /** <input(x:PFX)(N)>PROMPT[\u001dPREFILL] in the native text box; the answer is PFX + text. */
    static TextBox inputBox(String markup) {
        int gt = markup.indexOf('>');
        String body = markup.substring(gt + 1);
        String text = "";
        int cut = body.indexOf('\u001d');
        if (cut >= 0) {
            text = body.substring(cut + 1);
            body = body.substring(0, cut);
        }
        inputPrefix = "";
        int max = 32;
        // Only parentheses before the '>' are options. Example: <input(x:say )(20)>Hi gives the
        // prefix "say ", a maximum of 20, and the prompt "Hi"; with no number the maximum is 32.
        for (int p = markup.indexOf('('); p >= 0 && p < gt; p = markup.indexOf('(', p + 1)) {
            String a = markup.substring(p + 1, markup.indexOf(')', p));
            if (a.startsWith("x:")) {
                inputPrefix = a.substring(2);
            } else if (a.length() > 0 && a.charAt(0) >= '0' && a.charAt(0) <= '9') {
                max = Integer.parseInt(a);
            }
        }
        // The maximum never falls below the prefill's length, since TextBox rejects text longer
        // than its maximum.
        TextBox box = new TextBox(body, text, Math.max(max, text.length()), TextField.ANY);
        box.addCommand(OK);
        box.addCommand(BACK);
        // inputPrefix is static, so only the latest box's prefix is used.
        box.setCommandListener(canvas);
        return box;
    }

    public void commandAction(Command c, Displayable d) {
        // The canvas comes back first, whichever command was chosen.
        Display.getDisplay(midlet).setCurrent(this);
        answerInput((TextBox) d, c == OK);
    }

    /** OK answers PFX + text, Back answers PFX alone (empty input). */
    static void answerInput(TextBox box, boolean ok) {
        send(inputPrefix + (ok ? box.getString() : ""));
    }

    private static void paintAll(Graphics g) {
        ui.drawBackground(g);
        currentScene.paint(g);
        for (int i = 0; i < screen.layers.size(); ++i) {
            ((Scene) screen.layers.elementAt(i)).paint(g);
        }
        hud.paint(g);
        popup.paint(g);
        if (requestState > 0) {
            // The full-screen clip is restored first because scenes and the popup leave their own.
            // frameCount % 4 cycles icons 0-3.
            g.setClip(0, 0, screenWidth, screenHeight);
            ui.drawIcon(g, screenWidth - 18, 2, frameCount % 4);
        }
    }

    /** The game action of a key (1 up, 6 down, 2 left, 5 right, 8 fire); soft keys -6/-7 stay. */
    public static int mapKey(int keyCode) {
        switch (keyCode) {
            // Negative codes -1 to -5 and the digits 2, 8, 4, 6, 5 give the same actions; any
            // other key gives 0.
            case -1:
            case '2':
                return Canvas.UP;
            case -2:
            case '8':
                return Canvas.DOWN;
            case -3:
            case '4':
                return Canvas.LEFT;
            case -4:
            case '6':
                return Canvas.RIGHT;
            case -5:
            case '5':
                return Canvas.FIRE;
            case -6:
            case -7:
                return keyCode;
            default:
                return 0;
        }
    }

    /** Sends a command line; one starting with \u001b comes back locally without it. */
    public static void send(String cmd) {
        if (cmd.startsWith("\u001b")) {
            commandQueue.addElement(cmd.substring(1));
        } else {
            outbox.addElement(cmd);
        }
    }

    /** Back in battle re-queues the newest command posted here. */
    public static void postCommand(String cmd, char mode) {
        commandStack.push(cmd);
    }

    public static void drawText(Graphics g, int x, int y, String s, int rgb) {
        // The clip is reset to the full screen for every string, so a caller's clip does not
        // survive this call.
        g.setClip(0, 0, screenWidth, screenHeight);
        g.setColor(rgb);
        g.drawString(s, x, y, Graphics.TOP | Graphics.LEFT);
    }

    /** Text with a one-pixel outline: black around light text, white around black. */
    public static void drawOutlined(Graphics g, int x, int y, String s, int rgb) {
        // Four offset copies go down in the edge colour, then the text on top. Only pure black (0)
        // gets a white edge.
        int edge = rgb == 0 ? 0xFFFFFF : 0;
        drawText(g, x - 1, y, s, edge);
        drawText(g, x + 1, y, s, edge);
        drawText(g, x, y - 1, s, edge);
        drawText(g, x, y + 1, s, edge);
        drawText(g, x, y, s, rgb);
    }

    public static void drawSelection(Graphics g, int x, int y, int w, int rgb) {
        g.setColor(rgb);
        g.fillRect(x, y, w, fontHeight + 1);
    }

    /** A map shipped with the suite ("/" + name), or null. */
    public static byte[] readMap(String name) {
        return loadResource("/" + name);
    }

    public static void clearMapCache() {
        pendingMap = null;
        mapData = null;
    }

    /** "/" + name + ".png", kept in images. */
    public static Image loadImage(String name) {
        Image img = (Image) images.get(name);
        if (img == null) {
            try {
                img = Image.createImage("/" + name + ".png");
                // Only loaded images are kept, so a missing one is tried again and gives null on
                // each call.
                images.put(name, img);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return img;
    }

    /** The whole resource, or null. */
    public static byte[] loadResource(String path) {
        try {
            InputStream in = GameMain.class.getResourceAsStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[256];
            int n;
            // A missing resource gives null from getResourceAsStream; the read then throws, and
            // the catch returns null.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    /** A saved setting (record store "set"), else the JAD property of that name. */
    public static String getSetting(String key) {
        // Loaded once, as UTF key/value pairs from record 1 of "set". A failure leaves the table
        // empty, so every lookup falls to the JAD.
        if (settings == null) {
            settings = new Hashtable();
            try {
                RecordStore rs = RecordStore.openRecordStore("set", true);
                if (rs.getNumRecords() > 0) {
                    DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
                    while (in.available() > 0) {
                        settings.put(in.readUTF(), in.readUTF());
                    }
                }
                rs.closeRecordStore();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String value = (String) settings.get(key);
        // A saved value hides the JAD property of the same name.
        if (value == null && midlet != null) {
            value = midlet.getAppProperty(key);
        }
        return value;
    }

    public static void putSetting(String key, String value) {
        // The table is loaded before adding, so the rewrite keeps the other keys.
        getSetting(key);
        settings.put(key, value);
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            for (Enumeration e = settings.keys(); e.hasMoreElements(); ) {
                String k = (String) e.nextElement();
                out.writeUTF(k);
                out.writeUTF((String) settings.get(k));
            }
            byte[] data = bytes.toByteArray();
            RecordStore rs = RecordStore.openRecordStore("set", true);
            // The whole table replaces record 1 on every call.
            if (rs.getNumRecords() > 0) {
                rs.setRecord(1, data, 0, data.length);
            } else {
                rs.addRecord(data, 0, data.length);
            }
            rs.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
