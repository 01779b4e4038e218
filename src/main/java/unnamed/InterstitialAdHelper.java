/*
 * Wraps an interstitial handler object: the constructor creates it, stores a unit sign for the
 * map's "unit_id", passes context and map to it, and initialises AdEnvironment if that has no app
 * context yet. The other methods forward to the handler, and load, show and listener calls print
 * any exception rather than throw it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

public class InterstitialAdHelper {

    public com.mbridge.msdk.interstitial.c.a interstitialHandler;


    public InterstitialAdHelper(Context context, Map<String, Object> map) {
        // The field has no initializer, so it is null here and a handler is always created.
        if (interstitialHandler == null) {
            interstitialHandler = new com.mbridge.msdk.interstitial.c.a();
        }

        // A null map or one without "unit_id" skips the sign step, but the map is still passed on
        // below.
        if (map != null && map.containsKey("unit_id")) {
            String unitId = (String) map.get("unit_id");
            if (!TextUtils.isEmpty(unitId)) {
                String unitSign = DensityUtils.getUnitSign(unitId);
                if (!TextUtils.isEmpty(unitSign)) {
                    DensityUtils.putUnitSign(unitId, unitSign);
                }
            }
        }

        interstitialHandler.a(context, map);
        // A null context leaves AdEnvironment unchanged.
        if (AdEnvironment.getInstance().getAppContext() == null && context != null) {
            AdEnvironment.getInstance().init(context);
        }

    }

    public String getAdInfo() {
        if (interstitialHandler != null) {
            return interstitialHandler.b();
        } else {
            return "";
        }
    }

    public void loadAd() {
        try {
            if (interstitialHandler != null) {
                interstitialHandler.a();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showAd() {
        try {
            // There is no null check here; a null handler's NullPointerException is caught and
            // printed.
            interstitialHandler.c();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(AdListener listener) {
        try {
            if (interstitialHandler != null) {
                interstitialHandler.a(listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
