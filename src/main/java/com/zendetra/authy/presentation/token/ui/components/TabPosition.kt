package com.zendetra.authy.presentation.token.ui.components

import androidx.compose.ui.unit.Dp

/**
 * The constructor is internal, so only this module (the layout switch) creates instances.
 */
data class TabPosition internal constructor(
    val left: Dp,
    val width: Dp
)
