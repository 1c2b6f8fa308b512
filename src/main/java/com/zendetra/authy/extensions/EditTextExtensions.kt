/*
 * Calls a callback with the EditText's contents as a String after each text change.
 */
package com.zendetra.authy.extensions

import android.widget.EditText
import androidx.core.widget.doAfterTextChanged

fun EditText.onChange(cb: (String) -> Unit) {
    doAfterTextChanged { cb(it.toString()) }
}
