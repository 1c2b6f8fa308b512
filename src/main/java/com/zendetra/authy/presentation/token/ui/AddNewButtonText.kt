/*
 * Holds a reusable composable lambda that shows the localized add-new label, with a RowScope
 * receiver so it fits a button's content slot.
 */
package com.zendetra.authy.presentation.token.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.zendetra.authy.R

/**
 * Only the font size of the theme's button style is replaced, with 14 sp.
 */
internal val addNewButtonText: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.add_new),
        color = Color.White,
        style = MaterialTheme.typography.button.copy(fontSize = 14.sp)
    )
}
