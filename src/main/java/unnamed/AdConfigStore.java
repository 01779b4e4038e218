/*
 * Reads and writes the ad_config preferences; every read falls back to the empty string, and
 * writes use apply, so they reach disk in the background.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Ad settings kept in SharedPreferences: app key, report settings and position JSON per id. */
public final class AdConfigStore {
    private static SharedPreferences prefs(Context c) {
        return c.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
    }

    public static String getAppKey(Context c) { return prefs(c).getString("appKey", ""); }
    public static void setAppKey(Context c, String key) { prefs(c).edit().putString("appKey", key).apply(); }
    /**
     * Reporting is on exactly when some reportSettings text is stored; this class has no setter
     * for it.
     */
    public static boolean shouldReport(Context c) { return !getReportSettings(c).isEmpty(); }
    public static String getReportSettings(Context c) { return prefs(c).getString("reportSettings", ""); }
    /**
     * Each position id has its own key: position id 12 is stored under position_12.
     */
    public static String getPositionJson(Context c, String positionId) { return prefs(c).getString("position_" + positionId, ""); }
    public static void savePositionJson(Context c, String json, String positionId) {
        prefs(c).edit().putString("position_" + positionId, json).apply();
    }
}
