/*
 * Shows a notice dialog inside an existing ComposeView, with an icon, a title and a message. The
 * title and message are picked from LocaleString values by the app language. showDialog replaces
 * the view's content with the composable. The composable keeps its own visibility flag, seeded
 * from show, so a dismissal hides the dialog without the caller being told. The flag resets only
 * when a different show value arrives.
 */
package com.zendetra.authy.ui.dialogs

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.zendetra.common.feature_flag.LocaleString
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import com.zendetra.authy.R
import com.zendetra.authy.util.LanguageHelper
import com.zendetra.authy.util.LanguageHelper.Lang
import com.zendetra.authy_theme.AuthyComposableTheme
import com.zendetra.authy_ui_components.dialog.AuthyDialog
import com.zendetra.authy_ui_components.util.AnnotatedText

object InAppNoticeDialog {
    fun showDialog(
        composeView: ComposeView,
        show: Boolean,
        title: LocaleString,
        message: LocaleString,
    ) {
        composeView.apply {
            // The composition is disposed when the view leaves its window, so the dialog state
            // does not outlive the host view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindow
            )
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

@Composable
fun InAppNoticeDialog(
    show: Boolean,
    title: LocaleString,
    message: LocaleString
) = AuthyComposableTheme {
    // Keyed on show. A new show value recreates the state, while recompositions with the same
    // value keep any dismissal.
    val showDialog = remember(show) {
        mutableStateOf(show)
    }
    val language = LanguageHelper.getLanguage()
    // Only pt and es are matched. Every other language, including unknown ones, falls back to the
    // English text.
    val dialogTitle = when (language) {
        Lang.pt -> title.pt
        Lang.es -> title.es
        else -> title.en
    }
    val dialogMessage = when (language) {
        Lang.pt -> message.pt
        Lang.es -> message.es
        else -> message.en
    }

    // onDismissRequest clears the flag, which removes the dialog on the next recomposition.
    if (showDialog.value) {
        AuthyDialog.Builder(
            icon = R.drawable.maintenance_icon,
            title = dialogTitle,
            message = AnnotatedText.Normal(dialogMessage),
            onDismissRequest = {
                showDialog.value = false
            },
            dismissOnBackPress = true
        ).Dialog()
    }
}

@Preview
@Composable
private fun previewInAppNoticeDialog() {
    InAppNoticeDialog(
        show = true,
        title = LocaleString("Offline for maintenance.", "", ""),
        message = LocaleString(
            "Some app functionality may not be available during this time. Please check back later.",
            "",
            ""
        )
    )
}
