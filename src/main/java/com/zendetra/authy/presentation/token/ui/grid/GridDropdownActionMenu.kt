/*
 * Builds the rows that callers place inside a Material dropdown menu for token grid items. There
 * are single More and Delete actions, plus pairs for Edit with Delete and More with an Edit app
 * entry. Every row is a DropdownMenuItem with 16dp padding holding a vertically centred icon, an
 * 8dp gap and a label. A tap only invokes the passed callback, leaving dismissal and the action
 * itself to the caller. The paired functions emit two sibling items with no container, so they
 * stack only inside a DropdownMenu's content column.
 */
package com.zendetra.authy.presentation.token.ui.grid

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zendetra.authy_theme.AuthyComposableHomeTheme
import com.zendetra.authy_theme.authyText

/**
 * Single More row; the icon takes the theme's authyText tint while the label keeps the menu's
 * default content colour.
 */
@Composable
fun MoreDropdownAction(
    onMore: () -> Unit,
) {
    DropdownMenuItem(onClick = { onMore() }, contentPadding = PaddingValues(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                imageVector = Icons.Default.MoreHoriz,
                tint = MaterialTheme.colors.authyText,
                contentDescription = ""
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = "More")
        }
    }
}

/**
 * Same layout as the More row with the Delete icon; onDelete runs on every tap, with no
 * confirmation step in this function.
 */
@Composable
fun DeleteDropdownAction(
    onDelete: () -> Unit,
) {
    DropdownMenuItem(onClick = { onDelete() }, contentPadding = PaddingValues(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                imageVector = Icons.Default.Delete,
                tint = MaterialTheme.colors.authyText,
                contentDescription = ""
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = "Delete")
        }
    }
}

/**
 * Emits two items in order, Edit then Delete; only the Edit item gets a fixed 200dp width and an
 * explicit authyText label colour.
 */
@Composable
fun EditAndDeleteDropdownAction(
    onEdit: () -> Unit,
    onDelete: () -> Unit,
) {
    DropdownMenuItem(onClick = { onEdit() }, modifier = Modifier.width(200.dp), contentPadding = PaddingValues(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(imageVector = Icons.Default.Edit, tint = MaterialTheme.colors.authyText, contentDescription = "")
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = "Edit", color = MaterialTheme.colors.authyText)
        }
    }
    DropdownMenuItem(onClick = { onDelete() }, contentPadding = PaddingValues(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(imageVector = Icons.Default.Delete, tint = MaterialTheme.colors.authyText, contentDescription = "")
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = "Delete")
        }
    }
}

@Composable
fun MoreAndScanDropdownActions(onMore: () -> Unit, onScan: () -> Unit) {
    // As in the Edit and Delete pair, only this first item carries the fixed 200dp width.
    DropdownMenuItem(onClick = { onMore() }, modifier = Modifier.width(200.dp), contentPadding = PaddingValues(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                imageVector = Icons.Default.MoreHoriz,
                tint = MaterialTheme.colors.authyText,
                contentDescription = ""
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = "More")
        }
    }
    // Labelled Edit app with the Edit icon but wired to onScan, so a tap here reports a scan
    // request to the caller.
    DropdownMenuItem(onClick = { onScan() }, contentPadding = PaddingValues(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(imageVector = Icons.Default.Edit, tint = MaterialTheme.colors.authyText, contentDescription = "")
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = "Edit app")
        }
    }
}


@Preview
@Composable
fun PreviewMoreDropdownAction() {
    // The items read MaterialTheme colours, including the authyText extension, so each preview is
    // wrapped in the app theme to supply them.
    AuthyComposableHomeTheme {
        MoreDropdownAction {}
    }
}

@Preview
@Composable
fun PreviewDeleteDropdownAction() {
    AuthyComposableHomeTheme {
        DeleteDropdownAction {}
    }
}

@Preview
@Composable
fun PreviewEditAndDeleteDropdownAction() {
    AuthyComposableHomeTheme {
        // Both callbacks are no-op lambdas, so taps in the preview do nothing.
        EditAndDeleteDropdownAction({}, {})
    }
}

@Preview
@Composable
fun PreviewMoreAndScanDropdownActions() {
    AuthyComposableHomeTheme {
        MoreAndScanDropdownActions({}, {})
    }
}
