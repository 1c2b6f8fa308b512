package com.zendetra.authy.extensions

import android.annotation.SuppressLint
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.zendetra.authy.R
import com.google.android.material.textfield.TextInputLayout

/**
 * Essentially, we are simulating the disabled state by enabling/disabling the elements that matter:
 * Enabling/Disabling the referenced views and changing the TextInputLayout's background color.
 */
fun Group.viewsEnabled(areEnabled: Boolean) {
    (parent as? ConstraintLayout)?.run {
        // Only views that are direct children of this ConstraintLayout are looked up by the
        // Group's ids.
        for (id in referencedIds) {
            getViewById(id).run {
                if (this is TextInputLayout) {
                    // TextInputLayouts also swap background, transparent when enabled and
                    // ghost_white when disabled, so they look disabled.
                    @SuppressLint("ResourceAsColor")
                    setBoxBackgroundColor(
                        ContextCompat.getColor(
                            this@viewsEnabled.context,
                            if (areEnabled) R.color.transparent else R.color.ghost_white
                        )
                    )
                }
                // Every referenced view is toggled; the Group itself is left as is.
                isEnabled = areEnabled
            }
        }
    }
}
