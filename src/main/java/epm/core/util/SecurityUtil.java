/*
 * Wraps TripleDES password encryption in static calls: encrypt and decrypt use the built-in key
 * and return null on any failure, while the ByKey variants take a Base64 key string and let
 * exceptions reach the caller.
 */
package epm.core.util;

import epm.core.security.TripleDES;

/**
 * 密码加解密
 */
public class SecurityUtil {

    /**
     * 加密
     * 
     * @param toBeEncrypt
     */
    public static String encrypt(String toBeEncrypt) {
        return TripleDES.encrypt(toBeEncrypt);
    }

    /**
     * 解密
     * 
     * @param encrypted
     */
    public static String decrypt(String encrypted) {
        return TripleDES.decrypt(encrypted);
    }

    /**
     * 加密
     *
     * @param toBeEncrypt
     * @param keyStr
     */
    public static String encryptByKey(String toBeEncrypt, String keyStr) throws Exception {
        return TripleDES.encrypt(toBeEncrypt, keyStr);
    }

    /**
     * 解密
     *
     * @param encrypted
     * @param keyStr
     */
    public static String decryptByKey(String encrypted, String keyStr) throws Exception {
        // Expects text produced by encryptByKey with the same keyStr.
        return TripleDES.decrypt(encrypted, keyStr);
    }

}
