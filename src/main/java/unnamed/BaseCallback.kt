package unnamed

import android.util.Log

/** What a part reports back to the one that handed it this callback. */
data class CallbackResult(val success: Boolean, val message: String?)

open class BaseCallback {
    open fun onCallback(result: CallbackResult?) {
        Log.i("BaseCallback", result.toString())
    }
}
