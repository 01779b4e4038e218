/*
 * Holds the "app_id" key name as a shared constant.
 */
package unnamed;

public final class WallConstants {
    public static final String KEY_APP_ID = "app_id";
}
