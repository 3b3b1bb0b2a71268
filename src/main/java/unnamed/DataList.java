/*
 * Holds one process-wide list of strings read from a bundled resource. loadEntries XOR-decodes the
 * bytes and splits them into UTF-8 lines. getEntry and indexOfEntry read that list afterwards.
 * cinitclone resets it to an empty Vector, and clears sets it to null, so lookups after clears
 * throw until the list is set again.
 */
package unnamed;

import cn.mitabex.chatbot.Utils;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

public final class DataList {
    private static Vector entries;

    static {
        Static.regClass(46);
        cinitclone();
    }

    public static void cinitclone() {
        entries = new Vector();
    }

    public static String getEntry(int idx) {
        return entries.elementAt(idx).toString();
    }

    public static void loadEntries() {
        byte[] data = Utils.readResource("/data/list.dat");
        // The key is the data length cast to a byte, so only its low 8 bits count; for example,
        // 300 bytes gives key 44.
        Utils.xorDecode(data, (byte) data.length);
        int pos = 0;
        Vector result = new Vector();
        // one entry per '\n'-terminated line; the list is taken over at the first empty line
        while (pos < data.length) {
            int end;
            for (end = pos; end < data.length; end++) {
                if (data[end] == 0xA) break;
            }
            if (end == pos) {
                entries = result;
                return;
            }
            byte[] buf = new byte[end - pos];
            System.arraycopy(data, pos, buf, 0, buf.length);
            try {
                result.addElement(new String(buf, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                return;
            }
            pos = end + 1;
        }
    }

    public static int indexOfEntry(String s) {
        return entries.indexOf(s);
    }

    public static void clears() {
        entries = null;
    }
}
