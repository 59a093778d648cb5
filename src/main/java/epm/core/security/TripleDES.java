/*
 * Encrypts and decrypts strings with Triple DES and returns Base64 text, using either a built-in
 * key or a caller-supplied one. Keys travel as MIME Base64 strings: generateKeyToStr produces one,
 * and readKey(String) turns one back into a SecretKey before encrypt or decrypt run a DESede
 * Cipher. The one-argument encrypt and decrypt pass the default key string and turn any exception
 * into a printed stack trace and a null result. DesAndBase64Encrypt takes its key from a string's
 * raw UTF-8 bytes instead of from Base64.
 */
package epm.core.security;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * 3DES加解密
 */
public class TripleDES {

	private static String defalutKeys = "B2uh8UbLbnlUXSz7yATgzm1/vx9GW277";
	private static SecretKey defalutKey = null;

	public static SecretKey generateKey() throws NoSuchAlgorithmException {
		SecretKey key;
		KeyGenerator keygen = KeyGenerator.getInstance("DESede");
		key = keygen.generateKey();
		return key;
	}

	public static String generateKeyToStr() throws NoSuchAlgorithmException {
		// The MIME encoder wraps lines only after 76 characters, so a 24-byte key becomes a single
		// 32-character line that readKey(String) decodes back to the same bytes.
		String genKey = Base64.getMimeEncoder().encodeToString(generateKey().getEncoded());
		return genKey;
	}

	public static void writeKey(SecretKey key, File file) throws IOException,
			NoSuchAlgorithmException, InvalidKeySpecException {
		SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("DESede");
		DESedeKeySpec keyspec = (DESedeKeySpec) keyfactory.getKeySpec(key,
				DESedeKeySpec.class);
		// The file receives raw key bytes, not Base64, so its contents must be Base64-encoded
		// before they can be used as a keyStr.
		byte[] rawkey = keyspec.getKey();
		FileOutputStream out = new FileOutputStream(file);
		out.write(rawkey);
		out.close();
	}

	private static SecretKey readKey() throws IOException,
			NoSuchAlgorithmException, InvalidKeyException,
			InvalidKeySpecException {
		byte[] rawkey = Base64.getMimeDecoder().decode(defalutKeys);
		DESedeKeySpec keyspec = new DESedeKeySpec(rawkey);
		SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("DESede");
		SecretKey key = keyfactory.generateSecret(keyspec);
		return key;
	}

	private static SecretKey readKey(String keyStr) throws IOException,
			NoSuchAlgorithmException, InvalidKeyException,
			InvalidKeySpecException {
		byte[] rawkey = Base64.getMimeDecoder().decode(keyStr);
		// DESedeKeySpec uses the first 24 decoded bytes and throws InvalidKeyException when fewer
		// are given; 32 Base64 characters decode to exactly 24 bytes.
		DESedeKeySpec keyspec = new DESedeKeySpec(rawkey);
		SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("DESede");
		SecretKey key = keyfactory.generateSecret(keyspec);
		return key;
	}

	public static String encrypt(String password) {
		try {
			return encrypt(password, defalutKeys);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String encrypt(String password, String keyStr) throws Exception {
		String encodedPassword = null; // 加密 返回的密文
		// The key is parsed before the input is checked, so a malformed key throws even when the
		// password is blank; a null or whitespace-only password then yields null.
		SecretKey encryptKey = readKey(keyStr);
		if (null == password || "".equals(password.trim()) || (null == encryptKey)) {
			return encodedPassword;
		}

		// Plain "DESede" leaves mode and padding to the provider's defaults, so decrypt must run
		// with the same provider settings.
		Cipher cipher = Cipher.getInstance("DESede");
		cipher.init(Cipher.ENCRYPT_MODE, encryptKey);

		byte[] cleartext = password.getBytes("UTF-8");
		byte[] ciphertext = cipher.doFinal(cleartext);
		// 用BASE64编码转成字符串
		encodedPassword = Base64.getMimeEncoder().encodeToString(ciphertext);
		return encodedPassword;
	}

	public static String decrypt(String password) {
		try {
			return decrypt(password, defalutKeys);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String decrypt(String password, String keyStr) throws Exception {
		String decodedPassword = null; // 解密 密码明文
		SecretKey decryptKey = readKey(keyStr);
		if (null == password || "".equals(password.trim()) || (null == decryptKey)) {
			return decodedPassword;
		}
		// The MIME decoder skips line separators, so ciphertext that the MIME encoder wrapped in
		// encrypt still decodes intact.
		byte[] ciphertext = Base64.getMimeDecoder().decode(password);

		Cipher cipher = Cipher.getInstance("DESede");
		cipher.init(Cipher.DECRYPT_MODE, decryptKey);
		byte[] cleartext = cipher.doFinal(ciphertext);
		decodedPassword = new String(cleartext, "utf-8");
		return decodedPassword;
	}

	/**
	 * 此方法使用JAVA的3DES算法，密钥直接取字符串的UTF-8字节
	 *
	 * @param message
	 *            需要加密的字符串
	 * @param key
	 *            密码
	 * @return 返回3DES加密后的密文
	 * @throws Exception
	 */
	public static String DesAndBase64Encrypt(String message, String key)
			throws Exception {
		String algorithm = "DESede/ECB/PKCS5Padding";
		Cipher cipher = Cipher.getInstance(algorithm);
		// The key string's UTF-8 bytes are the key material, so it needs at least 24 bytes in
		// UTF-8, for example 24 ASCII characters; bytes past the 24th are ignored.
		byte[] keybyte = key.getBytes("utf-8");
		DESedeKeySpec desKeySpec = new DESedeKeySpec(keybyte);
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
		SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
		cipher.init(Cipher.ENCRYPT_MODE, secretKey);
		// PKCS5 padding rounds up to 8-byte blocks, so a 3-byte message becomes 8 ciphertext bytes
		// and 12 Base64 characters.
		String result = Base64.getMimeEncoder().encodeToString(cipher.doFinal(message
				.getBytes("UTF-8")));
		return result;
	}

}
