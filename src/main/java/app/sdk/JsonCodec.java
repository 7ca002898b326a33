/*
 * Wraps text in a simple envelope made of a prefix, optional random alphanumeric padding and the
 * Base64 of the text produced by UrlCodec. decodeWithPrefix reverses this by checking the prefix,
 * skipping offset characters after it and Base64-decoding the rest. decodeJson parses that result
 * into a JSONObject; every decode failure yields null.
 */
package app.sdk;

import org.json.JSONObject;

public class JsonCodec {

    /**
     * 解码前缀 + json
     *
     * @param preFix 前缀
     * @param offset 偏移量
     * @param s      s
     * @return json string
     */
    public static String decodeWithPrefix(String preFix, int offset, String s) {
        if (CommonUtil.isNotEmpty(s)) {
            String u = "";
            // The offset is checked against the length of the whole string, not the part after the
            // prefix.
            if (offset >= 0 && s.length() > offset) {
                if (CommonUtil.isNotEmpty(preFix)) {
                    if (s.startsWith(preFix)) {
                        // Example: encodeWithPrefix("0", 8, "{}") gives "0", then 8 random
                        // characters, then "e30="; decoding it with preFix "0" and offset 8 skips
                        // 9 characters and decodes "e30=" back to "{}".
                        u = s.substring(offset + preFix.length());
                    } else {
                        return null;
                    }
                } else {
                    // With an empty prefix, only offset characters are skipped.
                    u = s.substring(offset);
                }

                return UrlCodec.decodeText(u);
            }
        }

        return null;
    }



    /**
     * 前缀 + json
     *
     * @param s s
     * @return encodeDefault
     */
    public static String encodeDefault(String s) {
        // Uses no padding, so the output is "0" plus the Base64 text and is decoded with preFix
        // "0" and offset 0.
        return encodeWithPrefix("0", 0, s);
    }


    /**
     * 前缀 + json
     *
     * @param prefix   prefix
     * @param seedLen  seedLen
     * @param jsonData jsonData
     * @return encodeWithPrefix
     */
    public static String encodeWithPrefix(String prefix, int seedLen, String jsonData) {
        String encodeResult = null;
        // A null or "" input returns null.
        if (CommonUtil.isNotEmpty(jsonData)) {
            String randStr = "";
            if (seedLen > 0) {
                randStr = CommonUtil.randomString(seedLen);
            }
            encodeResult = String.format("%s%s%s", prefix, randStr, UrlCodec.encodeText(jsonData));
        }

        return encodeResult;
    }

    /**
     * 前缀 + json
     *
     * @param preFix 前缀
     * @param offset 偏移量
     * @param s      s
     * @return JSONObject
     */
    public static JSONObject decodeJson(String preFix, int offset, String s) {
        String encode = decodeWithPrefix(preFix, offset, s);

        if (CommonUtil.isNotEmpty(encode)) {
            try {
                // Text that is not valid JSON is caught and printed, and the method returns null.
                return new JSONObject(encode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }


}
