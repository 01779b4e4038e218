/*
 * Converts loosely typed values from parsed JSON into ints, longs, booleans, strings, maps and
 * lists. Instead of throwing, it falls back to zero, false, the empty string or a supplied
 * fallback.
 */
package unnamed;

import java.util.List;
import java.util.Map;

/** Lenient conversions of parsed JSON values. */
public final class JsonUtils {
    public static int toInteger(Object o) {
        if (o instanceof Number) return ((Number) o).intValue();
        // Non-numbers go through their text: " 12 " gives 12, while null becomes "null" and "1.5"
        // fails to parse, both giving 0.
        try { return Integer.parseInt(String.valueOf(o).trim()); } catch (Exception e) { return 0; }
    }

    public static long toLong(Object o) {
        if (o instanceof Number) return ((Number) o).longValue();
        try { return Long.parseLong(String.valueOf(o).trim()); } catch (Exception e) { return 0; }
    }

    public static boolean toBoolean(Object o) {
        if (o instanceof Boolean) return (Boolean) o;
        if (o instanceof Number) return ((Number) o).intValue() != 0;
        // Only "true" in any case or the exact text "1" count, so "yes" or " 1" give false.
        return "true".equalsIgnoreCase(String.valueOf(o)) || "1".equals(String.valueOf(o));
    }

    public static String asString(Object o) { return o == null ? "" : String.valueOf(o); }

    public static Map toMap(Object o, Map fallback) { return o instanceof Map ? (Map) o : fallback; }

    public static <T> List<T> toList(Object o, List<T> fallback) { return o instanceof List ? (List<T>) o : fallback; }

    /** One action code as the report's text entry. */
    public static String encodeAction(String action) { return action == null ? "" : action.trim(); }
}
