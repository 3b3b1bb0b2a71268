/*
 * Checks Base64Codec through its UTF-8 output. Plain decoding must handle full groups, one or two
 * padding characters, whitespace between groups and multibyte text. Keyed decoding must undo a
 * shift by a repeating key, and a null or empty key must give plain decoding.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Base64CodecTest {

    private static String text(byte[] b) {
        return Base64Codec.toUtf8String(b);
    }

    @Test
    public void decodesGroupsPaddingAndSkipsOutsideCharacters() {
        assertEquals("Man", text(Base64Codec.decode("TWFu")));
        assertEquals("Ma", text(Base64Codec.decode("TWE=")));
        assertEquals("M", text(Base64Codec.decode("TQ==")));
        assertEquals("ManMa", text(Base64Codec.decode("TW Fu\nTWE=")));
        assertEquals("中", text(Base64Codec.decode("5Lit")));
    }

    @Test
    public void keyedDecodeShiftsBackByTheCyclingKey() {
        String plain = "TWFuTWE=";
        String key = "k3";
        StringBuffer shifted = new StringBuffer();
        for (int i = 0; i < plain.length(); i++) {
            // Each character is raised by the key character at i mod 2 and wrapped mod 123, which
            // is the shift decodeKeyed must reverse.
            shifted.append((char) ((plain.charAt(i) + key.charAt(i % key.length())) % 123));
        }
        assertEquals("ManMa", text(Base64Codec.decodeKeyed(shifted.toString(), key)));
        assertEquals("Man", text(Base64Codec.decodeKeyed("TWFu", null)));
        assertEquals("Man", text(Base64Codec.decodeKeyed("TWFu", "")));
    }
}
