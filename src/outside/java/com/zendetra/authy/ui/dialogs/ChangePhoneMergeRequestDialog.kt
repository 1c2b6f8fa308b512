package com.zendetra.authy.ui.dialogs

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

object ChangePhoneMergeRequestDialog {

    private var showKey: Int = 1

    fun showDialog(
        composeView: ComposeView,
        phoneNumber: String,
        redirectLink: (String) -> Unit
    ) {
        composeView.apply {
            // Frees the composition when the view leaves the window, so a reused view starts
            // fresh.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                // showKey is shared by every call, so each composition gets a new value.
                ChangePhoneMergeRequestDialogView(phoneNumber, redirectLink, showKey++)
            }
        }
    }

}
