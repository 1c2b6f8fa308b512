package com.zendetra.authy.ui.snackbar

import android.graphics.Color
import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.zendetra.authy.extensions.applyEdgeToEdgeViewInsetsAsMargin
import com.zendetra.authy.util.Log
import com.zendetra.authy_theme.AuthyComposableTheme
import com.zendetra.authy_ui_components.util.AnnotatedText
import com.google.android.material.snackbar.Snackbar

object DeviceSnackbar {

    fun make(
        view: View?,
        message: AnnotatedText,
        snackbarDuration: Int,
    ): Snackbar? {
        // A null view is logged and yields null rather than a crash, so callers must handle a null
        // Snackbar.
        if (view == null) {
            Log.logException(Exception("Null resource - android.R.id.content"))
            return null
        }

        val composeView = ComposeView(view.context).apply {
            setContent {
                AuthyComposableTheme {
                    DeviceSnackbarView(message)
                }
            }
        }
        // Empty text and a transparent background leave the added Compose view as the only visible
        // content.
        val snackbar = Snackbar.make(view, "", snackbarDuration).apply {
            this.view.setBackgroundColor(Color.TRANSPARENT)
            (this.view as Snackbar.SnackbarLayout).addView(composeView)
        }
        composeView.applyEdgeToEdgeViewInsetsAsMargin()

        return snackbar
    }
}
