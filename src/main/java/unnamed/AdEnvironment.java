/*
 * A singleton holding the context passed to init and its application context. When that context is
 * an Activity, it also keeps a weak reference to it, so the activity can still be collected.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

/** Process-wide ad context: the app context, the current Activity and the app id. */
public final class AdEnvironment {
    private static final AdEnvironment INSTANCE = new AdEnvironment();
    private Context appContext;
    private Context context;
    private WeakReference<Activity> activityReference;
    /**
     * Stays empty until setAppId is called.
     */
    private String appId = "";

    public static AdEnvironment getInstance() { return INSTANCE; }

    /**
     * A non-Activity context leaves any earlier activity reference in place, and before init with
     * an Activity the reference is null.
     */
    public void init(Context c) {
        context = c;
        appContext = c.getApplicationContext();
        if (c instanceof Activity) activityReference = new WeakReference<>((Activity) c);
    }

    public Context getAppContext() { return appContext; }
    public Context getContext() { return context; }
    public WeakReference<Activity> getActivityReference() { return activityReference; }
    public String getAppId() { return appId; }
    public void setAppId(String id) { appId = id; }
}
