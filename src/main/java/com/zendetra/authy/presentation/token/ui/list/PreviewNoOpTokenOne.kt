/*
 * Shared singleton callback that takes one TokenTileItem and has an empty body, so calling it has
 * no effect.
 */
package com.zendetra.authy.presentation.token.ui.list

import com.zendetra.authy.presentation.token.ui.model.TokenTileItem

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object PreviewNoOpTokenOne : Lambda<Unit>(1), Function1<TokenTileItem, Unit> {
    override fun invoke(p1: TokenTileItem) {

    }
}
