/*
 * Holds a single shared log tag constant.
 */
package unnamed;

public final class Constants {
    public static final String TAG = "AdLog";
}
