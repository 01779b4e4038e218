package unnamed

import android.app.Dialog
import android.content.Context
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout

/** A dialog holding one EditText and a send Button; the button fires the field's IME send action. */
class InputDialog(context: Context, hint: String) : Dialog(context) {
    val input = EditText(context).apply {
        this.hint = hint
        isSingleLine = true
        imeOptions = EditorInfo.IME_ACTION_SEND
    }
    val send = Button(context).apply {
        text = "发送"
        isEnabled = false
        setOnClickListener { input.onEditorAction(EditorInfo.IME_ACTION_SEND) }
    }

    init {
        setContentView(LinearLayout(context).apply {
            addView(input, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            addView(send)
        })
    }
}
