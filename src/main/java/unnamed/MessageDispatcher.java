package unnamed;

import cn.mitabex.chatbot.Mitabex;
import cn.mitabex.chatbot.Utils;

import java.util.Calendar;
import java.util.Vector;

/**
 * Turns the server's text lines and records into ServerListener callbacks for every listener. Lines are
 * gathered by onServerMessage and handled in processMessages, which ends with onRefresh. A listener
 * that throws is skipped for that call only; the others still get it.
 *
 * Lines (below, "|" stands for the field separator 0x1D and "^" for the list separator 0x1E):
 * <r>login ROLE -> onStart (selectedRole = ROLE); <r>bye TEXT -> onText, onFinish;
 * <room>NAME -> onWarning; <r>npc ID:INFO -> onNpcInfo; <menu>TEXT|TITLE|OPT1^OPT2 -> onPromptDetail
 * (an option is NAME, or NAME~FLAGS'|'EXTRAS: "~" is 0x1F, '|' the plain character, always there;
 * FLAGS are MessageAction's letters, EXTRAS ';'-separated "[x]label"; the shell shows the NAMEs, and
 * the flag or extra x of option i sends "<i+1> x", an option without flags "<i+1>"; listeners get
 * whole options, so tasks find names with indexOf; e.g. 孟缺德~hiab'|' or 论语~nm'|'[0]使用);
 * <notice>TEXT -> onNotice; <r>combat N starts and <r>endfight (onReset) ends a fight;
 * <r>act AUTO(0/1) TEXT -> onTable; <r>cnt -> onIdle;
 * <r>busy -> onDone; <r>free -> onPause; <r>rest 0/1 -> onFlag; <r>kill ID -> onLevel;
 * <r>code N -> onCode; <r>count A B -> onCounter; <r>state HP MP [PETHP PETMP] [DELAY] -> setClient;
 * <pm>CHANNEL|SENDER|TEXT -> onChatState; <sys>TEXT -> onChatLine; <lines>A|B.. -> onLines;
 * <pair>A|B -> onPair; <lp>A1^A2|B1^B2 -> onLinePair; <g>, <h>, <i>TEXT -> onTextRequest/onExitText/onExitUrl;
 * anything else -> onText. Records: tag 127 -> onShorts, tag 126 "wgpic" -> onEntry, tag 124 (a list
 * of id and name entries) -> onRawData; the lists named "selspl" and "f_skill" are the player's and
 * the pet's skills, any other is map destinations under the map path given as its name.
 * Experience: <sys>你得到N点经验 and <sys>宠物得到N点经验 add N to 统计信息 (Mitabex.onChatLine).
 */
public final class MessageDispatcher {
    /**
     * addListener does not check for duplicates; a listener added twice gets every event twice.
     */
    private Vector listeners = new Vector();
    private Vector lines = new Vector();
    /**
     * Set by "combat" and cleared by "endfight"; it is only passed on to onTable.
     */
    private boolean inCombat = false;

    public MessageDispatcher(Vector vector) {
        // Copied, so a Vector reused for a later connection never collects old listeners.
        for (int i = 0; vector != null && i < vector.size(); i++) {
            listeners.addElement(vector.elementAt(i));
        }
    }

    public final void addListener(ServerListener listener) {
        listeners.addElement(listener);
    }

    public final void onServerMessage(String line) {
        // Only queues the line; nothing reaches listeners until processMessages.
        lines.addElement(line);
    }

    public final void notifyShorts(short[] ids) {
        fire(21, ids, null, null, null);
    }

    public final void notifyObject(PixelImage image) {
        fire(2, image, null, null, null);
    }

    public final void notifyPacket(String name, int[] keys, String[] names, byte[] raw) {
        fire(27, name, keys, names, raw);
    }

    /** tells every listener the link is gone */
    final void finish() {
        fire(14, null, null, null, null);
    }

    public final void processMessages() {
        // Lines are handled oldest first. A line queued while a batch is running is handled in the
        // same call, because the loop re-checks the queue.
        while (!lines.isEmpty()) {
            String line = (String) lines.elementAt(0);
            lines.removeElementAt(0);
            try {
                dispatch(line);
            } catch (RuntimeException e) {
                // a malformed line (e.g. a bad number) is dropped, the rest of the batch still goes out
                e.printStackTrace();
            }
        }
        // onRefresh fires once per call, even when the queue was empty.
        fire(22, null, null, null, null);
    }

