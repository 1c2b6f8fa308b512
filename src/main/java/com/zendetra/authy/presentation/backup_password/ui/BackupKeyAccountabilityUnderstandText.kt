/*
 * Composable lambda with a RowScope receiver, so it can fill a Row-scoped content slot; it shows
 * the localized i_understand string resource as text.
 */
package com.zendetra.authy.presentation.backup_password.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zendetra.authy.R

internal val BackupKeyAccountabilityUnderstandText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.i_understand))
}
