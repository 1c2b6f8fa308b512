package com.zendetra.authy.base_mvi.presentation.processor

import com.zendetra.authy.base_mvi.presentation.mvi.ViewAction
import com.zendetra.authy.base_mvi.presentation.mvi.ViewIntent

/**
 * Maps one intent to exactly one action, never null.
 */
interface IntentProcessor<I : ViewIntent, A: ViewAction> {
    fun intentToAction(intent: I): A
}
