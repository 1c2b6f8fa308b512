/*
 * Turns a backup-password submit into a callable action. When the device is online, it launches a
 * coroutine that raises the progress flag, saves the entered text, reports success, lowers the
 * flag and calls the completion callback, in that order. When offline, it only shows a short
 * toast.
 */
package com.zendetra.authy.presentation.backup_password.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.zendetra.authy.api.NetworkHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class BackupPasswordSubmitAction(
    private val localContext: Context,
    private val coroutineScope: CoroutineScope,
    private val viewModel: BackupPasswordComposeViewModel,
    private val onBackupKeyCreated: () -> Unit,
    private val showProgressDialog: MutableState<Boolean>,
    private val password: MutableState<TextFieldValue>
) : () -> Unit {
    override fun invoke() {
        if (NetworkHelper.isOnline(localContext)) {
            coroutineScope.launch {
                showProgressDialog.value = true
                // collect() with no action suspends until the save flow completes, so the success
                // event, hiding the dialog and the callback happen only after saving; if the flow
                // throws, those steps are skipped.
                viewModel.saveBackupPassword(password.value.text).collect()
                viewModel.sendBackupSuccessEvent()
                showProgressDialog.value = false
                onBackupKeyCreated()
            }
        } else {
            // The offline text comes from the view model.
            Toast.makeText(localContext, viewModel.getOfflineMessage(), Toast.LENGTH_SHORT).show()
        }
    }
}
