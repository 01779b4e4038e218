/*
 * Static wrappers that pass their arguments straight to TbManager's interstitial and reward video
 * loaders.
 */
package unnamed;

import android.app.Activity;

import com.tb.mob.TbManager;

public final class AdLoader {
    public static void loadInterstitial(String codeId, Activity activity, TbManager.u1d35u1d35 l) { TbManager.loadInteraction(codeId, activity, l); }
    public static void loadRewardVideo(String codeId, String userId, Activity activity, TbManager.u2bfu2bf l) { TbManager.loadRewardVideo(codeId, userId, activity, l); }
}
