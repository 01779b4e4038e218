/*
 * Hashes text with MD5 to a lower-case hex string, or returns the empty string on any error.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class SignUtils {
    /** MD5 of the UTF-8 text, as lower-case hex. */
    public static String sign(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            // A null text hashes as "null". %02x prints a negative byte such as -1 as "ff", so
            // each byte gives exactly two digits.
            for (byte b : MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
