/*
 * Models the fixed set of reasons a user can pick when reporting a token. Each subtype carries a
 * key string and a string-resource label, with defaults for both, and shares a mutable selection
 * flag.
 */
package com.zendetra.authy.report_token.entity

import androidx.annotation.StringRes
import com.zendetra.authy.R

sealed class ReportReason {
    /**
     * Declared in the body, not the constructor, so it is left out of each data class's equals,
     * hashCode and copy.
     */
    var isSelected = false

    abstract val key: String

    @get:StringRes
    abstract val name: Int

    data class OffensiveImages(
            override val key: String = "offensive_images",
            @StringRes override val name: Int = R.string.offensive_images
    ) : ReportReason()

    data class OffensiveWords(
            override val key: String = "offensive_words",
            @StringRes override val name: Int = R.string.offensive_words
    ) : ReportReason()

    data class Other(
            override val key: String = "other",
            @StringRes override val name: Int = R.string.other,
            var reason: String = ""
    ) : ReportReason()

    /**
     * Adds resource ids for a description and two keywords within it, plus a help article URL.
     */
    data class IDidNotAddThisToken(
            override val key: String = "user_did_not_add_this_token",
            @StringRes override val name: Int = R.string.i_did_not_add_this_token,
            val description: Int = R.string.i_did_not_add_this_token_description,
            val linkKeyword: Int = R.string.i_did_not_add_this_token_description_link_keyword,
            val imageKeyword: Int = R.string.i_did_not_add_this_token_description_image_keyword,
            val learnMoreUrl: String = "https://help.example/articles/19752847904411"
    ) : ReportReason()
}
