/*
 * Rows of the token list, either section headers or tokens; each row exposes an id, which is the
 * title for headers and the token's id for tokens.
 */
package com.zendetra.authy.ui.adapters

import com.zendetra.authy.models.tokens.Token

sealed class DataItem {
    abstract val id: String

    data class HeaderItem(val title: String): DataItem() {
        override val id: String = title
    }

    data class TokenItem(val token: Token): DataItem() {
        override val id: String = token.id
    }
}
