/*
 * Defines a custom transient bar on Material's BaseTransientBottomBar, whose content is the
 * inflated snackbar_twilio layout. The companion make finds a parent with findSuitableParent and
 * inflates the layout against it. It fills the title, message, icon and accent-line colour from a
 * TwilioSnackbarOption and optionally hides the close button. It then builds the bar pinned to the
 * top, with a fade animation and a close button that dismisses it. Callers must still call show().
 */
package com.zendetra.authy.ui.snackbar

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.zendetra.authy.R
import com.google.android.material.snackbar.BaseTransientBottomBar

class TwilioSnackbar(
    parent: ViewGroup,
    content: TwilioSnackbarView
) : BaseTransientBottomBar<TwilioSnackbar>(parent, content, content) {

    /**
     * The bar's own wrapper view gets no background or padding, so only the inflated content
     * draws.
     */
    init {
        getView().setBackgroundColor(ContextCompat.getColor(view.context, android.R.color.transparent))
        getView().setPadding(0, 0, 0, 0)
    }

    companion object {

        fun make(
            view: View,
            message: CharSequence,
            duration: Int,
            snackbarOption: TwilioSnackbarOption
        ): TwilioSnackbar {
            // This short form shows no title and keeps the close button visible.
            return make(view, null, message, duration, false, snackbarOption)
        }

        fun make(
            view: View,
            title: CharSequence?,
            message: CharSequence,
            duration: Int,
            hideCloseButton: Boolean = false,
            snackbarOption: TwilioSnackbarOption
        ): TwilioSnackbar {

            // Throws when no CoordinatorLayout or FrameLayout is in the ancestry; the later !!
            // calls rely on this check and walk the hierarchy again each time.
            view.findSuitableParent() ?: throw IllegalArgumentException("Provide a valid view.")

            val inflater = LayoutInflater.from(view.context)
            // attachToRoot is false because the bar adds the content itself; the cast fails if the
            // layout's root is another type.
            val content = inflater.inflate(
                R.layout.snackbar_twilio,
                view.findSuitableParent()!!,
                false
            ) as TwilioSnackbarView
            content.findViewById<AppCompatTextView>(R.id.title).apply {
                // A null title hides the view with GONE so it takes no space; any non-null title,
                // even empty, is shown.
                title?.let { titleMessage ->
                    text = titleMessage
                    visibility = View.VISIBLE
                } ?: run {
                    visibility = View.GONE
                }
            }
            content.findViewById<AppCompatTextView>(R.id.message).text = message
            content.findViewById<AppCompatImageView>(R.id.icon).setImageResource(snackbarOption.icon)
            content.findViewById<View>(R.id.verticalLine)
                .setBackgroundColor(ContextCompat.getColor(view.context, snackbarOption.bottomLineColor))
            content.findViewById<AppCompatImageButton>(R.id.close).apply {
                visibility = if (hideCloseButton) View.GONE else View.VISIBLE
            }

            return TwilioSnackbar(view.findSuitableParent()!!, content).setDuration(duration)
                .apply {
                    // Top gravity moves the bar from the bottom edge; the params are reassigned so
                    // the view picks up the change.
                    val params = this.view.layoutParams as FrameLayout.LayoutParams
                    params.gravity = Gravity.TOP
                    this.view.layoutParams = params
                    content.findViewById<AppCompatImageButton>(R.id.close).apply {
                        setOnClickListener { dismiss() }
                    }
                    // Fade mode is used instead of the default slide.
                    setAnimationMode(ANIMATION_MODE_FADE)
                }
        }
    }
}
