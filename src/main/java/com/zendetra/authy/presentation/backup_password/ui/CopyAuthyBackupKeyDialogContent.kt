/*
 * Stacks the dialog's parts in one padded column, top to bottom in call order. The same copied
 * state object goes both to the close control and to the copy action, so the two share it.
 */
package com.zendetra.authy.presentation.backup_password.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.zendetra.authy.R

/**
 * Close button, title, the masked key with its copy button and the key's creation date.
 */
@Composable
internal fun CopyAuthyBackupKeyDialogContent(
    password: String,
    onCopied: () -> Unit,
    onSkipped: () -> Unit,
    onDialogDismiss: () -> Unit,
    copied: MutableState<Boolean>,
    passwordCreationDate: String,
) {
    Column(
        modifier = Modifier.padding(dimensionResource(R.dimen.backup_password_screen_default_padding))
    ) {
        CloseButtonContent(onSkipped, onDialogDismiss, this, copied)
        Text(
            text = stringResource(R.string.backup_key_dialog_title),
            style = MaterialTheme.typography.h6
        )
        // remember keyed on onCopied keeps one action across recompositions and rebuilds it only
        // when the caller passes a different onCopied; copied is captured when the action is
        // built.
        CopyPasswordField(
            password = password,
            onCopied = remember(onCopied) { CopyAndNotifyAction(copied, onCopied) }
        )
        // The creation date is inserted into the resource's placeholder as given.
        Text(
            text = stringResource(R.string.backups_activity_password_date, passwordCreationDate),
            style = buildRegularTextStyle()
        )
    }
}
