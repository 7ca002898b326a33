/*
 * Encoding front end used by the SDK: Base64 encode and decode of text (which JsonCodec uses), AES
 * encryption followed by Base64 and URL encoding with either the channel key from ConfigManager or
 * a fixed key, hex RC4 through Rc4Codec, a pairwise character swap, lowercase MD5 and UTF-8 URL
 * encoding.
 */
package app.sdk;

import java.net.URLEncoder;

import app.sdk.channel.core.config.ConfigManager;

public class UrlCodec {
    /**
     * 解码base64
     *
     * @param s s
     * @return decodeText
     */
    public static String decodeText(String s) {
        // The decoded bytes become a String in the platform default charset.
        return new String(Base64.decode(s));
    }

    /**
     * 解密
     *
     * @param cipherText 十六进制形式的密文
     * @return 明文
     */
    public static String decrypt(String cipherText) {
        return Rc4Codec.decrypt(cipherText);
    }

    /**
     * 编码base64
     *
     * @param s s
     * @return encodeText
     */
    public static String encodeText(String s) {
        if (CommonUtil.isNotEmpty(s)) {
            return toBase64(s.getBytes());
        }

        // null and "" are returned unchanged.
        return s;
    }

    /**
     * 转换base64
     *
     * @param b [B
     * @return toBase64
     */
    public static String toBase64(byte[] b) {
        return Base64.encode(b);
    }

    /**
     * 加密
     *
     * @param s 明文
     * @return 加密并编码后的字符串
     */
    public static final String encryptWithChannelKey(String s) {
        // The key comes from ConfigManager, so the result depends on the configured channel.
        return encodeUrlWithKey(s, ConfigManager.getInstance().getEncryptKey(), 8);
    }

    public static final String encryptWithFixedKey(String s) {
        return encodeUrlWithKey(s, "YOUR_FIXED_KEY", 8);
    }


    public static String encodeUrlWithKey(String content, String key, int seedLen) {
        try {
            /**
             * 以指定的key加密
             */
            byte[] data = AesUtil.encrypt(content, key);

            // Base64 output can contain '+', '/' and '='; the URL-encoding step turns them into
            // %2B, %2F and %3D so the result can go into a query string.
            String encodeResult = toBase64(data);

            /**
             * url 编码
             */
            encodeResult = URLEncoder.encode(encodeResult, "utf-8");

            return encodeResult;
        } catch (Exception e) {
            e.printStackTrace();

            // Any failure in encryption or encoding returns null, which callers must handle.
            return null;
        }
    }

    /**
     * 加密
     *
     * @param s 明文
     * @return 十六进制形式的密文
     */
    public static String encrypt(String s) {
        return Rc4Codec.encrypt(s);
    }

    /**
     * 打乱字符顺序：每两个相邻字符互换位置，例如 "abcde" 变为 "badce"
     *
     * @param s s
     * @return 打乱后的字符串
     */
    public static String shuffle(String s) {
        char[] chars = s.toCharArray();
        // Swapping stops before a last unpaired character, so "abcde" keeps its 'e' in place.
        // Applying shuffle twice restores the original string.
        for (int i = 0; i + 1 < chars.length; i += 2) {
            char c = chars[i];
            chars[i] = chars[i + 1];
            chars[i + 1] = c;
        }
        return new String(chars);
    }

    /**
     * Md5
     *
     * @param s s
     * @return md5 小写字符串
     */
    public static String md5Lower(String s) {
        // The lowercase conversion gives the same hex digest whatever case Md5 returns.
        return Md5.digest(s).toLowerCase();
    }

    /**
     * url编码
     *
     * @param str url
     * @return toURLEncoded
     */
    public static String urlEncode(String str) {
        // null or "" is logged as an error and returns "".
        if (str == null || str.equals("")) {
            Logger.logError("toURLEncoded error:", str);
            return "";
        } else {
            try {
                // On Android the default charset is UTF-8, so re-decoding the bytes as UTF-8
                // leaves the string unchanged before it is encoded.
                return URLEncoder.encode(new String(str.getBytes(), "UTF-8"), "UTF-8");
            } catch (Exception ex) {
                Logger.logError("toURLEncoded error:" + str, ex.toString());
            }
            return "";
        }
    }

}
