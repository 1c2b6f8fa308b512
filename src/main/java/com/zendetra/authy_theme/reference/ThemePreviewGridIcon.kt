/*
 * Holds a composable lambda that draws the filled Grid3x3 material icon with 32 dp of padding
 * above and below it.
 */
package com.zendetra.authy_theme.reference

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Grid3x3
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Calling it needs a ColumnScope receiver, so it runs as Column content; a null contentDescription
 * marks the icon as decorative for accessibility services.
 */
internal val ThemePreviewGridIcon: @Composable ColumnScope.() -> Unit =
    {
        Icon(
            imageVector = Icons.Filled.Grid3x3,
            contentDescription = null,
            modifier = Modifier.padding(vertical = 32.dp),
        )
    }
