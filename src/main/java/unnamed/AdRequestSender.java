package unnamed;

import android.content.Context;

public final class AdRequestSender {
    /** Posts the stored report settings, encoded, with the event code. */
    public static void send(final Context context, final AdSettings settings, final int code) {
        new Thread(() -> HttpClient.postData(context, "/dataActions/upload/v1?code=" + code, CipherUtils.encrypt(String.valueOf(settings.getSettings())))).start();
    }
}
