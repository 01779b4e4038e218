/*
 * Keeps one AdPlacementHolder per unit ID in a concurrent map held by a process-wide singleton.
 * Every per-unit method except release goes through getOrCreateEntry, so setters may run before
 * show and create the holder on first use; an empty unit ID falls back to the app ID. show
 * attaches the holder's feedback button to a container or to the current Activity's content view
 * once hasConfig passes. findActivity picks a live Activity for that and for dialogs, and
 * reportEvent passes holder and campaign data to AdReporter.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.widget.FeedBackButton;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;

/**
 * 按广告位 ID 持有 {@link AdPlacementHolder}，负责反馈按钮 View 的添加、移除、弹窗展示与事件上报。
 */
public final class AdViewManager {
    /**
     * Both sizes are read only when a manager builds centerLayoutParams, so changing them later
     * does not affect the existing singleton.
     */
    public static int defaultWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    public static int defaultHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Reset to false each time release completes without an exception.
     */
    public static volatile boolean released = false;
    /**
     * Keyed by unit ID, or by the app ID when the caller passed an empty one.
     */
    public final ConcurrentHashMap<String, AdPlacementHolder> holders;
    /**
     * One shared params object; show resets its margins to 10dp whenever no params are given, so
     * every button shown that way uses this same instance.
     */
    public final RelativeLayout.LayoutParams centerLayoutParams;

    /** 当前广告配置，由 hasConfig 读取。 */
    public AppAdConfig currentConfig;

    public AdViewManager() {
        this.holders = new ConcurrentHashMap<>();
        this.centerLayoutParams = new RelativeLayout.LayoutParams(defaultWidth, defaultHeight);
    }