    private void dispatch(String line) {
        String body;
        if (line.startsWith("<r>")) {
            body = line.substring(3);
            // word is the text before the first space and arg the trimmed rest. For example,
            // "<r>count 3 7" gives "count" and "3 7", and "<r>cnt" gives "cnt" and "".
            String word = body.indexOf(' ') < 0 ? body : body.substring(0, body.indexOf(' '));
            String arg = body.substring(word.length()).trim();
            if ("login".equals(word)) {
                Mitabex.selectedRole = arg;
                fire(0, null, null, null, null);
            } else if ("bye".equals(word)) {
                // The text is sent before onFinish, so listeners can show it before they shut
                // down.
                fire(6, arg, null, null, null);
                fire(14, null, null, null, null);
            } else if ("npc".equals(word) && arg.indexOf(':') > 0) {
                fire(19, new Integer(Integer.parseInt(arg.substring(0, arg.indexOf(':')))), arg.substring(arg.indexOf(':') + 1), null, null);
            } else if ("combat".equals(word)) {
                // No event is sent, and N is not read.
                inCombat = true;
            } else if ("endfight".equals(word)) {
                inCombat = false;
                fire(10, null, null, null, null);
            } else if ("act".equals(word)) {
                // AUTO is true only when arg starts with "1". TEXT starts at index 2, so "1 x"
                // gives "x" and a bare "1" gives null. The Vector is always new and empty.
                fire(13, new Vector(), arg.startsWith("1") ? Boolean.TRUE : Boolean.FALSE, inCombat ? Boolean.TRUE : Boolean.FALSE, arg.length() > 2 ? arg.substring(2) : null);
            } else if ("cnt".equals(word)) {
                fire(5, null, null, null, null);
            } else if ("busy".equals(word)) {
                fire(26, null, null, null, null);
            } else if ("free".equals(word)) {
                fire(29, null, null, null, null);
            } else if ("rest".equals(word)) {
                // Only exactly "1" counts as true.
                fire(23, "1".equals(arg) ? Boolean.TRUE : Boolean.FALSE, null, null, null);
            } else if ("kill".equals(word)) {
                // A non-numeric argument throws. processMessages then drops the line, and no
                // onText is sent for it.
                fire(24, new Integer(Integer.parseInt(arg)), null, null, null);
            } else if ("code".equals(word)) {
                fire(7, new Integer(Integer.parseInt(arg)), null, null, null);
            } else if ("count".equals(word)) {
                String[] n = Utils.split(arg, " ");
                // If the split gives fewer than two fields, the index throws and the line is
                // dropped.
                fire(18, new Integer(Integer.parseInt(n[0])), new Integer(Integer.parseInt(n[1])), null, null);
            } else if ("state".equals(word)) {
                fire(12, toClient(Utils.split(arg, " ")), null, null, null);
            } else {
                // An unknown <r> word passes the whole line, "<r>" included, to onText.
                fire(6, line, null, null, null);
            }
        } else if (line.startsWith("<room>")) {
            fire(4, line.substring(6), null, null, null);
        } else if (line.startsWith("<menu>")) {
            String[] f = Utils.split(line.substring(6), "\u001d");
            // A missing title becomes "" and missing options become an empty array.
            fire(15, f[0], f.length > 1 ? f[1] : "", f.length > 2 ? Utils.split(f[2], "\u001e") : new String[0], null);
        } else if (line.startsWith("<notice>")) {
            fire(9, line.substring(8), null, null, null);
        } else if (line.startsWith("<pm>")) {
            String[] f = Utils.split(line.substring(4), "\u001d");
            ChatMessage m = new ChatMessage();
            m.setChannel(f[0]);
            // With a single field, the channel doubles as the sender. The time is the moment of
            // dispatch.
            m.setSender(f.length > 1 ? f[1] : f[0]);
            m.setText(f.length > 2 ? f[2] : "");
            m.setTime(Calendar.getInstance());
            fire(8, m, null, null, null);
        } else if (line.startsWith("<sys>")) {
            fire(25, line.substring(5), null, null, null);
        } else if (line.startsWith("<lines>")) {
            fire(1, Utils.split(line.substring(7), "\u001d"), null, null, null);
        } else if (line.startsWith("<pair>")) {
            String[] f = Utils.split(line.substring(6), "\u001d");
            fire(11, f[0], f.length > 1 ? f[1] : "", null, null);
        } else if (line.startsWith("<lp>")) {
            String[] f = Utils.split(line.substring(4), "\u001d");
            fire(17, Utils.split(f[0], "\u001e"), Utils.split(f.length > 1 ? f[1] : "", "\u001e"), null, null);
        } else if (line.startsWith("<g>")) {
            fire(3, line.substring(3), null, null, null);
        } else if (line.startsWith("<h>")) {
            fire(20, line.substring(3), null, null, null);
        } else if (line.startsWith("<i>")) {
            fire(28, line.substring(3), null, null, null);
        } else {
            // Lines with no known prefix reach onText unchanged.
            fire(6, line, null, null, null);
        }
    }

