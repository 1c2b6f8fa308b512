/*
 * Tags for string annotations; buildClickableAnnotatedString stores link URLs under the name URL.
 */
package com.zendetra.authy.ui.common

enum class ClickableAnnotationType {
    URL
}
