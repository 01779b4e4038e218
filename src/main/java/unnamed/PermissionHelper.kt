/*
 * Gathers permission names, then request works out which are still missing. With none missing, it
 * calls back at once with the full list and true. Otherwise it shows one screen and, on return,
 * calls back with the permissions now granted and whether that is every one.
 */
package unnamed

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/** Asks for permissions: grants what is already granted, else asks the system, then calls back. */
class PermissionHelper private constructor(private val activity: ComponentActivity) {
    private val permissions = mutableListOf<String?>()

    fun permission(p: String) = apply { permissions.add(p) }

    fun request(callback: (MutableList<String?>?, Boolean) -> Unit) {
        val missing = permissions.filterNot { granted(it!!) }
        if (missing.isEmpty()) return callback(permissions, true)
        val done = { val ok = permissions.filter { granted(it!!) }.toMutableList(); callback(ok, ok.size == permissions.size) }
        val registry = activity.activityResultRegistry
        // When the overlay permission is missing, only the settings screen is shown, and any other
        // missing permissions are not requested in that call.
        if (OVERLAY in missing) {
            var launcher: androidx.activity.result.ActivityResultLauncher<Intent>? = null
            // The launcher unregisters itself in its own result callback, which is why the
            // variable is declared before register returns it.
            launcher = registry.register("overlay", ActivityResultContracts.StartActivityForResult()) { launcher?.unregister(); done() }
            launcher.launch(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName)))
        } else {
            var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
            launcher = registry.register("permissions", ActivityResultContracts.RequestMultiplePermissions()) { launcher?.unregister(); done() }
            launcher.launch(missing.map { it!! }.toTypedArray())
        }
    }

    /**
     * Below API 23, the overlay permission counts as granted without a check.
     */
    private fun granted(p: String) = if (p == OVERLAY) Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(activity)
        else ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED

    companion object {
        private const val OVERLAY = Manifest.permission.SYSTEM_ALERT_WINDOW

        @JvmStatic
        fun with(activity: ComponentActivity) = PermissionHelper(activity)
    }
}
