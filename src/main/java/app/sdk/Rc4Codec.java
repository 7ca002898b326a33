/*
 * RC4-style stream cipher over Java chars keyed by the static key, with hex helpers around it.
 * encrypt runs rc4Process and hex-encodes the resulting bytes; decrypt hex-decodes and runs
 * rc4Process again, which applies the same keystream. The state table m is rebuilt on every call,
 * so calls share nothing except key.
 */
package app.sdk;

public class Rc4Codec {

    public static String key = "YOUR_RC4_KEY";

    public static String rc4Process(String data) {

        int[] m = new int[256];
        byte[] keyBytes = new byte[256];
        int i = 0;
        int j = 0;

        //初始化加密矩阵
        for (int k = 0; k < 256; ++k) {
            m[k] = k;
        }

        //设置密钥
        for (short k = 0; k < 256; ++k) {
            // The key is repeated cyclically to fill 256 bytes, e.g. a 4-character key supplies
            // characters 0,1,2,3,0,1,... and the byte cast keeps the low 8 bits of each.
            keyBytes[k] = (byte) Rc4Codec.key.charAt(k % Rc4Codec.key.length());
        }

        //打乱加密矩阵
        for (int k = 0; k < 255; ++k) {
            // Key scheduling step: it swaps table entries as directed by the key bytes to scramble
            // the identity table built above.
            j = (j + m[k] + keyBytes[k]) % 256;
            int t = m[k];
            m[k] = m[j];
            m[j] = t;
        }


        char[] chars = data.toCharArray();
        char[] bufData = new char[chars.length];

        j = 0;

        //加密
        for (int k = 0; k < chars.length; ++k) {
            // i and j stay within 0 to 255 through % 256, so they are always valid indices into m.
            i++;
            i = i % 256;
            j = (j + m[i]) % 256;
            int t = m[i];
            m[i] = m[j];
            m[j] = t;

            int tt = (m[i] + m[j] % 256) % 256;
            tt = m[tt];
            // XOR with a keystream value below 256 only changes the low 8 bits of each char, so
            // applying the same keystream again restores it.
            bufData[k] = (char) (tt ^ chars[k]);
        }

        return new String(bufData);
    }


    //字符串转16进制
    public static String toHex(String str) {
        char[] s = "0123456789ABCDEF".toCharArray();

        StringBuffer r = new StringBuffer("");
        byte[] b = str.getBytes();
        for (int i = 0; i < b.length; ++i) {
            // Each byte becomes two uppercase hex digits, high nibble first, e.g. 0x3C gives "3C".
            int t = b[i] & 0x000000F0;
            t = t >> 4; // (b[i]&0xf0)>>4;
            r.append(s[t]);
            r.append(s[b[i] & 0x0000000F]);
        }

        return r.toString();
    }

    //加密
    public static String encrypt(String str) {
        return toHex(rc4Process(str));
    }

    //16进制转字符串
    public static String fromHex(String str) {

        String s = "0123456789ABCDEF";
        char[] sd = str.toCharArray();
        // Each pair of digits becomes one byte; a trailing unpaired character is ignored. Only the
        // uppercase digits in the table are looked up.
        byte[] b = new byte[str.length() / 2];

        for (int i = 0; i < b.length; ++i) {
            int c1 = s.indexOf(sd[i * 2]);
            int c2 = s.indexOf(sd[i * 2 + 1]);
            b[i] = (byte) ((c1 * 16 + c2) & 0xFF);
        }

        // The bytes are decoded with the platform default charset.
        return new String(b);
    }


    //解密
    public static String decrypt(String s) {
        return rc4Process(fromHex(s));
    }

}
