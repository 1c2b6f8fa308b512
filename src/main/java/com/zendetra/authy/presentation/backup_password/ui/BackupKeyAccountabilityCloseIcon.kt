/*
 * Composable lambda that draws the ic_close_new drawable as an icon; it passes no tint, so Icon
 * falls back to its default content colour.
 */
package com.zendetra.authy.presentation.backup_password.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.zendetra.authy.R

internal val BackupKeyAccountabilityCloseIcon: @Composable () -> Unit =
    {
        Icon(
            painter = painterResource(id = R.drawable.ic_close_new),
            contentDescription = ""
        )
    }
