/*
 * Builds request signatures. getSignature computes an HmacMD5 over data with the given key and
 * returns it as lowercase hex. getSign joins a parameter map into one key-sorted, URL-encoded,
 * lowercased string.
 */
package ralrorix.com.driving.utils;

import java.net.URLEncoder;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 签名工具类
 */
public class MD5Util {
    /**
     * HmacMD5's 16-byte result becomes 32 hex characters.
     */
    private static final String HMAC_MD5 = "HmacMD5";
    public static String getSignature(String data, String key) throws Exception {
        byte[] keyBytes=key.getBytes();
        SecretKeySpec signingKey = new SecretKeySpec(keyBytes, HMAC_MD5);
        Mac mac = Mac.getInstance(HMAC_MD5);
        mac.init(signingKey);
        // Both strings become bytes in the platform default charset, so the result for non-ASCII
        // input depends on the device setting.
        byte[] rawHmac = mac.doFinal(data.getBytes());
        return byte2hex(rawHmac);
    }
    private static String byte2hex(final byte[] b) {
        String hs = "";
        String stmp = "";
        for (int n = 0; n < b.length; n++) {
            // Masking with 0xFF turns the signed byte into 0..255. A byte of -1 becomes "ff", and
            // a byte of 10 becomes "a", which the next branch pads to "0a".
            stmp = (Integer.toHexString(b[n] & 0XFF));
            if (stmp.length() == 1) {
                hs = hs + "0" + stmp;
            } else {
                hs = hs + stmp;
            }
        }
        return hs;
    }

    public static String getSign(Map<String, String> para) {
        String paras = "";
        if(para==null||para.isEmpty()){
            return null;
        }

        Map<String, String> sortMap = sortMapByKey(para);
        for (Map.Entry<String, String> value : sortMap.entrySet()) {
            // Pairs are joined with no separator. For example, {b="X Y", a="1"} sorts to a then b
            // and gives "a=1b=X+Y", which becomes "a=1b=x+y" after lowercasing; lowercasing also
            // changes any percent escapes.
            paras+=value.getKey()+"="+URLEncoder.encode(value.getValue());
        }
        paras = paras.toLowerCase();
        return paras;
    }

    public static Map<String, String> sortMapByKey(Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }

        // The comparator gives plain String order, and a null key makes compare throw a
        // NullPointerException.
        Map<String, String> sortMap = new TreeMap<String, String>(new MapKeyComparator());
        sortMap.putAll(map);

        return sortMap;
    }

    static class MapKeyComparator implements Comparator<String> {
        @Override
        public int compare(String str1, String str2) {
            return str1.compareTo(str2);
        }

    }
}
