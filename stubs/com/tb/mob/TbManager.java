/* Stand-in for the tb ad SDK (not served): plain, shows no ad. */
package com.tb.mob;

import android.app.Activity;

/** Every load answers with a failure. */
public class TbManager {
    public interface u1d35u1d35 {
        void ʻ(Integer type, String adId);
        void ʻ(String msg);
        void ʼ();
        void ʻ();
        void onVideoComplete();
        void onDismiss();
        void ʽ();
    }

    public interface u2bfu2bf {
        class RewardInfo { }
        void ʻ(Integer type, String orderId);
        void ʻ(String msg);
        void ʼ(String msg);
        void ʻ(RewardInfo info);
        void onClick();
        void onRewardVerify();
        void onClose();
    }

    public static void loadInteraction(String codeId, Activity activity, u1d35u1d35 l) { l.ʻ("ad sdk not available"); }
    public static void loadRewardVideo(String codeId, String userId, Activity activity, u2bfu2bf l) { l.ʻ("ad sdk not available"); }
}
