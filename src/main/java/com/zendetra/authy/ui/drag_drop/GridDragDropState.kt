/*
 * Long-press drag reordering for a lazy grid. dragContainer forwards pointer gestures to
 * GridDragDropState, which tracks the held tile's index and the drag added up since pickup. It
 * calls onMove whenever the centre of the drawn tile enters another visible tile. When no tile is
 * hit, it sends the amount the tile sticks out past the viewport down scrollChannel, and the loop
 * started in rememberGridDragDropState turns that into scrollBy. DraggableItem reads the same
 * state to draw the held tile under the finger and, after release, to spring it back to its slot,
 * while other tiles animate into their new places.
 */
package com.zendetra.authy.ui.drag_drop

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.toOffset
import androidx.compose.ui.zIndex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Reordering of a lazy grid by long-press and drag, as DragDropState does for lists. onDragStart
 * gets the index of the tile picked up.
 */
@Composable
fun rememberGridDragDropState(
    gridState: LazyGridState,
    onMove: (Int, Int) -> Unit,
    onDragStart: (Int) -> Unit = {}
): GridDragDropState {
    val scope = rememberCoroutineScope()
    // Kept across recompositions and built again only when a different gridState is passed.
    val state = remember(gridState) {
        GridDragDropState(state = gridState, onMove = onMove, onDragStarted = onDragStart, scope = scope)
    }
    // scrollBy suspends, so scrolls run one at a time here; Channel() with no capacity is a
    // rendezvous channel, so a trySend from onDrag while this loop is still scrolling is dropped.
    LaunchedEffect(state) {
        while (true) {
            val diff = state.scrollChannel.receive()
            gridState.scrollBy(diff)
        }
    }
    return state
}

class GridDragDropState internal constructor(
    private val state: LazyGridState,
    private val scope: CoroutineScope,
    private val onMove: (Int, Int) -> Unit,
    private val onDragStarted: (Int) -> Unit
) {
    /**
     * Null when nothing is held; after each swap it moves to the target index so it keeps pointing
     * at the held tile.
     */
    var draggingItemIndex by mutableStateOf<Int?>(null)
        private set

    internal val scrollChannel = Channel<Float>()

    /**
     * Initial offset is the tile's layout position at pickup and delta is the sum of drag steps
     * since then, so their sum is where the tile should be drawn.
     */
    private var draggingItemDraggedDelta by mutableStateOf(Offset.Zero)
    private var draggingItemInitialOffset by mutableStateOf(Offset.Zero)

    /**
     * Translation from the tile's current slot to where the finger has taken it. Picked up at
     * (0,0) and dragged by (120,40), a tile now laid out at (100,0) after a swap is drawn at
     * (20,40) from its slot. It is zero once the tile leaves the visible items.
     */
    internal val draggingItemOffset: Offset
        get() = draggingItemLayoutInfo?.let { item ->
            draggingItemInitialOffset + draggingItemDraggedDelta - item.offset.toOffset()
        } ?: Offset.Zero

    /**
     * Null when no drag is running or the held index is scrolled out of view.
     */
    private val draggingItemLayoutInfo: LazyGridItemInfo?
        get() = state.layoutInfo.visibleItemsInfo.firstOrNull { it.index == draggingItemIndex }

    /**
     * After release, the index of the tile that was held and its offset springing back to zero;
     * both stay set until the spring finishes.
     */
    internal var previousIndexOfDraggedItem by mutableStateOf<Int?>(null)
        private set
    internal val previousItemOffset = Animatable(Offset.Zero, Offset.VectorConverter)

    /**
     * The press point is compared straight with the items' layout offsets; a press that hits no
     * visible tile changes nothing, and later onDrag calls then only add to the delta.
     */
    internal fun onDragStart(offset: Offset) {
        state.layoutInfo.visibleItemsInfo
            .firstOrNull { item -> item.contains(offset) }
            ?.also {
                draggingItemIndex = it.index
                draggingItemInitialOffset = it.offset.toOffset()
                onDragStarted(it.index)
            }
    }

    internal fun onDragInterrupted() {
        // The offset is read before the reset below, because draggingItemOffset falls to zero as
        // soon as the index is null.
        if (draggingItemIndex != null) {
            previousIndexOfDraggedItem = draggingItemIndex
            val startOffset = draggingItemOffset
            scope.launch {
                previousItemOffset.snapTo(startOffset)
                previousItemOffset.animateTo(
                    Offset.Zero,
                    spring(
                        stiffness = Spring.StiffnessMediumLow,
                        visibilityThreshold = Offset.VisibilityThreshold
                    )
                )
                // Cleared after the spring ends, so DraggableItem stops drawing this tile above
                // its neighbours.
                previousIndexOfDraggedItem = null
            }
        }
        draggingItemDraggedDelta = Offset.Zero
        draggingItemIndex = null
        draggingItemInitialOffset = Offset.Zero
    }

    internal fun onDrag(offset: Offset) {
        // The delta grows even while the held tile is off screen, so its drawn position keeps up
        // with the finger.
        draggingItemDraggedDelta += offset

        val draggingItem = draggingItemLayoutInfo ?: return
        // Edges of the tile as drawn: a 100x100 tile laid out at (0,0) with offset (60,10) spans
        // (60,10) to (160,110), with its middle at (110,60).
        val startOffset = draggingItem.offset.toOffset() + draggingItemOffset
        val endOffset = startOffset + Offset(draggingItem.size.width.toFloat(), draggingItem.size.height.toFloat())
        val middleOffset = startOffset + (endOffset - startOffset) / 2f

        // Edges count as inside, so on a border shared by two tiles the first match in visible
        // order wins.
        val targetItem = state.layoutInfo.visibleItemsInfo.find { item ->
            item.contains(middleOffset) && draggingItem.index != item.index
        }
        if (targetItem != null) {
            // Keeps the first visible tile in place when it takes part in the move.
            val scrollToIndex = when (state.firstVisibleItemIndex) {
                targetItem.index -> draggingItem.index
                draggingItem.index -> targetItem.index
                else -> null
            }
            // Both the scroll and onMove run in a coroutine here, so onMove happens after this
            // call has returned.
            if (scrollToIndex != null) {
                scope.launch {
                    state.scrollToItem(scrollToIndex, state.firstVisibleItemScrollOffset)
                    onMove.invoke(draggingItem.index, targetItem.index)
                }
            } else {
                onMove.invoke(draggingItem.index, targetItem.index)
            }
            // Updated at once, even while onMove still waits for the scroll.
            draggingItemIndex = targetItem.index
        } else {
            // Direction is the sign of the whole drag since pickup, not of this step. Dragging
            // down with the tile's bottom 30 px past viewportEndOffset gives 30; dragging up past
            // the start gives a negative amount that scrolls back.
            val overscroll = when {
                draggingItemDraggedDelta.y > 0 ->
                    (endOffset.y - state.layoutInfo.viewportEndOffset).coerceAtLeast(0f)
                draggingItemDraggedDelta.y < 0 ->
                    (startOffset.y - state.layoutInfo.viewportStartOffset).coerceAtMost(0f)
                else -> 0f
            }
            if (overscroll != 0f) {
                scrollChannel.trySend(overscroll)
            }
        }
    }

    /**
     * Both ends are inclusive and the point is cut to Int, so a point on an edge shared by two
     * tiles lies in both.
     */
    private fun LazyGridItemInfo.contains(point: Offset): Boolean {
        val end = IntOffset(offset.x + size.width, offset.y + size.height)
        return point.x.toInt() in offset.x..end.x && point.y.toInt() in offset.y..end.y
    }
}

