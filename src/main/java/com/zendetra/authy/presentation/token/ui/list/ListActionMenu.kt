/*
 * Draws the action buttons uncovered when a token tile is swiped left. Each action set fills a row
 * one tile high with the card colour and pushes 80dp square slots to the right edge. Each slot
 * stacks a square coloured strip under a circular IconButton. A slot whose strip covers only its
 * left half gets a flat left edge and a round right edge. A strip spanning the full slot makes a
 * square block that joins the slot to its right without a gap. Each button calls its callback and
 * carries a test tag. The previews render each set on a plain Surface and inside the app theme.
 */
package com.zendetra.authy.presentation.token.ui.list

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zendetra.authy.R
import com.zendetra.authy_theme.AuthyComposableHomeTheme
import com.zendetra.authy_theme.authyRed
import com.zendetra.authy_theme.blue_cyan
import com.zendetra.authy_theme.gray_regent

/**
 * Preview on a material3 Surface without the app theme; the row background still reads
 * AuthyComposableHomeTheme.colors.card.
 */
@Preview
@Composable
fun PreviewMoreActionOnSurface() {
    Surface {
        MoreAction({})
    }
}

@Preview
@Composable
fun PreviewDeleteActionOnSurface() {
    Surface {
        DeleteAction({})
    }
}

/**
 * Preview of the two-button set used to edit or delete a tile.
 */
@Preview
@Composable
fun PreviewEditAndDeleteActionsOnSurface() {
    Surface {
        EditAndDeleteActions(
            onEdit = {},
            onDelete = {}
        )
    }
}

/**
 * Preview of the two-button set with scan and more actions.
 */
@Preview
@Composable
fun PreviewScanAndMoreActionsOnSurface() {
    Surface {
        ScanAndMoreActions(
            onScan = {},
            onMore = {}
        )
    }
}

/**
 * Equal to LIST_TILE_HEIGHT, so each slot is square and a 50 percent rounded button in it is a
 * full circle of tile height.
 */
val ACTION_SIZE = 80.dp

/**
 * Both MoreAction and ScanAndMoreActions use this tag, so a test finds the more button in either
 * set.
 */
internal const val MORE_BUTTON_TEST_TAG = "tokenScreen_tokenList_moreButton"
/**
 * Shared by DeleteAction and EditAndDeleteActions.
 */
internal const val DELETE_BUTTON_TEST_TAG = "tokenScreen_tokenList_deleteButton"
internal const val EDIT_BUTTON_TEST_TAG = "tokenScreen_tokenList_editButton"
internal const val SCAN_BUTTON_TEST_TAG = "tokenScreen_tokenList_scanButton"

/**
 * Single more button. This is the only action row clipped to a 50 percent rounded shape, so its
 * whole row has round ends like the tile above it.
 */
@Composable
internal fun MoreAction(onMore: () -> Unit) {
    Row(
        modifier = Modifier
            .clip(shape = RoundedCornerShape(50))
            .height(LIST_TILE_HEIGHT)
            .fillMaxWidth()
            .background(color = AuthyComposableHomeTheme.colors.card),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        // Box children are drawn in order, so the strip sits under the button that follows.
        Box(
            modifier = Modifier
                .size(size = ACTION_SIZE),
            contentAlignment = Alignment.TopStart
        ) {
            // Covers the left half of the slot in the button colour. This squares off the circle's
            // left side, leaving only its right side round.
            Box(
                modifier = Modifier
                    .background(color = blue_cyan)
                    .fillMaxHeight()
                    .width(ACTION_SIZE / 2)
            )
            // fillMaxSize makes the button fill the 80dp slot. The rounded background is drawn on
            // that whole area, so it reads as a circle.
            IconButton(
                onClick = { onMore() },
                modifier = Modifier
                    .testTag(tag = MORE_BUTTON_TEST_TAG)
                    .background(color = blue_cyan, shape = RoundedCornerShape(50))
                    .fillMaxSize(),
            ) {
                // Tint Unspecified keeps the drawable's own colours instead of applying the
                // content colour.
                Icon(
                    painter = painterResource(id = R.drawable.ic_ellipsis_vertical),
                    contentDescription = "more",
                    tint = Color.Unspecified
                )
            }
        }
    }
}

/**
 * Scan and more buttons side by side, scan on the left. Only the more slot keeps a round right
 * edge.
 */
