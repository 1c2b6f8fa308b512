/*
 * Gives plain strings and styled AnnotatedStrings one shared text property to read.
 */
package com.zendetra.authy_ui_components.util

import androidx.compose.ui.text.AnnotatedString

sealed class AnnotatedText(
    val text: AnnotatedString
) {
    /**
     * Wraps the message in an AnnotatedString that carries no style spans.
     */
    data class Normal(val message: String) : AnnotatedText(
        AnnotatedString.Builder().apply {
            append(message)
        }.toAnnotatedString()
    )
    data class Annotated(val message: AnnotatedString) : AnnotatedText(message)
}
