/*
 * Callback that adds nothing of its own; onCallback only forwards to the base class.
 */
package com.alnoto.cotton.ui.activity

import unnamed.BaseCallback
import unnamed.CallbackResult

class DisplayActivityCallback : BaseCallback(){
    override fun onCallback(result: CallbackResult?) {
        super.onCallback(result)
    }
}
