/*
 * Fetches a position's ad configuration from the server and turns it into a KsAdSDK horizontal
 * news-feed page, delivered as a Fragment through PositionCallback. loadAdPosition parses a
 * locally stored copy of the position JSON when one exists and refreshes that copy over HTTP. With
 * no stored copy, it parses the freshly fetched JSON instead. parsePositionList is the shared end
 * point: it checks channelStatus, keeps only positionSetList entries whose sdkId is 5, and hands
 * each resulting page's fragment to the callback. AdConfigStore holds the JSON per positionId, so
 * a successful response changes what the next call parses.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsHorizontalFeedPage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KsPositionLoader {

    public static void loadAdPosition(final Activity activity, final String positionId, String channelNum, final String channelVersion, final PositionCallback callback) {
        // Before loading, a report built from the stored report settings is sent with code 5, but
        // only when AdConfigStore says reporting is due.
        if (AdConfigStore.shouldReport(activity.getApplicationContext())) {
            AdSettings adSettings = new AdSettings();
            adSettings.setSettings(AdConfigStore.getReportSettings(activity.getApplicationContext()));
            AdRequestSender.send(activity.getApplicationContext(), adSettings, 5);
        }
        // The stored JSON is read once, before the request, and this snapshot decides which path
        // parses. A non-empty snapshot is parsed at the end of this method; an empty one leaves
        // parsing to the success handler.
        final String cachedJson = AdConfigStore.getPositionJson(activity.getApplicationContext(), positionId);
        HttpClient.request(activity, new ResponseCallback() {
            @Override
            public void onSuccess(Map<String, Object> map) {
                // A code of 1 marks success; the data field is decoded by CipherUtils and stored
                // under positionId whether or not it is parsed now.
                if (1 == JsonUtils.toInteger(map.get("code"))) {
                    String response = CipherUtils.decode(JsonUtils.asString(map.get("data")));
                    AdConfigStore.savePositionJson(activity.getApplicationContext(), response, positionId);
                    // Parsing here only when nothing was stored keeps one call from building pages
                    // twice; when a stored copy existed, the fresh JSON only serves the next call.
                    if (TextUtils.isEmpty(cachedJson))
                        loadFromJson(response, activity, positionId, channelNum, channelVersion, callback);
                } else {
                    // Any other code reports msg and fails the callback, so a caller that already
                    // got onLoaded from the stored copy can also receive onFailed.
                    ErrorReporter.report(JsonUtils.asString(map.get("msg")));
                    callback.onFailed(JsonUtils.asString(map.get("msg")));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ErrorReporter.report(msg);
                callback.onFailed(msg);
                // A failure code of -1 keeps the stored JSON; any other code clears it to an empty
                // string, so the next call skips the stored path and waits for the network.
                if (-1 == code) return;
                AdConfigStore.savePositionJson(activity.getApplicationContext(), "", positionId);
            }
        }, "/sets/v9/position?positionId=" + positionId + "&os=1&channelNum=" + channelNum + "&channelVersion=" + channelVersion + "&imei=" + DeviceInfo.getImei(activity));

        // Runs once HttpClient.request returns, only when a stored copy was found.
        if (TextUtils.isEmpty(cachedJson)) return;
        parsePositionList(cachedJson, activity, positionId, channelNum, channelVersion, callback);
    }


    /**
     * Entry point for JSON already in hand; it delegates, so it gets the same channel and sdkId
     * checks as the other paths.
     */
    public static void loadFromJson(String json, Activity activity, String positionId, String channelNum, String channelVersion, PositionCallback callback) {
        parsePositionList(json, activity, positionId, channelNum, channelVersion, callback);
    }

    /**
     * Parses the position JSON and, for each sdkId 5 entry, builds a feed page and calls onLoaded
     * with its fragment.
     */
    public static void parsePositionList(String json, final Activity activity, String positionId, String channelNum, String channelVersion, PositionCallback callback) {
        Map<String, Object> positionInfo = JSON.parseObject(json, Map.class);
        // A channelStatus that JsonUtils reads as false fails the callback before any page is
        // built.
        if (!JsonUtils.toBoolean(positionInfo.get("channelStatus"))) {
            callback.onFailed("无法请求到源");
            return;
        }

        // backflowSet, with an empty HashMap as the fallback, is captured for the addView listener
        // below.
        final Map backflowSet = JsonUtils.toMap(positionInfo.get("backflowSet"), new HashMap());
        // With an empty list the loop does nothing and neither callback method is called.
        List<Map<String, Object>> positionSetList = JsonUtils.toList(positionInfo.get("positionSetList"), new ArrayList<Map<String, Object>>());
        for (Map<String, Object> positionSet : positionSetList) {
            int sdkId = JsonUtils.toInteger(positionSet.get("sdkId"));
            // Entries with any other sdkId are skipped, and several matching entries each produce
            // their own page and onLoaded call.
            if (5 != sdkId) continue;
            String ksPositionId = JsonUtils.asString(positionSet.get("positionId"));

            // The entry's positionId string becomes the long scene id through JsonUtils.toLong.
            KsScene scene = new KsScene.Builder(JsonUtils.toLong(ksPositionId)).build();
            KsLoadManager loadManager = KsAdSDK.getLoadManager();
            // Without a load manager the whole method returns with no callback, also skipping any
            // later entries.
            if (loadManager == null) {
                return;
            }
            KsHorizontalFeedPage horizontalFeedPage = loadManager.loadHorizontalNewsFeedPage(
                    scene);
            // The page and video listeners below only log each event.
            horizontalFeedPage.setPageListener(new KsContentPage.PageListener() {
                @Override
                public void onPageEnter(KsContentPage.ContentItem contentItem) {
                    Log.d(LogTags.TAG, "showVideoLayout_setPageListener_onPageEnter");
                }

                @Override
                public void onPageLeave(KsContentPage.ContentItem contentItem) {
                    Log.d(LogTags.TAG, "showVideoLayout_setPageListener_onPageLeave");
                }

                @Override
                public void onPagePause(KsContentPage.ContentItem contentItem) {
                    Log.d(LogTags.TAG, "showVideoLayout_setPageListener_onPagePause");
                }

                @Override
                public void onPageResume(KsContentPage.ContentItem contentItem) {
                    Log.d(LogTags.TAG, "showVideoLayout_setPageListener_onPageResume");
                }
            });

            horizontalFeedPage.setVideoListener(new KsContentPage.VideoListener() {
                @Override
                public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
                    Log.d(LogTags.TAG, "showVideoLayout_setVideoListener_onVideoPlayCompleted");
                }

                @Override
                public void onVideoPlayError(KsContentPage.ContentItem contentItem, int what, int extra) {
                    Log.d(LogTags.TAG, "showVideoLayout_setVideoListener_onVideoPlayError");
                }

                @Override
                public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
                    Log.d(LogTags.TAG, "showVideoLayout_setVideoListener_onVideoPlayPaused");
                }

                @Override
                public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
                    Log.d(LogTags.TAG, "showVideoLayout_setVideoListener_onVideoPlayResume");
                }

                @Override
                public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
                    Log.d(LogTags.TAG, "showVideoLayout_setVideoListener_onVideoPlayStart");
                }
            });

            horizontalFeedPage.setExternalViewControlListener(new KsContentPage.ExternalViewControlListener() {
                @Override
                public void addView(ViewGroup rootView) {
                    Log.d(LogTags.TAG, "showVideoLayout_setExternalViewControlListener_addView");
                    // When the SDK asks for an external view, ViewHelper.show receives the
                    // backflowSet map and activity captured above.
                    ViewHelper.show(backflowSet, activity);
                }

                @Override
                public void removeView(ViewGroup rootView) {
                    Log.d(LogTags.TAG, "showVideoLayout_setExternalViewControlListener_removeView");
                }
            });

            callback.onLoaded(horizontalFeedPage.getFragment());
        }
    }


    /**
     * For one loadAdPosition call, either method may be called more than once, and both may be
     * called.
     */
    public interface PositionCallback {
        void onLoaded(Fragment fragment);

        void onFailed(String msg);
    }
}
