/*
 * Builds Compose AnnotatedStrings that style the first occurrence of a substring within a message,
 * either in bold or in link colour together with a URL annotation. When the substring is missing,
 * the message is returned unstyled.
 */
package com.zendetra.authy.ui.common

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import com.zendetra.authy_theme.linkColor

fun buildBoldAnnotatedString(message: String, boldText: String): AnnotatedString {
    // For message "Tap here now" and target "here", start is 4 and end is 8. A missing target
    // gives -1, and no style is added.
    val startBoldText = message.indexOf(boldText)
    val endBoldText = startBoldText + boldText.length
    return buildAnnotatedString {
        append(message)
        if (startBoldText != -1) {
            addStyle(
                style = SpanStyle(
                    fontWeight = FontWeight.Bold
                ),
                start = startBoldText,
                end = endBoldText
            )
        }
    }
}

fun buildClickableAnnotatedString(message: String, clickableText: String, urlString: String): AnnotatedString {
    val startClickableText = message.indexOf(clickableText)
    val endClickableText = startClickableText + clickableText.length
    return buildAnnotatedString {
        append(message)
        if (startClickableText != -1) {
            addStyle(
                style = SpanStyle(
                    color = linkColor
                ),
                start = startClickableText,
                end = endClickableText
            )
            // The URL is stored under the tag ClickableAnnotationType.URL.name over the same range
            // as the colour, so a click handler can look it up by tag at the tapped offset.
            addStringAnnotation(
                tag = ClickableAnnotationType.URL.name,
                annotation = urlString,
                start = startClickableText,
                end = endClickableText
            )
        }
    }
}
