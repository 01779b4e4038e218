/*
 * Enables a button only while an input field is non-empty, re-checking the field on each text
 * change.
 */
package com.alnoto.cotton.ui.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText

internal class SecondButtonEnableTextWatcher(private val button: Button, private val input: EditText) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // There is no trim, so a single space still enables the button, and an empty field
        // disables it.
        button.isEnabled = !TextUtils.isEmpty(input.getText())
    }

    override fun afterTextChanged(s: Editable?) {}
}
