/*
 * Holds a composable lambda that draws the rounded Material add icon in white, for reuse wherever
 * an add-token icon is needed.
 */
package com.zendetra.authy.presentation.token.ui

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val addTokenIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Rounded.Add,
        contentDescription = "add Token",
        tint = Color.White
    )
}
