/*
 * Decodes Base64 text into bytes through a 128-entry lookup table that initStatics builds, where
 * each character outside the alphabet maps to -1 and is skipped. decode works on the string's
 * platform-default bytes. decodeKeyed first undoes a per-character shift against a repeating key,
 * then runs the same four-symbol loop. toUtf8String turns decoded bytes back into text.
 * clearStatics drops the table, so initStatics must run again before any later decode of non-empty
 * input.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class Base64Codec {
    /**
     * Maps an ASCII code to its 6-bit value, or to -1 for characters the decoder skips; null after
     * clearStatics.
     */
    private static byte[] decodeTable;

    static {
        Static.regClass(40);
        initStatics();
    }

    public static void initStatics() {
        // Sized 128 so any ASCII byte indexes it directly; filling with -1 first leaves
        // whitespace, line breaks and '=' marked as non-alphabet.
        byte[] table = new byte[128];
        for (int i = 0; i < table.length; i++) {
            table[i] = -1;
        }
        table[43] = 62; // +
        table[47] = 63; // /
        table[48] = 52; // 0
        table[49] = 53; // 1
        table[50] = 54; // 2
        table[51] = 55; // 3
        table[52] = 56; // 4
        table[53] = 57; // 5
        table[54] = 58; // 6
        table[55] = 59; // 7
        table[56] = 60; // 8
        table[57] = 61; // 9
        table[65] = 0;  // A
        table[66] = 1;  // B
        table[67] = 2;  // C
        table[68] = 3;  // D
        table[69] = 4;  // E
        table[70] = 5;  // F
        table[71] = 6;  // G
        table[72] = 7;  // H
        table[73] = 8;  // I
        table[74] = 9;  // J
        table[75] = 10; // K
        table[76] = 11; // L
        table[77] = 12; // M
        table[78] = 13; // N
        table[79] = 14; // O
        table[80] = 15; // P
        table[81] = 16; // Q
        table[82] = 17; // R
        table[83] = 18; // S
        table[84] = 19; // T
        table[85] = 20; // U
        table[86] = 21; // V
        table[87] = 22; // W
        table[88] = 23; // X
        table[89] = 24; // Y
        table[90] = 25; // Z
        table[97] = 26; // a
        table[98] = 27; // b
        table[99] = 28; // c
        table[100] = 29; // d
        table[101] = 30; // e
        table[102] = 31; // f
        table[103] = 32; // g
        table[104] = 33; // h
        table[105] = 34; // i
        table[106] = 35; // j
        table[107] = 36; // k
        table[108] = 37; // l
        table[109] = 38; // m
        table[110] = 39; // n
        table[111] = 40; // o
        table[112] = 41; // p
        table[113] = 42; // q
        table[114] = 43; // r
        table[115] = 44; // s
        table[116] = 45; // t
        table[117] = 46; // u
        table[118] = 47; // v
        table[119] = 48; // w
        table[120] = 49; // x
        table[121] = 50; // y
        table[122] = 51; // z
        // The field is assigned only after every entry has been filled.
        decodeTable = table;
    }

    /**
     * Each pass of the outer loop gathers up to four alphabet symbols and writes up to three
     * bytes; a break or an '=' return ends decoding with what was written so far. Example: "TWFu"
     * gives symbols 19, 22, 5, 46, producing (19<<2)|(22>>>4)=77, ((22&15)<<4)|(5>>>2)=97 and
     * ((5&3)<<6)|46=110, i.e. "Man".
     */
    public static byte[] decode(String input) {
        byte[] encoded = input.getBytes();
        int inputSize = encoded.length;
        // The input length is an upper bound on the output length, so the buffer never needs to
        // grow.
        ByteArrayOutputStream output = new ByteArrayOutputStream(inputSize);

        int index = 0;
        while (index < inputSize) {
            byte symbol;
            // Skips -1 entries until a real symbol turns up or the input runs out.
            do {
                symbol = decodeTable[encoded[index++]];
            } while (index < inputSize && symbol == -1);
            // Only skipped characters were left, so no further byte can be formed.
            if (symbol == -1) break;

            byte b1;
            do {
                b1 = decodeTable[encoded[index++]];
            } while (index < inputSize && b1 == -1);
            if (b1 == -1) break;
            // The first byte takes all 6 bits of the first symbol plus the top 2 bits of the
            // second.
            output.write((symbol << 2) | ((b1 & 48) >>> 4));

            byte b2;
            do {
                byte ch3 = encoded[index++];
                // Padding in the third or fourth position means this group carries fewer bytes, so
                // what has been written is the whole result; '=' earlier in a group is simply
                // skipped as -1.
                if (ch3 == '=') return output.toByteArray();
                b2 = decodeTable[ch3];
            } while (index < inputSize && b2 == -1);
            if (b2 == -1) break;
            // Low 4 bits of the second symbol plus the top 4 bits of the third.
            output.write(((b1 & 15) << 4) | ((b2 & 60) >>> 2));

            byte b3;
            do {
                byte ch4 = encoded[index++];
                if (ch4 == '=') return output.toByteArray();
                b3 = decodeTable[ch4];
            } while (index < inputSize && b3 == -1);
            if (b3 == -1) break;
            // Low 2 bits of the third symbol plus all 6 of the fourth complete the 24-bit group.
            output.write(((b2 & 3) << 6) | b3);
        }

        return output.toByteArray();
    }

    /**
     * Subtracts from each data character the key character at the same index (the key repeats via
     * modulo its length), adding 123 before taking the sum modulo 123; a null or empty key copies
     * the data unchanged. Example: data 'b' (98) with key 'a' (97) gives (123+98-97)%123 = 1. The
     * result is then decoded exactly as in decode.
     */
    public static byte[] decodeKeyed(String data, String key) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < data.length(); i++) {
            // The key test does not depend on i, so every character takes the same branch.
            if (key != null && !key.equals(""))
                sb.append((char) ((123 + data.charAt(i) - key.charAt(i % key.length())) % 123));
            else sb.append(data.charAt(i));
        }

        byte[] encoded = sb.toString().getBytes();
        int inputSize = encoded.length;
        ByteArrayOutputStream output = new ByteArrayOutputStream(inputSize);

        int index = 0;
        while (index < inputSize) {
            byte symbol;
            do {
                symbol = decodeTable[encoded[index++]];
            } while (index < inputSize && symbol == -1);
            if (symbol == -1) break;

            byte b1;
            do {
                b1 = decodeTable[encoded[index++]];
            } while (index < inputSize && b1 == -1);
            if (b1 == -1) break;
            output.write((symbol << 2) | ((b1 & 48) >>> 4));

            byte b2;
            do {
                byte ch3 = encoded[index++];
                if (ch3 == '=') return output.toByteArray();
                b2 = decodeTable[ch3];
            } while (index < inputSize && b2 == -1);
            if (b2 == -1) break;
            output.write(((b1 & 15) << 4) | ((b2 & 60) >>> 2));

            byte b3;
            do {
                byte ch4 = encoded[index++];
                if (ch4 == '=') return output.toByteArray();
                b3 = decodeTable[ch4];
            } while (index < inputSize && b3 == -1);
            if (b3 == -1) break;
            output.write(((b2 & 3) << 6) | b3);
        }

        return output.toByteArray();
    }

    /**
     * Falls back to the platform default charset if UTF-8 is reported unsupported.
     */
    public static String toUtf8String(byte[] data) {
        String result;
        try {
            result = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            result = new String(data);
        }
        return result;
    }

    /**
     * Decoding after this throws on any non-empty input until initStatics is called again.
     */
    public static void clearStatics() {
        decodeTable = null;
    }
}
