/*
 * Computes the MD5 digest of UTF-8 text. It returns either the 16 raw bytes, which AesUtil uses as
 * a key, or 32 uppercase hex characters.
 */
package app.sdk;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要
 */
public class Md5 {

    /**
     * @param s 原文（UTF-8）
     * @return 32 位大写十六进制摘要
     */
    public static String digest(String s) {
        return toHex(digestBytes(s));
    }

    public static byte[] digestBytes(String s) {
        try {
            return MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            // MD5 is always available on the platform. The checked exception is rethrown unchecked
            // so that callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // The 0xFF mask turns a byte of -1 into 255, which prints as "FF". %02X pads 10 to
            // "0A".
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