/**
 * consume() stops parent scrollables from also taking the drag; end and cancel both go through
 * onDragInterrupted.
 */
fun Modifier.dragContainer(dragDropState: GridDragDropState): Modifier {
    return pointerInput(dragDropState) {
        detectDragGesturesAfterLongPress(
            onDrag = { change, offset ->
                change.consume()
                dragDropState.onDrag(offset = offset)
            },
            onDragStart = { offset -> dragDropState.onDragStart(offset) },
            onDragEnd = { dragDropState.onDragInterrupted() },
            onDragCancel = { dragDropState.onDragInterrupted() }
        )
    }
}

@Composable
fun LazyGridItemScope.DraggableItem(
    dragDropState: GridDragDropState,
    index: Int,
    modifier: Modifier = Modifier,
    content: @Composable (isDragging: Boolean) -> Unit
) {
    // Both the held tile and the one springing back get zIndex 1 so they draw over their
    // neighbours. Offsets are read inside graphicsLayer, so their changes update the layer without
    // recomposing.
    val dragging = index == dragDropState.draggingItemIndex
    val draggingModifier = if (dragging) {
        Modifier
            .zIndex(1f)
            .graphicsLayer {
                translationX = dragDropState.draggingItemOffset.x
                translationY = dragDropState.draggingItemOffset.y
            }
    } else if (index == dragDropState.previousIndexOfDraggedItem) {
        Modifier
            .zIndex(1f)
            .graphicsLayer {
                translationX = dragDropState.previousItemOffset.value.x
                translationY = dragDropState.previousItemOffset.value.y
            }
    } else {
        // Other tiles slide to new slots when onMove reorders the items; fades are off so moved
        // tiles don't fade out and in.
        Modifier.animateItem(fadeInSpec = null, fadeOutSpec = null)
    }
    // propagateMinConstraints passes the cell's minimum size on to the content.
    Box(modifier = modifier.then(draggingModifier), propagateMinConstraints = true) {
        content(dragging)
    }
}
