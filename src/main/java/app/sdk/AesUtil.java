/*
 * Encrypts UTF-8 text with AES in ECB mode and PKCS5 padding. The key is the 16-byte MD5 digest of
 * the key string, so a key string of any length gives a 128-bit key.
 */
package app.sdk;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加密，密钥为 key 的 MD5（16 字节）
 */
public class AesUtil {

    public static byte[] encrypt(String content, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Md5.digestBytes(key), "AES"));
        return cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
    }
}
