/*
 * Zero-argument singleton callback with an empty body; calling it just returns Unit.
 */
package com.zendetra.authy.presentation.token.ui.list

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object PreviewNoOpUnit : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke(): Unit {

    }
}
