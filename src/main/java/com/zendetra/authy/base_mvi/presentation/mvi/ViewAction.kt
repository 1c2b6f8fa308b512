package com.zendetra.authy.base_mvi.presentation.mvi

import androidx.compose.runtime.Immutable

/**
 * Represents an action that is requested for processing
 */
@Immutable
interface ViewAction
