/*
 * Static helpers shared by the client: text cleanup and formatting, splitting, resource loading,
 * XOR decoding and clipped drawing of the icon sheet, parsing of received byte buffers, and
 * one-shot delayed tasks on a shared Timer. The static block runs cinitclone when the class loads,
 * so the caches start empty and schedule has a timer. Both reset methods empty the icon caches,
 * which refill lazily on the next draw. parseFrames hands text lines, id arrays, images and text
 * blocks to the given MessageDispatcher. It calls processMessages only if at least one text line
 * was dispatched.
 */
package cn.mitabex.chatbot;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Static;
import unnamed.Item;
import unnamed.BorderPanelLayout;
import unnamed.PixelImage;
import unnamed.Size;
import unnamed.MessageDispatcher;
import unnamed.Component;
import unnamed.Painter;
import unnamed.Panel;

public final class Utils {
    /**
     * Icon sheet decoded for Painter drawing. It is null until drawIcon first needs it, and both
     * reset methods set it back to null.
     */
    private static PixelImage iconSprite;
    /**
     * The same sheet decoded as an lcdui Image for drawIconToGraphics, cached separately because
     * the two drawing paths take different image types.
     */
    private static Image iconImage;
    /**
     * Last table of four-byte records copied out of a tag-127 frame by parseFrames.
     */
    private static byte[] doorTable;
    /**
     * Single Timer behind schedule. Every scheduled task runs on its one thread, one after
     * another, so a slow task delays the rest.
     */
    private static Timer timer;

    static {
        Static.regClass(9);
        cinitclone();
    }

    /**
     * Resets the caches and creates a fresh Timer, cancelling an old one. This must run again after
     * clears(), or schedule has no timer.
     */
    public static void cinitclone() {
        iconSprite = null;
        iconImage = null;
        doorTable = null;
        // Cancelling the old timer discards its pending tasks and ends its thread before the
        // replacement starts.
        if (timer != null)
            timer.cancel();
        timer = new Timer();
    }

    /**
     * Replaces each two-character sequence of backslash and n with a real newline, scanning left
     * to right. A null input returns null.
     */
    public static String normalizeNewlines(String text) {
        if (text == null) {
            return null;
        }
        StringBuffer buffer = new StringBuffer();
        int idx;
        while ((idx = text.indexOf("\\n")) != -1) {
            buffer.append(text.substring(0, idx)).append("\n");
            text = text.substring(idx + 2);
        }
        buffer.append(text);
        return buffer.toString();
    }

