/*
 * Turns an array of strings into one spanned text, giving each entry its own bullet span. Entries
 * are separated by blank lines, and the last entry has no trailing newline.
 */
package com.zendetra.authy.util

import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.BulletSpan

object DisableBackupDialogMessageBuilder {
    fun buildDialogMessage(
        messageArray: Array<String>,
        bulletGapWidth: Int,
        bulletColor: Int,
        bulletRadius: Int
    ): SpannedString {
        val spannableBuilder = SpannableStringBuilder()
        // For ["a", "bc"] the text is "a\n\nbc", with bullet spans over [0,1) and [3,5).
        for (i in 0 until messageArray.size - 1) {
            val message = messageArray[i]
            val spanBullet = buildBulletSpan(bulletGapWidth, bulletColor, bulletRadius)
            spannableBuilder.apply {
                append(message)
                // The span runs from the start of the entry just appended to the current end, so
                // it covers only that entry's text.
                setSpan(spanBullet, length - message.length, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            spannableBuilder.append("\n")
            spannableBuilder.append("\n")
        }
        // The array needs at least one element, because an empty array makes this index -1 and the
        // access throws.
        val lastBullet = messageArray[messageArray.size - 1]
        val span = buildBulletSpan(bulletGapWidth, bulletColor, bulletRadius)
        spannableBuilder.apply {
            append(lastBullet)
            setSpan(span, length - lastBullet.length, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return SpannedString(spannableBuilder)
    }

    private fun buildBulletSpan(bulletGapWidth: Int, bulletColor: Int, bulletRadius: Int) =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            BulletSpan(bulletGapWidth, bulletColor, bulletRadius)
        } else {
            BulletSpan(bulletGapWidth, bulletColor)
        }
}
