package com.zendetra.common.extensions

import android.widget.EditText

/**
 * Extension function to get the text as String
 *
 * @receiver EditText
 * @return String
 */
fun EditText.textContent(): String {
    // Copies the current text, so later edits do not change the returned String.
    return this.text.toString()
}
