/*
 * Shows the create button's caption from string resources, taking colour and style from the
 * surrounding composable.
 */
package com.zendetra.authy.presentation.backup_password.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zendetra.authy.R

@Composable
internal fun CreateButtonLabel() {
    Text(stringResource(R.string.backup_password_create_button))
}
