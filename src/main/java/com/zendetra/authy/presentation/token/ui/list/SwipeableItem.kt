/*
 * Makes a tile swipeable horizontally between two anchors: closed at offset 0 and open at minus
 * swipeOffset. Inside a Card, the swipe actions are composed first and the content is drawn over
 * them, shifted by the swipe offset. Dragging left therefore uncovers the actions. On each
 * recomposition, the swipe progress is checked against a 30 percent threshold to report expansion
 * or collapse. The caller's isExpanded and showSwipeEducation flags drive animations back to
 * closed or forward to open.
 */
package com.zendetra.authy.presentation.token.ui.list

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.SwipeableState
import androidx.compose.material.Text
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import com.zendetra.authy.extensions.dpToPx
import com.zendetra.authy_theme.AuthyComposableHomeTheme
import kotlin.math.roundToInt

/**
 * Preview with an empty content lambda, so only the edit and delete actions are drawn.
 */
@Preview
@Composable
fun PreviewSwipeableItemGoogle() {
    Surface {
        // The content lambda is empty, isExpanded and showSwipeEducation are both false, and both
        // callbacks do nothing.
        SwipeableItem(
            roundedCornerShapePercentage = 50,
            swipeActions = { EditAndDeleteActions({}, {}) },
            swipeOffset = 160.dp,
            isExpanded = false,
            onExpand = {},
            onCollapse = {},
            showSwipeEducation = false
        ) {
        }
    }
}

/**
 * Used both as the drag fraction needed to settle at the other anchor and as the progress at which
 * expand or collapse is reported.
 */
private const val SWIPE_THRESHOLD_FRACTION = 0.3F

/**
 * The fixed height of the card and the content; the action rows use it too, so they line up under
 * the tile.
 */
val LIST_TILE_HEIGHT = 80.dp

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeableItem(
    modifier: Modifier = Modifier,
    elevation: Dp = 0.dp,
    roundedCornerShapePercentage: Int,
    swipeActions: @Composable () -> Unit,
    swipeOffset: Dp,
    isExpanded: Boolean,
    onExpand: () -> Unit,
    onCollapse: () -> Unit,
    showSwipeEducation: Boolean,
    content: @Composable (Modifier) -> Unit
) {

    // State 0 is closed and state 1 is open.
    val swipeableState = rememberSwipeableState(0)

    // This runs during composition, so a callback fires on every recomposition while progress
    // stays past the threshold, not just once per swipe.
    if (isExpanding(swipeableState)) {
        onExpand.invoke()
    } else if (isCollapsing(swipeableState)) {
        onCollapse.invoke()
    }

    // Maps pixel offsets to states. The open anchor is negative, so opening moves the content left
    // by swipeOffset.
    val swipeAnchors = mapOf(0f to 0, -swipeOffset.dpToPx() to 1)

    // Keyed on isExpanded, so it runs on first composition and on each change. When the caller
    // reports collapsed, for example after another tile opens, the tile animates back to closed.
    LaunchedEffect(key1 = isExpanded) { if (!isExpanded) swipeableState.animateTo(targetValue = 0) }

    // True animates the tile open to show the hidden actions, and false closes it. This also runs
    // on first composition, when the tile is already closed.
    LaunchedEffect(key1 = showSwipeEducation) {
        if (showSwipeEducation) swipeableState.animateTo(targetValue = 1) else swipeableState.animateTo(targetValue = 0)
    }

    val backgroundColor = AuthyComposableHomeTheme.colors.card
    val shape = RoundedCornerShape(roundedCornerShapePercentage)

    // The swipeable modifier sits on the outer card, so a drag anywhere on the tile moves it. The
    // card's rounded shape clips both the actions and the sliding content.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .height(height = LIST_TILE_HEIGHT)
            .swipeable(
                state = swipeableState,
                anchors = swipeAnchors,
                orientation = Orientation.Horizontal,
                thresholds = { _, _ -> FractionalThreshold(SWIPE_THRESHOLD_FRACTION) }
            ),
        shape = shape,
        elevation = elevation,
        backgroundColor = backgroundColor
    ) {

        // Composed before the content, so the actions lie underneath and show only where the
        // content has moved away.
        swipeActions.invoke()

        // The offset lambda reads the swipe offset during placement, so the content follows the
        // drag without recomposing; the value is rounded to whole pixels.
        content.invoke(
            Modifier
                .height(height = LIST_TILE_HEIGHT)
                .offset { IntOffset(swipeableState.offset.value.roundToInt(), 0) }
        )
    }
}

/**
 * True while moving from open to closed with at least 30 percent of the way done.
 */
@OptIn(ExperimentalMaterialApi::class)
private fun isCollapsing(swipeableState: SwipeableState<Int>) =
    (swipeableState.progress.to == 0 && swipeableState.progress.from == 1 && swipeableState.progress.fraction >= SWIPE_THRESHOLD_FRACTION)

/**
 * True while moving from closed to open with at least 30 percent of the way done.
 */
@OptIn(ExperimentalMaterialApi::class)
private fun isExpanding(swipeableState: SwipeableState<Int>) =
    (swipeableState.progress.to == 1 && swipeableState.progress.from == 0 && swipeableState.progress.fraction >= SWIPE_THRESHOLD_FRACTION)

/**
 * Preview inside the theme with a 32dp swipe distance and a plain text as content.
 */
@Preview(showBackground = true)
@Composable
fun PreviewSwipeableItem() {
    AuthyComposableHomeTheme {
        val modifier = Modifier
        SwipeableItem(
            modifier = modifier,
            roundedCornerShapePercentage = 32,
            swipeActions = {},
            swipeOffset = 32.dp,
            isExpanded = false,
            showSwipeEducation = false,
            onExpand = { },
            onCollapse = { },
        ) {
            Text(modifier = modifier, text = "Holi o string")
        }
    }
}
