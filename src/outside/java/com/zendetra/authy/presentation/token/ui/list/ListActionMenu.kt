package com.zendetra.authy.presentation.token.ui.list

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun PreviewMoreAction() {
    // Surface supplies Material3 surface and content colours for the action to draw against.
    Surface {
        MoreAction({})
    }
}

@Preview
@Composable
fun PreviewDeleteAction() {
    Surface {
        DeleteAction({})
    }
}

@Preview
@Composable
fun PreviewEditAndDeleteActions() {
    Surface {
        // The callbacks are no-ops, so clicks in the preview do nothing.
        EditAndDeleteActions(
            onEditClick = {},
            onDeleteClick = {}
        )
    }
}

@Preview
@Composable
fun PreviewScanAndMoreActions() {
    Surface {
        ScanAndMoreActions(
            onScanClick = {},
            onMoreClick = {}
        )
    }
}
