/*
 * Configures and drives an app wall ad component from a parameter map, which is built by
 * createParams or supplied by the caller. The map must hold a unit id. It then goes to a lazily
 * created HandlerProvider, either to load the wall into a container view or to start it.
 * Alternatively, createView packs it into a Bundle for a wall view built by reflection. The
 * listener setters, refresh and destroy all look up the wall view class by name and act only when
 * the given view is an instance of it; any reflection error is printed and swallowed. The
 * provider, container and entry view are shared state that release clears, and the entry and
 * container views should be set before the first load because the provider is handed them only
 * once.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mbridge.msdk.appwall.service.HandlerProvider;
import com.mbridge.msdk.out.LoadListener;

import java.util.HashMap;
import java.util.Map;

public class AppWallWrapper extends BaseWallController {
    public ViewGroup containerView;
    public Context context;
    /**
     * Optional entry view; when set before loading, loadWall copies it into params under
     * wall_entry.
     */
    public View wallEntryView;
    /**
     * Created lazily by the first load or start and reused by every later call.
     */
    public HandlerProvider handlerProvider;

    /**
     * Stores the container immediately so load can inset the wall into it; the two-argument
     * constructor leaves it null until setContainerView is called.
     */
    public AppWallWrapper(Map<String, Object> map, Context context, ViewGroup viewGroup) {
        super(map, context);
        this.context = context;
        setContainerView(viewGroup);
    }

    public AppWallWrapper(Map<String, Object> map, Context context) {
        super(map, context);
        this.context = context;
    }

    public void setContainerView(ViewGroup viewGroup) {
        this.containerView = viewGroup;
    }

    /**
     * Builds the minimum parameter set of app id, unit id, a fixed plugin name array and a fixed
     * layout type; callers can add wall_* styling keys before passing the map to a constructor.
     */
    public static Map<String, Object> createParams(String appId, String unitId) {
        Map<String, Object> params = new HashMap<>();
        params.put(WallConstants.KEY_APP_ID, appId);
        params.put("unit_id", unitId);
        params.put("plugin_name", new String[]{"MVWallPlugin"});
        params.put("layout_type", 3);
        return params;
    }

    @Override
    public boolean load() {
        // A null map or a missing unit_id key only logs and skips loading; true is returned in
        // both cases, so the result cannot signal the missing id.
        Map<String, Object> map = this.params;
        if (map == null || !map.containsKey("unit_id")) {
            AdLogger.log("", "no unit id.");
        } else {
            loadWall();
        }
        return true;
    }

    /**
     * The wall view class is found by name at call time; a missing class or method, or a failed
     * invocation, only prints a stack trace and leaves the view unchanged.
     */
    public void setLoadingEndListener(View view, LoadingEndListener loadingEndListener) {
        try {
            Class<?> cls = Class.forName("com.mbridge.msdk.appwallex.WallView");
            // Null views and views of any other type are ignored without error.
            if (view != null && cls.isInstance(view)) {
                cls.getMethod("setAppWallViewLoadingEndListener", new Class[]{LoadingEndListener.class}).invoke(view, new Object[]{loadingEndListener});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The entry view is copied into params before the provider exists, so the first insetView call
     * sees it. The container and params are handed to the provider only when it is first created,
     * and every call ends with load. Any exception is printed and swallowed, and true is returned
     * regardless.
     */
    private boolean loadWall() {
        try {
            if (this.wallEntryView != null) {
                this.params.put("wall_entry", this.wallEntryView);
            }
            if (this.handlerProvider == null) {
                this.handlerProvider = new HandlerProvider();
                this.handlerProvider.insetView(this.containerView, null, this.params);
            }
            this.handlerProvider.load();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Same reflective pattern as setLoadingEndListener, applied to the wall view's click listener
     * setter.
     */
    public void setWallClickListener(View view, WallClickListener wallClickListener) {
        try {
            Class<?> cls = Class.forName("com.mbridge.msdk.appwallex.WallView");
            if (view != null && cls.isInstance(view)) {
                cls.getMethod("setmWallViewClickListener", new Class[]{WallClickListener.class}).invoke(view, new Object[]{wallClickListener});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same reflective pattern, applied to the campaign click listener setter.
     */
    public void setCampaignClickListener(View view, CampaignClickListener campaignClickListener) {
        try {
            Class<?> cls = Class.forName("com.mbridge.msdk.appwallex.WallView");
            if (view != null && cls.isInstance(view)) {
                cls.getMethod("setAppWallViewCampaignClickListener", new Class[]{CampaignClickListener.class}).invoke(view, new Object[]{campaignClickListener});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same reflective pattern, applied to the no-more-data listener setter; the reflected method
     * name must match the wall view's exactly as written.
     */
    public void setNoMoreDataListener(View view, NoMoreDataListener noMoreDataListener) {
        try {
            Class<?> cls = Class.forName("com.mbridge.msdk.appwallex.WallView");
            if (view != null && cls.isInstance(view)) {
                cls.getMethod("setAppWallViewNoMoreDateListener", new Class[]{NoMoreDataListener.class}).invoke(view, new Object[]{noMoreDataListener});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the wall view's no-argument refresh by reflection and does nothing for other views.
     */
    public void refresh(View view) {
        try {
            Class<?> cls = Class.forName("com.mbridge.msdk.appwallex.WallView");
            if (view != null && cls.isInstance(view)) {
                cls.getMethod("refresh", new Class[0]).invoke(view, new Object[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void release() {
        // Releases the provider but keeps the reference, and drops the container and entry view
        // references; params and context are kept, so checkAndStart can still use the context
        // afterwards.
        if (this.handlerProvider != null) {
            this.handlerProvider.release();
        }
        if (this.containerView != null) {
            this.containerView = null;
        }
        if (this.wallEntryView != null) {
            this.wallEntryView = null;
        }
    }

    /**
     * Calls the wall view's no-argument teardown method by reflection, then clears the context
     * even if that call failed. After this, checkAndStart passes a null context to the provider.
     */
    public void destroy(View view) {
        try {
            Class<?> cls = Class.forName("com.mbridge.msdk.appwallex.WallView");
            if (view != null && cls.isInstance(view)) {
                cls.getMethod("destory", new Class[0]).invoke(view, new Object[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.context != null) {
            this.context = null;
        }
    }

    /**
     * Returns null without any reflection when params are null or empty. Otherwise it constructs
     * the wall view with the context and delegate, then passes it the Bundle from buildBundle.
     */
    public View createView(Context context, WallViewDelegate delegate) {
        Map<String, Object> map = this.params;
        if (map == null || map.size() <= 0) {
            return null;
        }
        Object newInstance = null;
        try {
            Class<?> cls = Class.forName("com.mbridge.msdk.appwallex.WallView");
            newInstance = cls.getConstructor(new Class[]{Context.class, WallViewDelegate.class}).newInstance(new Object[]{context, delegate});
            cls.getMethod("setParamsIntent", new Class[]{Bundle.class}).invoke(newInstance, new Object[]{buildBundle(this.params)});
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the constructor threw, newInstance is still null and null is returned; if only
        // setParamsIntent failed, the constructed view is returned without its parameters.
        return (View) newInstance;
    }

    public void setWallEntryView(View view) {
        this.wallEntryView = view;
    }

    /**
     * Uses the same unit_id guard as load, but starts the wall through the provider instead of
     * loading it into the container.
     */
    public void checkAndStart() {
        Map<String, Object> map = this.params;
        if (map == null || !map.containsKey("unit_id")) {
            AdLogger.log("", "no unit id.");
            return;
        }
        startWall();
    }

    /**
     * A provider created here gets no insetView call, and because it is then non-null, a later
     * load on this instance skips insetView as well.
     */
    private void startWall() {
        if (this.handlerProvider == null) {
            this.handlerProvider = new HandlerProvider();
        }
        this.handlerProvider.startShuffleOrAppwall(this.context, this.params);
    }

    public ViewGroup getContainerView() {
        return this.containerView;
    }

    public View getWallEntryView() {
        return this.wallEntryView;
    }

    /**
     * Callback types handed to the wall view through the reflective setters above.
     */
    public interface CampaignClickListener {
        void onCampaignClick();

        void onCampaignLoaded();
    }

    public interface LoadingEndListener {
        void onLoadingEnd();
    }

    public interface NoMoreDataListener {
        void onNoMoreData();
    }

    public interface WallClickListener {
        void onWallClick();
    }

    /**
     * Copies only known keys from params into a Bundle for the wall view, returning null when
     * params are null or lack unit_id. Values are cast directly, so a present key holding the
     * wrong type throws ClassCastException, and an Integer key mapped to null throws
     * NullPointerException on unboxing; createView's catch absorbs either.
     */
    private Bundle buildBundle(Map<String, Object> map) {
        if (map == null) {
            return null;
        }
        if (!map.containsKey("unit_id")) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putString("unit_id", (String) map.get("unit_id"));
        // The resource ids from here through wall_load_id are copied without any range check.
        if (map.containsKey("wall_title_background_id")) {
            bundle.putInt("wall_title_background_id", ((Integer) map.get("wall_title_background_id")).intValue());
        }
        if (map.containsKey("wall_title_logo_id")) {
            bundle.putInt("wall_title_logo_id", ((Integer) map.get("wall_title_logo_id")).intValue());
        }
        if (map.containsKey("wall_main_background_id")) {
            bundle.putInt("wall_main_background_id", ((Integer) map.get("wall_main_background_id")).intValue());
        }
        if (map.containsKey("wall_tab_background_id")) {
            bundle.putInt("wall_tab_background_id", ((Integer) map.get("wall_tab_background_id")).intValue());
        }
        if (map.containsKey("wall_tab_line_background_id")) {
            bundle.putInt("wall_tab_line_background_id", ((Integer) map.get("wall_tab_line_background_id")).intValue());
        }
        if (map.containsKey("wall_button_background_id")) {
            bundle.putInt("wall_button_background_id", ((Integer) map.get("wall_button_background_id")).intValue());
        }
        if (map.containsKey("wall_load_id")) {
            bundle.putInt("wall_load_id", ((Integer) map.get("wall_load_id")).intValue());
        }
        // Colours, text colour, size and typeface are forwarded only when strictly positive, so a
        // stored value of 0 or below is dropped and the key is absent from the Bundle.
        if (map.containsKey("wall_status_color")) {
            int statusColor = ((Integer) map.get("wall_status_color")).intValue();
            if (statusColor > 0) {
                bundle.putInt("wall_status_color", statusColor);
            }
        }
        if (map.containsKey("wall_navigation_color")) {
            int navigationColor = ((Integer) map.get("wall_navigation_color")).intValue();
            if (navigationColor > 0) {
                bundle.putInt("wall_navigation_color", navigationColor);
            }
        }
        if (map.containsKey("wall_title_background_color")) {
            int titleBackgroundColor = ((Integer) map.get("wall_title_background_color")).intValue();
            if (titleBackgroundColor > 0) {
                bundle.putInt("wall_title_background_color", titleBackgroundColor);
            }
        }
        // Null or empty title text is skipped via TextUtils.isEmpty.
        if (map.containsKey("wall_title_logo_text")) {
            String titleText = (String) map.get("wall_title_logo_text");
            if (!TextUtils.isEmpty(titleText)) {
                bundle.putString("wall_title_logo_text", titleText);
            }
        }
        if (map.containsKey("wall_title_logo_text_color")) {
            int titleTextColor = ((Integer) map.get("wall_title_logo_text_color")).intValue();
            if (titleTextColor > 0) {
                bundle.putInt("wall_title_logo_text_color", titleTextColor);
            }
        }
        if (map.containsKey("wall_title_logo_text_size")) {
            int titleTextSize = ((Integer) map.get("wall_title_logo_text_size")).intValue();
            if (titleTextSize > 0) {
                bundle.putInt("wall_title_logo_text_size", titleTextSize);
            }
        }
        if (map.containsKey("wall_title_logo_text_typeface")) {
            int titleTypeface = ((Integer) map.get("wall_title_logo_text_typeface")).intValue();
            if (titleTypeface > 0) {
                bundle.putInt("wall_title_logo_text_typeface", titleTypeface);
            }
        }
        // These three keys accept zero, unlike the checks above: a value of 0 is forwarded here
        // but would be dropped for wall_status_color.
        if (map.containsKey("wall_current_tab_id")) {
            int currentTabId = ((Integer) map.get("wall_current_tab_id")).intValue();
            if (currentTabId >= 0) {
                bundle.putInt("wall_current_tab_id", currentTabId);
            }
        }
        if (map.containsKey("wall_tab_shape_color")) {
            int tabShapeColor = ((Integer) map.get("wall_tab_shape_color")).intValue();
            if (tabShapeColor >= 0) {
                bundle.putInt("wall_tab_shape_color", tabShapeColor);
            }
        }
        if (map.containsKey("wall_tab_shape_height")) {
            int tabShapeHeight = ((Integer) map.get("wall_tab_shape_height")).intValue();
            if (tabShapeHeight >= 0) {
                bundle.putInt("wall_tab_shape_height", tabShapeHeight);
            }
        }
        // Forwarded whenever present, with no range check.
        if (map.containsKey("wall_configchanges")) {
            bundle.putInt("wall_configchanges", ((Integer) map.get("wall_configchanges")).intValue());
        }
        // Added only when the stored value is a Boolean; values of other types are ignored rather
        // than cast.
        if (map.containsKey("wall_view_viewpager_noscroll")) {
            Object noScroll = map.get("wall_view_viewpager_noscroll");
            if (noScroll instanceof Boolean) {
                bundle.putBoolean("wall_view_viewpager_noscroll", ((Boolean) noScroll).booleanValue());
            }
        }
        if (map.containsKey("wall_view_viewpager_noscroll")) {
            Object noScroll = map.get("wall_view_viewpager_noscroll");
            if (noScroll instanceof Boolean) {
                bundle.putBoolean("wall_view_viewpager_noscroll", ((Boolean) noScroll).booleanValue());
            }
        }
        // A null listener is skipped; a non-null one is stored with putSerializable so it travels
        // inside the Bundle.
        if (map.containsKey("appwall_view_load_result_listener")) {
            LoadListener loadListener = (LoadListener) map.get("appwall_view_load_result_listener");
            if (loadListener != null) {
                bundle.putSerializable("appwall_view_load_result_listener", loadListener);
            }
        }
        return bundle;
    }
}
