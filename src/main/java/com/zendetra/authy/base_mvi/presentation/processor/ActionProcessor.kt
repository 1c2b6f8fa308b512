/*
 * Contract for turning one view action into a stream of view results for the presentation layer.
 */
package com.zendetra.authy.base_mvi.presentation.processor

import com.zendetra.authy.base_mvi.presentation.mvi.ViewAction
import com.zendetra.authy.base_mvi.presentation.mvi.ViewResult
import kotlinx.coroutines.flow.Flow

interface ActionProcessor<A : ViewAction, R : ViewResult> {
    fun actionToResult(viewAction: A): Flow<R>
}
