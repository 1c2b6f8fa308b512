package com.zendetra.authy.ui.dialogs

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.zendetra.common.feature_flag.LocaleString

object InAppNoticeDialog {
    fun showDialog(
        composeView: ComposeView,
        show: Boolean,
        title: LocaleString,
        message: LocaleString,
    ) {
        composeView.apply {
            // Disposes the composition when the view leaves the window.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindow
            )
            // Each call replaces previously set content with the new values.
            setContent {
                InAppNoticeDialog(
                    show = show,
                    title = title,
                    message = message,
                )
            }
        }
    }
}
