package com.zendetra.authy.extensions

import android.graphics.drawable.Drawable
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zendetra.authy.R

/**
 * Extension function to make certain parts of a textView clickable.
 *
 * @param links list of pairs mapping the text to its onClick listener
 * @param isUnderlineText determines wheather text should be underlined or not
 */
fun TextView.makeLinks(
    vararg links: Pair<String, View.OnClickListener>,
    isUnderlineText: Boolean = true
) {
    // The current text must already contain every link string, because spans are placed by
    // searching for them.
    val spannableString = SpannableString(this.text)
    var startIndexOfLink = -1
    val linkColor = ContextCompat.getColor(this.context, R.color.true_blue)
    for (link in links) {
        val clickableSpan = object : ClickableSpan() {
            override fun updateDrawState(textPaint: TextPaint) {
                // use this to change the link color
                textPaint.color = linkColor
                // toggle below value to enable/disable
                // the underline shown below clickable text
                textPaint.isUnderlineText = isUnderlineText
            }

            override fun onClick(view: View) {
                Selection.setSelection((view as TextView).text as Spannable, 0)
                // this works to remove span selection on click
                view.invalidate()
                link.second.onClick(view)
            }
        }
        // The search starts just past the previous match, so links must appear in text order. A
        // repeated string maps to successive occurrences, and a missing one gives -1 and makes
        // setSpan throw.
        startIndexOfLink = this.text.toString().indexOf(link.first, startIndexOfLink + 1)
        spannableString.setSpan(
            clickableSpan,
            startIndexOfLink,
            startIndexOfLink + link.first.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    // ClickableSpan taps are only delivered when LinkMovementMethod is set.
    this.movementMethod = LinkMovementMethod.getInstance()
    this.setText(spannableString, TextView.BufferType.SPANNABLE)
}

/**
 * Nicely animate a change of text changing fading the previous out and the new in.
 * @param text the string you want to be displayed.
 * @param duration the duration of the animation in milliseconds.
 * @param completion block to be executed when the animations end.
 */
fun TextView.setTextWithAnimation(text: String, duration: Long = 200, completion: (() -> Unit)? = null) {
    // setText runs inside the fade-out callback, and completion runs inside the fade-in callback.
    fadOutAnimation(duration) {
        setText(text)
        fadInAnimation(duration) { completion?.invoke() }
    }
}

fun TextView.imageClickable(drawable: Drawable, onClick: () -> Unit) {
    // Two spaces are appended, and the image covers the last one. For "Info" the text becomes
    // "Info  " and the spans cover index 5 to 6.
    val textWithSpace = "$text  "
    text = textWithSpace
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    val span = ImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
    val spannableString = SpannableString(text)
    val clickableSpan = object : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }

        override fun onClick(view: View) {
            onClick.invoke()
        }
    }

    // The image and clickable spans cover the same final character, so tapping the image fires
    // onClick.
    spannableString.setSpan(
        span, text.length - 1,
        text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    spannableString.setSpan(
        clickableSpan, text.length - 1,
        text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    movementMethod = LinkMovementMethod.getInstance()
    setText(spannableString, TextView.BufferType.SPANNABLE)
}
