/*
 * Shared singleton callback that takes a TokenDeletion and has an empty body, so calling it has no
 * effect.
 */
package com.zendetra.authy.presentation.token.ui.list

import com.zendetra.authy.presentation.token.ui.TokenDeletion

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object PreviewNoOpDeletion : Lambda<Unit>(1), Function1<TokenDeletion, Unit> {
    override fun invoke(p1: TokenDeletion) {

    }
}