@Composable
internal fun ScanAndMoreActions(onScan: () -> Unit, onMore: () -> Unit) {
    Row(
        modifier = Modifier
            .height(LIST_TILE_HEIGHT)
            .fillMaxWidth()
            .background(color = AuthyComposableHomeTheme.colors.card),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = Modifier
                .size(size = ACTION_SIZE),
            contentAlignment = Alignment.TopStart
        ) {
            // The full-width gray strip fills the scan slot as a square, so it joins the blue more
            // slot with no gap. Only the more button's right side stays round.
            Box(
                modifier = Modifier
                    .background(color = gray_regent)
                    .fillMaxHeight()
                    .width(ACTION_SIZE)
            )
            IconButton(
                onClick = { onScan() },
                modifier = Modifier
                    .testTag(tag = SCAN_BUTTON_TEST_TAG)
                    .background(color = gray_regent, shape = RoundedCornerShape(50))
                    .fillMaxSize(),
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_scan),
                    contentDescription = "scan",
                    tint = Color.Unspecified
                )
            }
        }

        // The rightmost slot, with half a strip like MoreAction, so the set ends in a round edge.
        Box(
            modifier = Modifier
                .size(size = ACTION_SIZE),
            contentAlignment = Alignment.TopStart
        ) {
            Box(
                modifier = Modifier
                    .background(color = blue_cyan)
                    .fillMaxHeight()
                    .width(ACTION_SIZE / 2)
            )
            IconButton(
                onClick = { onMore() },
                modifier = Modifier
                    .testTag(tag = MORE_BUTTON_TEST_TAG)
                    .background(color = blue_cyan, shape = RoundedCornerShape(50))
                    .fillMaxSize(),
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_ellipsis_vertical),
                    contentDescription = "more",
                    tint = Color.Unspecified
                )
            }
        }
    }
}

/**
 * Single delete button in red. It follows the MoreAction layout without the row clipping.
 */
@Composable
internal fun DeleteAction(onDelete: () -> Unit) {
    Row(
        modifier = Modifier
            .height(LIST_TILE_HEIGHT)
            .fillMaxWidth()
            .background(color = AuthyComposableHomeTheme.colors.card),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = Modifier
                .size(size = ACTION_SIZE),
            contentAlignment = Alignment.TopStart
        ) {
            // The red strip squares the left half of the delete circle.
            Box(
                modifier = Modifier
                    .background(color = authyRed)
                    .fillMaxHeight()
                    .width(ACTION_SIZE / 2)
            )
            IconButton(
                onClick = { onDelete() },
                modifier = Modifier
                    .testTag(tag = DELETE_BUTTON_TEST_TAG)
                    .background(color = authyRed, shape = RoundedCornerShape(50))
                    .fillMaxSize(),
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_delete),
                    contentDescription = "delete",
                    tint = Color.Unspecified
                )
            }
        }
    }
}

/**
 * Edit and delete buttons in one row, edit on the left. It mirrors ScanAndMoreActions with gray
 * edit and red delete colours.
 */
@Composable
internal fun EditAndDeleteActions(onEdit: () -> Unit, onDelete: () -> Unit) {
    Row(
        modifier = Modifier
            .height(LIST_TILE_HEIGHT)
            .fillMaxWidth()
            .background(color = AuthyComposableHomeTheme.colors.card),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = Modifier
                .size(size = ACTION_SIZE),
            contentAlignment = Alignment.TopStart
        ) {
            // A full-width gray strip makes the edit slot a square block joined to the delete
            // slot.
            Box(
                modifier = Modifier
                    .background(color = gray_regent)
                    .fillMaxHeight()
                    .width(ACTION_SIZE)
            )
            IconButton(
                onClick = { onEdit() },
                modifier = Modifier
                    .testTag(tag = EDIT_BUTTON_TEST_TAG)
                    .background(color = gray_regent, shape = RoundedCornerShape(50))
                    .fillMaxSize(),
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_pencil_alt),
                    contentDescription = "edit",
                    tint = Color.Unspecified
                )
            }
        }

        // The delete slot is rightmost, so only its half strip leaves a round right edge.
        Box(
            modifier = Modifier
                .size(size = ACTION_SIZE),
            contentAlignment = Alignment.TopStart
        ) {
            Box(
                modifier = Modifier
                    .background(color = authyRed)
                    .fillMaxHeight()
                    .width(ACTION_SIZE / 2)
            )
            IconButton(
                onClick = { onDelete() },
                modifier = Modifier
                    .testTag(tag = DELETE_BUTTON_TEST_TAG)
                    .background(color = authyRed, shape = RoundedCornerShape(50))
                    .fillMaxSize(),
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_delete),
                    contentDescription = "delete",
                    tint = Color.Unspecified
                )
            }
        }
    }
}

// region Preview

@Preview
@Composable
fun PreviewMoreAction() {
    // Inside the app theme, the card colour comes from the theme rather than its default.
    AuthyComposableHomeTheme {
        MoreAction {}
    }
}

@Preview
@Composable
fun PreviewDeleteAction() {
    AuthyComposableHomeTheme {
        DeleteAction {}
    }
}

@Preview
@Composable
fun PreviewEditAndDeleteActions() {
    AuthyComposableHomeTheme {
        EditAndDeleteActions({}) {}
    }
}

@Preview
@Composable
fun PreviewScanAndMoreActions() {
    AuthyComposableHomeTheme {
        ScanAndMoreActions({}) {}
    }
}

// endregion
