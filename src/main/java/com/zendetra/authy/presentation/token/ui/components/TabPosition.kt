package com.zendetra.authy.presentation.token.ui.components

import androidx.compose.ui.unit.Dp

/**
 * The constructor is private, so only this class's own code can create instances.
 */
data class TabPosition private constructor(
    val left: Dp,
    val width: Dp
)
