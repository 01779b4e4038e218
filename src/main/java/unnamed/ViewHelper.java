package unnamed;

import android.app.Activity;
import android.widget.Toast;

import java.util.Map;

public final class ViewHelper {
    /** Shows the backflow set's text, if it has one, over the activity. */
    public static void show(Map backflowSet, Activity activity) {
        Object text = backflowSet.get("text");
        if (text != null) Toast.makeText(activity, String.valueOf(text), Toast.LENGTH_SHORT).show();
    }
}
