/*
 * Keeps a button enabled only while a text field holds at least one character, re-checking the
 * field on every text change.
 */
package com.alnoto.cotton.ui.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText

internal class ButtonEnableTextWatcher(private val button: Button, private val input: EditText) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Reads the field itself rather than s, so clearing the field disables the button.
        // There is no trim, so a single space still enables the button.
        button.isEnabled = !TextUtils.isEmpty(input.text)
    }

    override fun afterTextChanged(s: Editable?) {}
}
