package com.zendetra.authy_ui_components

import androidx.compose.runtime.Composable

/**
 * The app's progress dialog: a spinner under an optional message, closed only by its caller.
 */
@Composable
fun ProgressDialog(message: String? = null) =
    com.zendetra.authy.presentation.user.validate_email.ui.ProgressDialog(message)
