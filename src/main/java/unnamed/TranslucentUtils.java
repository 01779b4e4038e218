/*
 * Switches an activity into or out of translucent mode by looking up non-public Activity methods
 * through reflection and invoking them. convertToTranslucent uses the two-argument lookup on SDK
 * 21 and newer and the one-argument lookup below that. Every path catches any Throwable, so a
 * failed lookup or call returns silently with no signal to the caller.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * 通过反射调用 Activity 的隐藏方法切换半透明状态，失败时静默忽略。
 */
public class TranslucentUtils {

    public static void convertToTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            convertToTranslucentApi21(activity);
        } else {
            convertToTranslucentLegacy(activity);
        }
    }

    public static void convertFromTranslucent(Activity activity) {
        try {
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
            method.setAccessible(true);
            method.invoke(activity);
        } catch (Throwable t) {
        }

    }

    public static void convertToTranslucentApi21(Activity activity) {
        try {
            Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
            getActivityOptions.setAccessible(true);
            // The activity's current options are read first so they can be passed back into the
            // conversion call.
            Object options = getActivityOptions.invoke(activity);

            Class<?> translucentConversionListenerClazz = null;
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            // Scans Activity's nested classes by simple name; if several match, the last one wins,
            // and if none match the variable stays null.
            for (Class clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }


            Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent", translucentConversionListenerClazz, ActivityOptions.class);
            convertToTranslucent.setAccessible(true);
            // The listener argument is null; only the options are supplied.
            convertToTranslucent.invoke(activity, null, options);
        } catch (Throwable t) {

        }
    }

    public static void convertToTranslucentLegacy(Activity activity) {
        try {
            Class<?> translucentConversionListenerClazz = null;
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            for (Class clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }

            Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent", translucentConversionListenerClazz);
            convertToTranslucent.setAccessible(true);
            // The null is wrapped in an Object array so invoke takes it as one null argument
            // rather than as a null varargs array.
            convertToTranslucent.invoke(activity, new Object[]{null});
        } catch (Throwable t) {

        }
    }
}
