/*
 * Tests TripleDES key generation, key file writing and its encrypt helper; the helper is checked
 * by decrypting through SecurityUtil, so both classes must agree on how a key is passed.
 */
package epm.core.security;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

import javax.crypto.SecretKey;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import epm.core.util.SecurityUtil;

class TripleDESTest {

	@Test
	void generatedKeyStringIsA24ByteKey() throws Exception {
		// The MIME decoder is used because it skips line breaks that may appear in the key string;
		// 24 bytes is a full three-key DESede key.
		assertEquals(24, Base64.getMimeDecoder().decode(TripleDES.generateKeyToStr()).length);
	}

	@Test
	void writeKeyLeavesTheRawKeyBytes(@TempDir Path dir) throws Exception {
		SecretKey key = TripleDES.generateKey();
		File file = dir.resolve("3des.key").toFile();

		TripleDES.writeKey(key, file);

		// The file must hold exactly the getEncoded() bytes, with no Base64 or other wrapping
		// around them.
		assertArrayEquals(key.getEncoded(), Files.readAllBytes(file.toPath()));
	}

	@Test
	void desAndBase64EncryptOpensWithTheKeysBytes() throws Exception {
		// Twenty-four ASCII characters give exactly 24 UTF-8 bytes, the key length DESede needs.
		String key = "abcdefghijklmnopqrstuvwx";
		String encrypted = TripleDES.DesAndBase64Encrypt("密码 secret", key);

		// decryptByKey takes a Base64 key string, so the raw key bytes are encoded to match.
		String keyStr = Base64.getEncoder().encodeToString(key.getBytes(StandardCharsets.UTF_8));
		assertEquals("密码 secret", SecurityUtil.decryptByKey(encrypted, keyStr));
	}

}
