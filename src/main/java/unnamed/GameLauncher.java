/*
 * Opens GameH5Activity for a result under request code 200, passing the user id as the "userId"
 * extra.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.tb.mob.saas.GameH5Activity;

public final class GameLauncher {
    public static void launch(Activity activity, String userId) {
        activity.startActivityForResult(new Intent(activity, GameH5Activity.class).putExtra("userId", userId), 200);
    }
}
