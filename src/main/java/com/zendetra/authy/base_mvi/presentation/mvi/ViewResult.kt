package com.zendetra.authy.base_mvi.presentation.mvi

import androidx.compose.runtime.Immutable

/**
 * Represents the result of [ViewAction] that had been processed
 */
@Immutable
interface ViewResult
