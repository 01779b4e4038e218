/*
 * Static helpers for a main-thread check, a cache of unit signs and dp-to-pixel conversion.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import java.util.concurrent.ConcurrentHashMap;

public final class DensityUtils {
    private static final ConcurrentHashMap<String, String> UNIT_SIGNS = new ConcurrentHashMap<>();

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static String getUnitSign(String unitId) {
        String sign = UNIT_SIGNS.get(unitId);
        // A cached sign wins; otherwise SignUtils computes one on every call without storing it.
        return sign != null ? sign : SignUtils.sign(unitId);
    }

    public static void putUnitSign(String unitId, String sign) {
        UNIT_SIGNS.put(unitId, sign);
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 is 27.5 + 0.5, which gives
        // 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
