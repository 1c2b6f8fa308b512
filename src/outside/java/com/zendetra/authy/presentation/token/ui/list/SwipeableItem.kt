package com.zendetra.authy.presentation.token.ui.list

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Preview
@Composable
fun PreviewSwipeableItemGoogle() {
    Surface {
        // The content lambda is empty, isRevealed and isEnabled are both false, and both callbacks
        // do nothing.
        SwipeableItem(
            swipeThreshold = 50,
            swipeActions = { EditAndDeleteActions({}, {}) },
            swipeActionsWidth = 160.dp,
            isRevealed = false,
            onOpenAction = {},
            onCloseAction = {},
            isEnabled = false
        ) {
        }
    }
}
