/*
 * Draws an end-aligned close icon for the dialog column; a tap runs SkipAndDismissAction, which
 * reports a skip only while the shared copied flag is still false, then dismisses.
 */
package com.zendetra.authy.presentation.backup_password.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/**
 * Close button aligned to the end of the dialog column.
 */
@Composable
internal fun CloseButtonContent(
    onSkipped: () -> Unit,
    onDialogDismiss: () -> Unit,
    thisColumn: ColumnScope,
    copied: MutableState<Boolean>,
) {
    // The action reads copied.value only when clicked, so copying the key after this composition
    // still suppresses the skip report.
    val onClick = remember(onSkipped, onDialogDismiss) {
        SkipAndDismissAction(copied, onSkipped, onDialogDismiss)
    }
    IconButton(
        onClick = onClick,
        modifier = with(thisColumn) { Modifier.align(Alignment.End) }.testTag("close_btn"),
    ) {
        Icon(imageVector = Icons.Filled.Close, contentDescription = null)
    }
}
