/*
 * Holds the shared log tag string "AdLog" for logging.
 */
package unnamed;

public final class LogTags {
    public static final String TAG = "AdLog";
}
