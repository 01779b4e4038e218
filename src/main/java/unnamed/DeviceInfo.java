package unnamed;

import android.content.Context;
import android.provider.Settings;

public final class DeviceInfo {
    /** The device id the app may read: ANDROID_ID ("" when none). */
    public static String getImei(Context c) {
        String id = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