    /**
     * Calendar.MONTH counts from zero, hence the +1. Fields are not zero-padded, so a minute value
     * of 5 prints as 5, not 05.
     */
    public static String formatDateTime(Calendar cal) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(cal.get(Calendar.MONTH) + 1).append("-");
        buffer.append(cal.get(Calendar.DAY_OF_MONTH)).append(" ");
        buffer.append(cal.get(Calendar.HOUR_OF_DAY)).append(":");
        buffer.append(cal.get(Calendar.MINUTE)).append(":");
        buffer.append(cal.get(Calendar.SECOND));
        return buffer.toString();
    }

    /**
     * Lays out a text label on the West side, widened to at least 50, with body filling the
     * Center.
     */
    public static Panel buildPanel(String text, Component body, int align) {
        Panel panel = new Panel(new BorderPanelLayout());
        Component label = new Item(text);
        Size size = label.getPreferredSize();
        size.setWidth(Math.max(size.getWidth(), 50));
        label.setPreferredSize(size);
        label.getStyle().setTransparency(100, false);
        panel.addWithConstraint("West", label);
        panel.addWithConstraint("Center", body);
        return panel;
    }

    // Icons are 16x16 cells on a sheet nine cells wide.
    public static final void drawIcon(Painter g, int x, int y, int num) {
        // The sheet is loaded and decoded once. The XOR key is the resource length cast to a byte,
        // so a 300-byte file uses key 44.
        if (iconSprite == null) {
            byte[] raw = readResource(new StringBuffer().append("/data/").append("ico").append(".dat").toString());
            xorDecode(raw, (byte) raw.length);
            iconSprite = PixelImage.fromBytes(raw, 0, raw.length);
        }
        int clipH = g.getClipHeight();
        int clipW = g.getClipWidth();
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        // Clips to one 16x16 cell and shifts the whole sheet so that cell lands at (x, y). For num
        // 11 the cell is column 2, row 1, so the sheet is drawn at (x-32, y-16).
        g.setClip(x, y, 16, 16);
        g.drawImage(iconSprite, x - (num % 9 << 4), y - (num / 9 << 4));
        // Restores the caller's clip so later drawing is not confined to the cell.
        g.setClip(clipX, clipY, clipW, clipH);
    }

    /**
     * Same cell arithmetic as drawIcon, but on an lcdui Graphics with the separately cached Image.
     */
    public static final void drawIconToGraphics(Graphics g, int x, int y, int num) {
        if (iconImage == null) {
            byte[] raw = readResource(new StringBuffer().append("/data/").append("ico").append(".dat").toString());
            xorDecode(raw, (byte) raw.length);
            iconImage = Image.createImage(raw, 0, raw.length);
        }
        int clipH = g.getClipHeight();
        int clipW = g.getClipWidth();
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        g.setClip(x, y, 16, 16);
        // The sheet is anchored at its top-left corner.
        g.drawImage(iconImage, x - (num % 9 << 4), y - (num / 9 << 4), Graphics.TOP | Graphics.LEFT);
        g.setClip(clipX, clipY, clipW, clipH);
    }

    /**
     * Reads the whole resource through the Mitabex class in 128-byte chunks. Any exception,
     * including a missing resource, prints a trace and returns null. Callers therefore get either
     * the complete bytes or null.
     */
    public static byte[] readResource(String path) {
        InputStream is = null;
        try {
            byte[] buf = new byte[128];
            is = Mitabex.getInstance().getClass().getResourceAsStream(path);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int n;
            while ((n = is.read(buf)) != -1) {
                baos.write(buf, 0, n);
            }
            return baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream is closed on every path, including the failure path.
            try {
                if (is != null)
                    is.close();
            } catch (Exception e) {
                // a failed close is ignored
            }
        }
    }

    /**
     * Returns every piece between occurrences of delim and keeps empty pieces, so the result
     * always has at least one element. "buy;sell" gives buy and sell, "a;" gives a and an empty
     * string, and an empty input gives one empty string.
     */
    public static String[] split(String input, String delim) {
        Vector v = new Vector();
        int idx;
        while ((idx = input.indexOf(delim)) >= 0) {
            v.addElement(input.substring(0, idx));
            input = input.substring(idx + delim.length());
        }
        v.addElement(input);
        String[] result = new String[v.size()];
        if (v.size() > 0) {
            for (int i = 0; i < v.size(); i++) {
                result[i] = (String) v.elementAt(i);
            }
            return result;
        }
        return result;
    }

    /**
     * Reads bytes 4 and 5 as a little-endian 16-bit value and XORs it with 0xA5A5, so d must hold
     * at least six bytes. Bytes 0x01, 0x02 give 0x0201 ^ 0xA5A5 = 0xA7A4.
     */
    public static int decodeHeaderKey(byte[] d) {
        int key = (d[4] & 0xFF) + ((d[5] & 0xFF) << 8);
        return key ^ 0xA5A5;
    }

    // Undoes the chained XOR: each byte was XORed with its predecessor, the first with the key.
    public static void xorDecode(byte[] d, byte key) {
        // Walking from the end means each byte is XORed with its predecessor while that
        // predecessor is still encoded; a forward walk would use bytes already decoded. For an
        // empty array, both the loop and the key step are skipped.
        for (int i = d.length - 1; i > 0; i--) {
            int prev = i - 1;
            d[i] ^= d[prev];
        }
        if (d.length > 0) {
            d[0] ^= key;
        }
    }

    /**
     * Decodes as UTF-8 and falls back to the platform default charset if that encoding is
     * unavailable.
     */
    private static String bytesToString(byte[] d) {
        try {
            return new String(d, "UTF-8");
        } catch (Exception e) {
            return new String(d);
        }
    }

    // Text lines end in '\n'; binary frames are tagged by the third byte (127..124), anything else is length-prefixed.
    public static void parseFrames(byte[] data, MessageDispatcher dispatcher) {
        // Set only when a text line is dispatched; it decides whether processMessages runs at the
        // end.
        boolean hasNotified = false;
        int pos = 0;
        int len = 0;
        // Stopping two bytes short keeps data[pos + 2], the tag byte, in range. A frame that is
        // truncated or fails a length check ends the whole parse, and no bytes after it are read.
        while (pos < data.length - 2) {
            if (data[pos] < 0 || data[pos] > 8) {
                int lineEnd = pos;
                while (lineEnd < data.length) {
                    if (data[lineEnd] != 10) {
                        lineEnd++;
                        continue;
                    }
                    // A line whose first byte lies in -64..-17 is always dispatched. Any other
                    // line is dispatched only when its first byte is above 8, so lines starting
                    // with the remaining negative values are passed over. The newline itself is
                    // never part of the line.
                    if (data[pos] > -17 || data[pos] < -64) {
                        if (data[pos] > 8) {
                            if (!hasNotified) {
                                hasNotified = true;
                            }
                            len = lineEnd - pos;
                            byte[] lineBytes = new byte[len];
                            System.arraycopy(data, pos, lineBytes, 0, lineBytes.length);
                            dispatcher.onServerMessage(bytesToString(lineBytes));
                        }
                    } else {
                        if (!hasNotified) {
                            hasNotified = true;
                        }
                        len = lineEnd - pos;
                        byte[] lineBytes = new byte[len];
                        System.arraycopy(data, pos, lineBytes, 0, lineBytes.length);
                        dispatcher.onServerMessage(bytesToString(lineBytes));
                    }
                    pos = lineEnd + 1;
                    break;
                }
                // With no newline before the end, the unfinished line is left unparsed and parsing
                // stops.
                if (lineEnd >= data.length) {
                    break;
                }
                continue;
            }
            // Tag 127: a zero-terminated name starts at pos+3, the two bytes after the terminator
            // hold a little-endian length, and the payload follows.
            if (data[pos + 2] == 127) {
                int nameEnd = pos + 3;
                while (nameEnd < data.length && data[nameEnd] != 0) {
                    nameEnd++;
                }
                if (nameEnd + 3 > data.length) {
                    break;
                }
                byte[] nameBytes = new byte[nameEnd - (pos + 3)];
                System.arraycopy(data, pos + 3, nameBytes, 0, nameBytes.length);
                len = (data[nameEnd + 1] & 0xFF) + ((data[nameEnd + 2] & 0xFF) << 8);
                // At least 18 bytes are needed so that the count at offset 14 and the table offset
                // at 16..17 exist.
                if (len < 0x12 || len > data.length - (nameEnd + 3)) {
                    break;
                }
                byte[] blob = new byte[len];
                System.arraycopy(data, nameEnd + 3, blob, 0, blob.length);
                int count = blob[0xe] & 0xFF;
                int tableOffset = (blob[0x10] & 0xFF) + ((blob[0x11] & 0xFF) << 8);
                if (tableOffset + (count << 2) > blob.length) {
                    break;
                }
                // Keeps the table and takes an id from bytes 2..3 of each record. With tableOffset
                // 20 and count 2, the ids come from payload bytes 22..23 and 26..27.
                doorTable = new byte[count << 2];
                System.arraycopy(blob, tableOffset, doorTable, 0, doorTable.length);
                short[] ids = new short[count];
                for (int i = 0; i < count; i++) {
                    ids[i] = (short) ((doorTable[(i << 2) + 2] & 0xFF) + ((doorTable[(i << 2) + 3] & 0xFF) << 8));
                }
                dispatcher.notifyShorts(ids);
                pos = nameEnd + 3 + len;
            } else if (data[pos + 2] == 126) {
                int nameEnd = pos + 3;
                while (nameEnd < data.length && data[nameEnd] != 0) {
                    nameEnd++;
                }
                // A one-byte name moves pos onto its terminator without reading a length.
                if (nameEnd == pos + 3 + 1) {
                    pos = nameEnd;
                } else {
                    if (nameEnd + 3 > data.length) {
                        break;
                    }
                    byte[] nameBytes = new byte[nameEnd - (pos + 3)];
                    System.arraycopy(data, pos + 3, nameBytes, 0, nameBytes.length);
                    String name = bytesToString(nameBytes);
                    len = (data[nameEnd + 1] & 0xFF) + ((data[nameEnd + 2] & 0xFF) << 8);
                    if (len > data.length - (nameEnd + 3)) {
                        break;
                    }
                    if ("wgpic".equals(name)) {
                        dispatcher.notifyObject(PixelImage.fromBytes(data, nameEnd + 3, len));
                    }
                    pos = nameEnd + 3 + len;
                }
            } else if (data[pos + 2] == 125) {
                int bpos = pos + 3;
                byte count = data[bpos];
                bpos++;
                for (int i = 0; i < count; i++) {
                    if (bpos + 4 > data.length) {
                        // A truncated record moves bpos to the end of the data, which finishes the
                        // outer loop.
                        bpos = data.length;
                        break;
                    }
                    len = (data[bpos] & 0xFF) + ((data[bpos + 1] & 0xFF) << 8);
                    if (len > data.length - (bpos + 4)) {
                        bpos = data.length;
                        break;
                    }
                    byte[] blob = new byte[len];
                    System.arraycopy(data, bpos + 4, blob, 0, blob.length);
                    bpos += len + 4;
                }
                pos = bpos;
            } else if (data[pos + 2] == 124) {
                int nameEnd = pos + 3;
                while (nameEnd < data.length && data[nameEnd] != 0) {
                    nameEnd++;
                }
                if (nameEnd + 9 > data.length) {
                    break;
                }
                byte[] nameBytes = new byte[nameEnd - (pos + 3)];
                System.arraycopy(data, pos + 3, nameBytes, 0, nameBytes.length);
                String name = bytesToString(nameBytes);
                len = (data[nameEnd + 7] & 0xFF) + ((data[nameEnd + 8] & 0xFF) << 8);
                // A length of at least 4 lets parseTextBlock read its two count bytes at offsets 2
                // and 3.
                if (len < 4 || len > data.length - (nameEnd + 9)) {
                    break;
                }
                byte[] blob = new byte[len];
                System.arraycopy(data, nameEnd + 9, blob, 0, blob.length);
                parseTextBlock(blob, name, dispatcher);
                pos = nameEnd + 9 + len;
            } else {
                // Any other tag: the first two bytes are a big-endian length, plus 2 for the
                // prefix itself, so bytes 0x01 0x04 span 260 + 2 = 262 bytes. The first byte is
                // 0..8 in this branch, so the shift never goes negative.
                len = (data[pos] << 8) + (data[pos + 1] & 0xFF) + 2;
                if (pos + len > data.length) {
                    break;
                }
                byte[] block = new byte[len];
                System.arraycopy(data, pos, block, 0, block.length);
                pos += len;
            }
        }
        if (hasNotified) {
            dispatcher.processMessages();
        }
    }

    /**
     * Byte 2 is the entry count and byte 3 the index count. A zero-terminated header string starts
     * at offset 4, and each entry that follows is four bytes plus a zero-terminated UTF-8 name.
     */
    private static void parseTextBlock(byte[] data, String name, MessageDispatcher dispatcher) {
        int entryCount = data[2] & 0xFF;
        int indexCount = data[3] & 0xFF;
        byte[] entriesRaw = new byte[entryCount * 6];
        String[] entryNames = new String[entryCount];
        byte[] indices = new byte[indexCount << 2];
        // Truncated input throws inside this try. The arrays keep what was filled so far (null
        // names, zero bytes), and the packet is still sent with them.
        try {
            int pos = 4;
            int nameEnd = pos;
            while (nameEnd < data.length) {
                if (data[nameEnd] != 0) {
                    nameEnd++;
                    continue;
                }
                byte[] header = new byte[nameEnd - pos];
                System.arraycopy(data, pos, header, 0, header.length);
                new String(header, "UTF-8");
                pos = nameEnd + 1;
                break;
            }
            for (int i = 0; i < entryCount; i++) {
                // Byte 0 gives its low nibble then its high nibble, and byte 1 its high then its
                // low, so 0x21 0x43 become 1, 2, 4, 3. The last two bytes are copied as they are.
                entriesRaw[i * 6] = (byte) (data[pos] & 0xF);
                entriesRaw[i * 6 + 1] = (byte) ((data[pos] >> 4) & 0xF);
                entriesRaw[i * 6 + 2] = (byte) ((data[pos + 1] >> 4) & 0xF);
                entriesRaw[i * 6 + 3] = (byte) (data[pos + 1] & 0xF);
                entriesRaw[i * 6 + 4] = data[pos + 2];
                entriesRaw[i * 6 + 5] = data[pos + 3];
                pos += 4;
                nameEnd = pos;
                while (nameEnd < data.length) {
                    if (data[nameEnd] != 0) {
                        nameEnd++;
                        continue;
                    }
                    byte[] nameBytes = new byte[nameEnd - pos];
                    System.arraycopy(data, pos, nameBytes, 0, nameBytes.length);
                    entryNames[i] = new String(nameBytes, "UTF-8");
                    pos = nameEnd + 1;
                    break;
                }
            }
            // Each index takes two bytes, split into four nibbles with the low nibble first in
            // both.
            for (int i = 0; i < indexCount; i++) {
                indices[i << 2] = (byte) (data[pos + (i << 1)] & 0xF);
                indices[(i << 2) + 1] = (byte) ((data[pos + (i << 1)] >> 4) & 0xF);
                indices[(i << 2) + 2] = (byte) (data[pos + (i << 1) + 1] & 0xF);
                indices[(i << 2) + 3] = (byte) ((data[pos + (i << 1) + 1] >> 4) & 0xF);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Each key is the little-endian value of the last two record bytes. The & 0xFF00 removes
        // sign bits left by shifting a negative byte, so 0x34, 0x12 give 0x1234.
        int[] keys = new int[entryNames.length];
        for (int i = 0; i < entryNames.length; i++) {
            keys[i] = (entriesRaw[((i + 1) * 6) - 2] & 0xFF) + (entriesRaw[((i + 1) * 6) - 1] << 8 & 0xFF00);
        }
        dispatcher.notifyPacket(name, keys, entryNames, entriesRaw);
    }

    /**
     * Splits minutes into days of 1440 and hours of 60. The day and hour parts are added only when
     * non-zero, the minute part always, so 1500 gives 1 day, 1 hour and 0 minutes.
     */
    public static String formatMinutes(int minutes) {
        int days = minutes / 1440;
        minutes -= days * 1440;
        int hours = minutes / 60;
        minutes -= hours * 60;
        StringBuffer buffer = new StringBuffer();
        if (days > 0) {
            buffer.append(days).append("天");
        }
        if (hours > 0) {
            buffer.append(hours).append("小时");
        }
        buffer.append(minutes).append("分钟");
        return buffer.toString();
    }

    /**
     * Runs task once after delay milliseconds on the shared timer thread.
     */
    public static void schedule(Runnable task, long delay) {
        timer.schedule(new RunnableTimerTask(task), delay);
    }

    /**
     * Picks one of five prefixes by code range and appends a number: the last digit below 5000,
     * the last two digits otherwise. 5023 gives the second prefix with 23, and 12345 the last
     * prefix with 45.
     */
    public static String directionName(short code) {
        if (code < 5000) {
            return "\u5176\u5b83".concat("" + code % 10);
        }
        if (code < 6000) {
            return "\u5411\u4e0a".concat("" + code % 100);
        }
        if (code < 8000) {
            return "\u5411\u4e0b".concat("" + code % 100);
        }
        if (code < 12000) {
            return "\u5411\u5de6".concat("" + code % 100);
        }
        return "\u5411\u53f3".concat("" + code % 100);
    }

    /**
     * Removes every {...} span including the braces; each search for the next '{' starts after the
     * last '}'. Text with no '{' comes back unchanged, and an unmatched '{' and everything after
     * it are kept. For example, a{x}b{y}c gives abc.
     */
    public static String stripBraces(String text) {
        if (text == null) {
            return null;
        }
        int start = -1;
        int end = -1;
        int pos = -1;
        StringBuffer buffer = new StringBuffer();
        while ((start = text.indexOf('{', end + 1)) != -1 && (end = text.indexOf('}', start)) != -1) {
            if (start > pos + 1) {
                buffer.append(text.substring(pos + 1, start));
            }
            pos = end;
        }
        if (start == -1 && end == -1) {
            return text;
        }
        buffer.append(text.substring(pos + 1));
        return buffer.toString();
    }

    /**
     * Repeatedly cuts out the first span from {. through the next }, so a{.red}b{.x}c becomes abc.
     * Plain {x} spans are untouched, and a {. with no closing } stops the loop and stays in the
     * text.
     */
    public static String stripBraceTags(String text) {
        int start;
        while ((start = text.indexOf("{.")) != -1) {
            int end = text.indexOf("}", start);
            if (end == -1) {
                break;
            }
            String prefix = text.substring(0, start);
            String suffix = text.substring(end + 1, text.length());
            text = new StringBuffer(String.valueOf(prefix)).append(suffix).toString();
        }
        return text;
    }

    /**
     * Cancels the timer and sets it to null, so schedule fails until cinitclone runs again.
     */
    public static void clears() {
        iconSprite = null;
        iconImage = null;
        doorTable = null;
        if (timer != null)
            timer.cancel();
        timer = null;
    }
}
