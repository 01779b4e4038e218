/*
 * Static wrappers over android.util.Log; String.valueOf turns a null message into the text null,
 * and debug and log both write at debug level.
 */
package unnamed;

import android.util.Log;

public final class AdLogger {
    public static void d(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }
    public static void e(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }
    public static void debug(String tag, String msg) { d(tag, msg); }
    public static void info(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }
    public static void log(String tag, String msg) { d(tag, msg); }
}
