/*
 * Handles the IME send action or an Enter key on the search field: a non-blank entry is trimmed,
 * opened as a URL in the video activity, and the dialog is dismissed.
 */
package com.alnoto.cotton.ui.activity

import android.text.TextUtils
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import unnamed.InputDialog

internal class SearchEditorActionListener(val input: EditText, val activity: VideoDisplayActivity, val dialog: InputDialog) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEND || keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER) {
            // 发送动作或回车键
            if (!TextUtils.isEmpty(input.text.toString().trim())) {
                val url: String = input.getText().toString().trim()
                activity.openUrl(url)
                dialog.dismiss()
            }
            // Blank or whitespace-only input still consumes the event, but the dialog stays open.
            return true // 返回 true 表示这个事件已经被消耗
        }
        return false // 返回 false 表示这个事件未被处理
    }
}
