/*
 * On the IME send action or an Enter key, posts the trimmed text from the input dialog to the
 * video activity's danmaku view, logs it, and closes the dialog. Blank text is ignored, but the
 * event is still consumed.
 */
package com.alnoto.cotton.ui.activity

import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import unnamed.InputDialog

internal class DanmakuEditorActionListener(
    val input: EditText,
    val activity: VideoDisplayActivity,
    val dialog: InputDialog
) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEND || keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER) {
            // 发送动作或回车键
            if (!TextUtils.isEmpty(input.text.toString().trim())) {
                val danmu: String = input.getText().toString().trim()
                // The !! throws if the activity has no danmaku view, and the dialog is then left
                // open.
                VideoDisplayActivity.getDanmakuView(activity)!!.addDanmaku(danmu, true)
                Log.e("发送弹幕1：", danmu)
                dialog.dismiss()
            }
            return true // 返回 true 表示这个事件已经被消耗
        }
        return false // 返回 false 表示这个事件未被处理
    }
}
