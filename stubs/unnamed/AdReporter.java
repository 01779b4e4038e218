/* Stand-in for the ad SDK's event report (not served): logs what it would send. */
package unnamed;

import com.mbridge.msdk.foundation.entity.CampaignEx;

public final class AdReporter {
    public static void report(CampaignEx c, String unitId, String placementId, String requestId, String err, int eventType, int adType, int endScreenType) {
        AdLogger.d("AdReporter", "unit=" + unitId + " placement=" + placementId + " request=" + requestId + " event=" + eventType + " adType=" + adType + " end=" + endScreenType + " err=" + err);
    }
}
