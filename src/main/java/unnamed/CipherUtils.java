package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Reversible encoding of report text (Base64 of UTF-8); no server key is known. */
public final class CipherUtils {
    public static String encrypt(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String data) {
        return new String(Base64.decode(data, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
