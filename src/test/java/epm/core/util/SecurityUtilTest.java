/*
 * Round-trip tests for SecurityUtil's 3DES helpers, using either a caller-supplied key or its
 * built-in default key; they also cover null results for blank input and rejection of a key that
 * is too short.
 */
package epm.core.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.security.InvalidKeyException;
import java.util.Base64;

import org.junit.jupiter.api.Test;

import epm.core.security.TripleDES;

class SecurityUtilTest {

    @Test
    void encryptsAndDecryptsWithCallersKey() throws Exception {
        String key = TripleDES.generateKeyToStr();
        // Chinese text, symbols and umlauts check that multi-byte characters survive the round
        // trip, and the length pushes the Base64 output past one 76-character line.
        String text = "数据库密码：Pa$$w0rd-äöü，这段文字长到密文要折成两行";

        String encrypted = SecurityUtil.encryptByKey(text, key);

        assertNotEquals(text, encrypted);
        // The line break shows the output is MIME-style Base64, so decryptByKey must accept these
        // breaks.
        assertTrue(encrypted.contains("\r\n"), "密文按 76 字符一行");
        assertEquals(text, SecurityUtil.decryptByKey(encrypted, key));
    }

    @Test
    void encryptsAndDecryptsWithDefaultKey() {
        String encrypted = SecurityUtil.encrypt("secret");

        assertNotEquals("secret", encrypted);
        // Only the round trip is checked; the default key itself is never exposed to the caller
        // here.
        assertEquals("secret", SecurityUtil.decrypt(encrypted));
    }

    @Test
    void blankTextGivesNullAndShortKeyThrows() throws Exception {
        String key = TripleDES.generateKeyToStr();
        // Sixteen bytes decode to a key shorter than the 24 this cipher needs, and the test
        // expects that to surface as InvalidKeyException rather than null.
        String shortKey = Base64.getEncoder().encodeToString(new byte[16]);

        assertNull(SecurityUtil.encryptByKey(null, key));
        // Whitespace-only text counts as blank, the same as null, and gives null without touching
        // the key.
        assertNull(SecurityUtil.decryptByKey("  ", key));
        assertThrows(InvalidKeyException.class, () -> SecurityUtil.encryptByKey("secret", shortKey));
    }

}
