package com.zendetra.authy.extensions

import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat
import com.zendetra.authy.R
import com.google.android.material.textfield.TextInputLayout

@IdRes
private val HELPER_TEXT_VIEW_ID = R.id.helper_text

/**
 * Reuses the existing helper view. Otherwise it creates one, styles it, adds it to this layout and
 * returns it, so repeated calls never add duplicates.
 */
val TextInputLayout.helperView: TextView
    get() = (findViewById<View?>(HELPER_TEXT_VIEW_ID)
        ?: TextView(context).apply {
            id = HELPER_TEXT_VIEW_ID

            TextViewCompat.setTextAppearance(this, android.R.style.TextAppearance_Material_Caption)
            addView(this)

            // Align the helper text with the input's horizontal padding
            editText?.let {
                ViewCompat.setPaddingRelative(
                    this,
                    ViewCompat.getPaddingStart(it),
                    0,
                    ViewCompat.getPaddingEnd(it),
                    it.paddingBottom
                )
            }
        }) as TextView

/**
 * If an error was set, clear it.
 * Show the input's helperText using a style wrapped in [android.R.style.TextAppearance_Material_Caption]
 */
fun TextInputLayout.showHelper(helperText: String) {
    isErrorEnabled = false // Clear any displayed error
    helperView.setText(helperText)
}

/**
 * Remove the helper view if it exists and show the error.
 */
fun TextInputLayout.showError(errorText: String) {
    // The helper view is removed, so the next showHelper creates a fresh one.
    findViewById<TextView?>(HELPER_TEXT_VIEW_ID)?.let(::removeView)
    error = errorText
}

/**
 * Clear the existing error.
 */
fun TextInputLayout.hideError() {
    error = null
}
