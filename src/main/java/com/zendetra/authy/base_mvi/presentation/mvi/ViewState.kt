package com.zendetra.authy.base_mvi.presentation.mvi

import androidx.compose.runtime.Immutable

/**
 * Represents the current state of the screen. It has to be reduced from [ViewResult]
 */
@Immutable
interface ViewState
