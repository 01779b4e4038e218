/*
 * Runs as a no-argument function that requests the overlay permission for the video activity. Only
 * when every requested permission is granted does it restart the activity's control view and
 * finish the activity.
 */
package com.alnoto.cotton.ui.activity

import android.Manifest
import unnamed.PermissionHelper

internal class OverlayPermissionRequest(private val activity: VideoDisplayActivity) : () -> Unit{


    override fun invoke() {
        PermissionHelper.with(activity)
            .permission(Manifest.permission.SYSTEM_ALERT_WINDOW)
            .request { permissions, all -> onPermissionResult(activity, permissions, all) }
    }

    companion object {
        fun onPermissionResult(
            activity: VideoDisplayActivity,
            permissions: MutableList<String?>?,
            all: Boolean
        ) {
            // A partial or denied grant leaves the control view and the activity as they are.
            if (all) {
                VideoDisplayActivity.getControlView(activity)!!.stop()
                VideoDisplayActivity.getControlView(activity)!!.start()
                activity.finish()
            }
        }
    }

}
