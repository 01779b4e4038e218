package unnamed;

import com.mbridge.msdk.foundation.entity.CampaignEx;

/**
 * The interface Ad callback.
 */
public interface AdCallback {

    /**
     * On ready.
     *
     * @param campaignEx the campaign
     */
    void onAdReady(CampaignEx campaignEx);

    /**
     * On show failed.
     *
     * @param message the message
     * @param unitId  the unit id
     */
    void onShowFailed(Object message, String unitId);

    /**
     * Ad load Callback.
     *
     * @param isSuccess   load success
     * @param errorReason load fail reason
     */
    void onLoadResult(boolean isSuccess, String errorReason);

    /**
     * Play Show Error.
     *
     * @param errorCode the error code
     */
    void onPlayError(int errorCode);

    /**
     * On Mute Changed.
     *
     * @param mute true is mute
     */
    void onMuteChanged(boolean mute);

    /**
     * On Play Start.
     */
    void onPlayStart();

    /**
     * On Progress Changed.
     *
     * @param progress the progress
     */
    void onProgress(int progress);

    /**
     * On Play Progress.
     *
     * @param progress progress
     * @param total    total
     */
    void onPlayProgress(int progress, int total);

}
