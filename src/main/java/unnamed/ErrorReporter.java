package unnamed;

public final class ErrorReporter {
    public static void report(String msg) { AdLogger.e("ErrorReporter", msg); }
}
