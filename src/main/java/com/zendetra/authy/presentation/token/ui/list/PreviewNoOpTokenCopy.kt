/*
 * Shared singleton callback that takes a token and a string and has an empty body, so calling it
 * changes nothing.
 */
package com.zendetra.authy.presentation.token.ui.list

import com.zendetra.authy.presentation.token.ui.model.TokenTileItem

import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal object PreviewNoOpTokenCopy : Lambda<Unit>(2), Function2<TokenTileItem, String, Unit> {
    override fun invoke(p1: TokenTileItem, p2: String) {

    }
}
