/*
 * Holds a composable lambda that draws the app's own plus drawable in white, as an alternative to
 * the Material add icon.
 */
package com.zendetra.authy.presentation.token.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.zendetra.authy.R

internal val addTokenPlusIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.plus_icon),
        contentDescription = "add Token",
        tint = Color.White
    )
}
