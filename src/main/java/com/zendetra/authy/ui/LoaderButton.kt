/*
 * Material button that can swap its icon for a spinning loader and later restore the icon it was
 * built with.
 */
package com.zendetra.authy.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import com.zendetra.authy.R
import com.google.android.material.button.MaterialButton

class LoaderButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.materialButtonStyle
) : MaterialButton(context, attrs, defStyleAttr) {
    /**
     * Read after the MaterialButton constructor has applied the XML attributes, so it holds the
     * icon from the layout, or null.
     */
    private val initialIcon: Drawable? = icon
    private var rotateAnimation: ObjectAnimator? = null
    init {
        iconGravity = ICON_GRAVITY_TEXT_START
    }

    fun showLoader() {
        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_loading_rotate)
        icon = drawable
        // Cancelling first means repeated calls leave only one animator running. It sweeps the
        // drawable level through 0–10000 once per second until hideLoader cancels it.
        rotateAnimation?.cancel()
        rotateAnimation = ObjectAnimator.ofInt(drawable, "level", 0, 10000)
        rotateAnimation?.duration = 1_000
        rotateAnimation?.repeatCount = Animation.INFINITE
        rotateAnimation?.interpolator = LinearInterpolator()
        rotateAnimation?.start()
    }

    fun hideLoader() {
        rotateAnimation?.cancel()
        icon = initialIcon

    }
}
