/*
 * Composable lambda that draws the default filled back arrow, tinted with the current Material
 * theme's onSurface colour so it follows whichever palette is active.
 */
package com.zendetra.authy.presentation.backup_password.ui

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

internal val BackupKeyAccountabilityBackIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.ArrowBack,
        contentDescription = "",
        tint = MaterialTheme.colors.onSurface
    )
}
