/*
 * Shared singleton two-Int callback with an empty body, so calling it does nothing.
 */
package com.zendetra.authy.presentation.token.ui.list

import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal object PreviewNoOpIntPair : Lambda<Unit>(2), Function2<Int, Int, Unit> {
    override fun invoke(p1: Int, p2: Int) {

    }
}
