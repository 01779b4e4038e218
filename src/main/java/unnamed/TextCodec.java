package unnamed;

import java.nio.charset.StandardCharsets;

/** Text to UTF-8 bytes and back; decode replaces malformed bytes whatever the flag says. */
public final class TextCodec {
    static char[] decode(byte[] bytes, boolean lenient) { return new String(bytes, StandardCharsets.UTF_8).toCharArray(); }
    static byte[] encode(String text) { return text.getBytes(StandardCharsets.UTF_8); }
}
