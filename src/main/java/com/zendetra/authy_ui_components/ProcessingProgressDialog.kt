/*
 * Shows a progress dialog with a fixed "Processing..." message.
 */
package com.zendetra.authy_ui_components

import androidx.compose.runtime.Composable

internal val ProcessingProgressDialog: @Composable () -> Unit = {
  ProgressDialog("Processing...")
}
