package com.zendetra.authy.ui.dialogs

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

object ConfirmChangePhoneDialog {

    private var showKey: Int = 1

    fun showDialog(
        composeView: ComposeView,
        phoneNumber: String,
        accepted: () -> Unit,
        denied: () -> Unit
    ) {
        composeView.apply {
            // Frees the composition when the view leaves the window, so a reused view starts
            // fresh.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                // showKey is shared by every call, so each composition gets a new value.
                ConfirmChangePhoneDialogView(phoneNumber, accepted, denied, showKey++)
            }
        }
    }

}