    /** HP MP [PETHP PETMP] [DELAY]: the player (and pet) of the new client state */
    private static BattleActions toClient(String[] n) {
        BattleActions client = new BattleActions();
        CharacterStatus self = new CharacterStatus(Integer.parseInt(n[0]), Integer.parseInt(n[1]));
        // For example, "100 50" gives the player only; "100 50 7" adds delay 7; "100 50 80 40"
        // adds the pet; "100 50 80 40 7" gives both plus delay 7.
        if (n.length >= 4) {
            self.setNext(new CharacterStatus(Integer.parseInt(n[2]), Integer.parseInt(n[3])));
        }
        client.addCharacter(self);
        // An odd count of 3 or 5 means the last number is the delay.
        if (n.length == 3 || n.length == 5) {
            client.setDelayFactor(Integer.parseInt(n[n.length - 1]));
        }
        return client;
    }

    /**
     * A code with no case sends nothing. Wrong argument types surface as ClassCastException and
     * are caught per listener.
     */
    private void fire(int event, Object a, Object b, Object c, Object d) {
        for (int i = 0; i < listeners.size(); i++) {
            ServerListener p = (ServerListener) listeners.elementAt(i);
            try {
                switch (event) {
                    case 0: p.onStart(); break;
                    case 1: p.onLines((String[]) a); break;
                    case 2: p.onEntry((PixelImage) a); break;
                    case 3: p.onTextRequest((String) a); break;
                    case 4: p.onWarning((String) a); break;
                    case 5: p.onIdle(); break;
                    case 6: p.onText((String) a); break;
                    case 7: p.onCode(((Integer) a).intValue()); break;
                    case 8: p.onChatState((ChatMessage) a); break;
                    case 9: p.onNotice((String) a); break;
                    case 10: p.onReset(); break;
                    case 11: p.onPair((String) a, (String) b); break;
                    case 12: p.setClient((BattleActions) a); break;
                    case 13: p.onTable((Vector) a, (Boolean) b, ((Boolean) c).booleanValue(), (String) d); break;
                    case 14: p.onFinish(); break;
                    case 15: p.onPromptDetail((String) a, (String) b, (String[]) c); break;
                    case 17: p.onLinePair((String[]) a, (String[]) b); break;
                    case 18: p.onCounter(((Integer) a).intValue(), ((Integer) b).intValue()); break;
                    case 19: p.onNpcInfo(((Integer) a).intValue(), (String) b); break;
                    case 20: p.onExitText((String) a); break;
                    case 21: p.onShorts((short[]) a); break;
                    case 22: p.onRefresh(); break;
                    case 23: p.onFlag(((Boolean) a).booleanValue()); break;
                    case 24: p.onLevel(((Integer) a).intValue()); break;
                    case 25: p.onChatLine((String) a); break;
                    case 26: p.onDone(); break;
                    case 27: p.onRawData((String) a, (int[]) b, (String[]) c, (byte[]) d); break;
                    case 28: p.onExitUrl((String) a); break;
                    case 29: p.onPause(); break;
                }
            } catch (Exception e) {
                // One listener's error must not keep the event from the others.
                e.printStackTrace();
            }
        }
    }
}