    /**
     * The nested holder class is initialized by the JVM on first access, so the instance is
     * created once, lazily.
     */
    public static AdViewManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 释放指定广告位的 holder 并从缓存中移除。
     * @param unitId 广告位 ID；为空时使用 {@link AdEnvironment#getAppId()}。
     */
    public final void release(String unitId) {
        try {
            // Same empty-ID fallback as getOrCreateEntry, so release targets the key that was
            // created.
            if (TextUtils.isEmpty(unitId)) {
                unitId = AdEnvironment.getInstance().getAppId();
            }
            AdPlacementHolder entry = null;
            if (this.holders.containsKey(unitId)) {
                entry = this.holders.get(unitId);
            }
            if (entry != null) {
                // If destroy throws, the catch below prints it and the remove is skipped, leaving
                // the entry in the map.
                entry.destroy();
            }
            this.holders.remove(unitId);
            released = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将 Context 转为可用于 Dialog 的 Activity：优先当前 Activity 引用，其次传入的 context，最后为全局 Context，且需未 finish/destroyed。
     */
    public final Activity findActivity(Context context) {
        // Candidates are checked in order and each later one overrides earlier ones: focused
        // Activity over the passed context, and the passed context over the global context.
        // Example: a global Application context, a live Activity A passed in and a finishing focus
        // B return A.
        Activity activity = null;
        Context adContext = AdEnvironment.getInstance().getContext();
        try {
            if (adContext instanceof Activity) {
                activity = (Activity) adContext;
            }
            if (context != null && context instanceof Activity) {
                // Activity.isDestroyed exists only from API 17, so older devices accept the
                // Activity without that check.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (!((Activity) context).isDestroyed()) {
                        activity = (Activity) context;
                    }
                } else {
                    activity = (Activity) context;
                }
            }
            WeakReference<Activity> focusReference = AdEnvironment.getInstance().getActivityReference();
            if (focusReference != null) {
                Activity focus = focusReference.get();
                if (focus != null && !focus.isFinishing()) {
                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        activity = focus;
                    } else if (!focus.isDestroyed()) {
                        activity = focus;
                    }
                }
            }
            // Final gate, needed because the global-context Activity was never checked for
            // finishing or destroyed.
            if (activity == null || activity.isFinishing()) {
                return null;
            }
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                return null;
            }
            return activity;
        } catch (Exception e) {
            e.printStackTrace();
            // Returns whatever was chosen before the exception, without the liveness checks.
            return activity;
        }
    }

    /** 展示 dialog 并返回是否 show 成功。 */
    private boolean showDialog(Context context, AlertDialogWrapper dialog) {
        Activity activity = findActivity(context);
        if (activity != null && dialog != null) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                return false;
            }
            try {
                // A dialog that is already showing is not shown again and yields false; any
                // exception thrown by show also yields false.
                if (!dialog.isShowing() && !activity.isFinishing()) {
                    dialog.show();
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public final boolean showAlertDialog(String adSource ,Context context, AlertDialogWrapper mbAlertDialog) {
        if (mbAlertDialog == null) {
            AdLogger.d("", "mbAlertDialog  is null");
            return false;
        }
        return showDialog(context, mbAlertDialog);
    }

    /**
     * 设置该 unit 下 View 的 visibility。
     * @param visibility 无 View 时不做处理；为 0 时展示 View。
     */
    public final void setVisibility(String unitId, int visibility, ViewGroup parent) {
        AdPlacementHolder entry = getOrCreateEntry(unitId);
        if (entry.getFeedBackButton() != null) {
            entry.setVisibility(visibility);
            // 0 is View.VISIBLE; the button is re-attached through show with the app context, so
            // findActivity relies on the focus or global Activity and the default layout params
            // apply.
            if (visibility == View.VISIBLE) {
                show(unitId, AdEnvironment.getInstance().getAppContext(), parent, null, null);
            }
        }
    }

    public final void setState(String unitId, int state) {
        getOrCreateEntry(unitId).setState(state);
    }

    private synchronized AdPlacementHolder getOrCreateEntry(String unitId) {
        if (TextUtils.isEmpty(unitId)) {
            unitId = AdEnvironment.getInstance().getAppId();
        }
        AdPlacementHolder entry;
        // A new holder is stored under the resolved key, so later calls with the same ID share it.
        if (!this.holders.containsKey(unitId)) {
            entry = new AdPlacementHolder(unitId);
            this.holders.put(unitId, entry);
        } else {
            entry = this.holders.get(unitId);
        }
        // Covers a null from get, for example when another thread removes the key between
        // containsKey and get.
        if (entry == null) {
            entry = new AdPlacementHolder(unitId);
            this.holders.put(unitId, entry);
        }
        return entry;
    }

    public final void setCount(String unitId, int count) {
        getOrCreateEntry(unitId).setCount(count);
    }

    public final void configure(String unitId, int backgroundColor, int cornerRadius, int width, float padLeft, float padTop, float padRight, String bgSrc, String btnSrc, float btnCornerRadiusDp, JSONArray btnColors) {
        AdPlacementHolder entry = getOrCreateEntry(unitId);
        Context context = AdEnvironment.getInstance().getAppContext();
        // The holder's argument order differs from this method's: the padding values come first,
        // then the density-converted colour, radius and width; padRight and btnCornerRadiusDp are
        // passed unconverted.
        entry.configure(
                DensityUtils.dip2px(context, padLeft),
                DensityUtils.dip2px(context, padTop),
                DensityUtils.dip2px(context, backgroundColor),
                DensityUtils.dip2px(context, cornerRadius),
                DensityUtils.dip2px(context, width),
                padRight,
                bgSrc,
                btnSrc,
                btnCornerRadiusDp,
                btnColors
        );
    }

    /** 读取当前配置（无则取默认配置），其状态值非 0 时返回 true。 */
    public final boolean hasConfig() {
        // currentConfig is overwritten on every call; a status of 0 makes show return without
        // attaching anything.
        this.currentConfig = AdConfigManager.getInstance().getConfig(AdEnvironment.getInstance().getAppId());
        if(this.currentConfig == null) {
           this.currentConfig = AdConfigManager.getInstance().getDefaultConfig();
        }
        return this.currentConfig.getStatus() != 0;
    }

    public final void setListener(String unitId, AdEventListener l) {
        AdPlacementHolder entry = getOrCreateEntry(unitId);
        // A null listener leaves any previously set listener in place.
        if (l != null) {
            entry.setListener(new AdPlacementHolder.EventCallbackWrapper(unitId, l));
        }
    }

    public final void show(String unitId, Context context, ViewGroup container, ViewGroup.LayoutParams layoutParams, AdEventListener l) {
        if (!hasConfig()) {
            return;
        }
        AdPlacementHolder entry = getOrCreateEntry(unitId);
        if (l != null) {
            // Each non-null listener replaces the holder's current one, wrapped with this unit ID.
            entry.setListener(new AdPlacementHolder.EventCallbackWrapper(unitId, l));
        }
        TextView adView = entry.getFeedBackButton();
        // Nothing is attached until setFeedbackButton has given this unit a button.
        if (adView == null) {
            return;
        }
        if (layoutParams == null) {
            int margin = DensityUtils.dip2px(AdEnvironment.getInstance().getAppContext(), 10.0f);
            this.centerLayoutParams.setMargins(margin, margin, margin, margin);
            layoutParams = this.centerLayoutParams;
        }
        ViewGroup parent = (ViewGroup) adView.getParent();
        // Detaching from the old parent first avoids adding a view that already has a parent,
        // which Android rejects.
        if (parent != null) {
            parent.removeView(adView);
        }
        Activity activity = findActivity(context);
        ViewGroup target = container;
        // An explicit container wins; without one, the Activity's android.R.id.content is used,
        // and if neither exists the button stays detached.
        if (activity != null && container == null) {
            target = activity.findViewById(android.R.id.content);
        }
        if (target != null) {
            target.removeView(adView);
            target.addView(adView, layoutParams);
        }
    }

    public final void setPlayState(String unitId, int playState) {
        AdPlacementHolder entry = getOrCreateEntry(unitId);
        // Only 1 starts playback; any other value pauses.
        if (playState == 1) {
            entry.play();
        } else {
            entry.pause();
        }
    }

    public final void setCampaign(String unitId, CampaignEx campaign) {
        getOrCreateEntry(unitId).setCampaign(campaign);
    }

    public final void setFeedbackButton(String unitId, FeedBackButton btn) {
        getOrCreateEntry(unitId).setFeedBackButton(btn);
    }

    public final FeedBackButton getFeedbackButton(String unitId) {
        return getOrCreateEntry(unitId).getFeedBackButton();
    }

    public final void reportEvent(String unitId, int eventType, int endScreenType, String errStr) {
        AdPlacementHolder adPlacementHolder = getOrCreateEntry(unitId);
        CampaignEx campaignEx = adPlacementHolder.getCampaign();
        if (campaignEx != null) {
            // An empty or null errStr is sent as an empty string.
            AdReporter.report(campaignEx, campaignEx.getCampaignUnitId(), adPlacementHolder.getPlacementId(), adPlacementHolder.getRequestId(), TextUtils.isEmpty(errStr) ? "" : errStr, eventType, campaignEx.getAdType(), endScreenType);
        } else {
            // With no campaign set, the unit ID is sent as empty and the ad type as 0.
            AdReporter.report(campaignEx, "", adPlacementHolder.getPlacementId(), adPlacementHolder.getRequestId(), TextUtils.isEmpty(errStr) ? "" : errStr, eventType, 0, endScreenType);
        }
    }

    public static final class InstanceHolder {
        public static final AdViewManager instance = new AdViewManager();

        public static AdViewManager getInstance() {
            return instance;
        }
    }
}
