/* Stand-in for the ad SDK's error report (not served): logs the message. */
package unnamed;

public final class ErrorReporter {
    public static void report(String msg) { AdLogger.e("ErrorReporter", msg); }
}
