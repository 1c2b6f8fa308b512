/*
 * Long-press drag reordering for a lazy list, built from a state holder, a gesture modifier and an
 * item wrapper. dragContainer feeds gesture events into DragDropState, which tracks the dragged
 * index and the finger's travel, calls onMove when the row crosses another row, and sends edge
 * overscroll through a channel. rememberDragDropState drains that channel into scrollBy on a
 * composition coroutine. DraggableItem reads the state to shift the dragged row and to spring the
 * released row back to its slot.
 */
package com.zendetra.authy.ui.drag_drop

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.zIndex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Reordering of a lazy list by long-press and drag: the dragged row follows the finger, and each
 * time its middle passes over another row onMove(from, to) is called. Dragging past an edge
 * scrolls the list.
 */
@Composable
fun rememberDragDropState(lazyListState: LazyListState, onMove: (Int, Int) -> Unit): DragDropState {
    val scope = rememberCoroutineScope()
    // The state is keyed only on the list state, so a new onMove lambda from a recomposition is
    // not picked up while the same list state is passed.
    val state = remember(lazyListState) {
        DragDropState(state = lazyListState, onMove = onMove, scope = scope)
    }
    // Runs while this state stays in composition; receive suspends between drag events, and each
    // value scrolls the list by that many pixels.
    LaunchedEffect(state) {
        while (true) {
            val diff = state.scrollChannel.receive()
            lazyListState.scrollBy(diff)
        }
    }
    return state
}

class DragDropState internal constructor(
    private val state: LazyListState,
    private val scope: CoroutineScope,
    private val onMove: (Int, Int) -> Unit
) {
    var draggingItemIndex by mutableStateOf<Int?>(null)
        private set

    /**
     * This is a rendezvous channel: trySend from onDrag succeeds only while the loop is waiting to
     * receive, so overscroll sent during a scroll already in progress is dropped.
     */
    internal val scrollChannel = Channel<Float>()

    private var draggingItemDraggedDelta by mutableFloatStateOf(0f)
    private var draggingItemInitialOffset by mutableIntStateOf(0)

    /**
     * This is where the row is drawn relative to its laid-out slot: its start position plus the
     * finger's travel, minus the current slot. For example, a row starting at 300 and dragged 50
     * down while still laid out at 300 gets 50; after a swap moves its slot to 360, the offset
     * becomes -10.
     */
    internal val draggingItemOffset: Float
        get() = draggingItemLayoutInfo?.let { item ->
            draggingItemInitialOffset + draggingItemDraggedDelta - item.offset
        } ?: 0f

    /**
     * This is null once the dragged row scrolls out of the visible items, which stops onDrag from
     * moving rows or scrolling.
     */
    private val draggingItemLayoutInfo: LazyListItemInfo?
        get() = state.layoutInfo.visibleItemsInfo.firstOrNull { it.index == draggingItemIndex }

    internal var previousIndexOfDraggedItem by mutableStateOf<Int?>(null)
        private set
    internal val previousItemOffset = Animatable(0f)

    internal fun onDragStart(offset: Offset) {
        state.layoutInfo.visibleItemsInfo
            .firstOrNull { item -> offset.y.toInt() in item.offset..item.offsetEnd }
            ?.also {
                draggingItemIndex = it.index
                draggingItemInitialOffset = it.offset
            }
    }

    internal fun onDragInterrupted() {
        if (draggingItemIndex != null) {
            previousIndexOfDraggedItem = draggingItemIndex
            // This is read before the fields are reset below, because draggingItemOffset reads 0
            // once the index is cleared.
            val startOffset = draggingItemOffset
            scope.launch {
                // The released row jumps to where it was drawn and springs back to its slot, and
                // then its index is cleared so it returns to normal item animation.
                previousItemOffset.snapTo(startOffset)
                previousItemOffset.animateTo(
                    0f,
                    spring(stiffness = Spring.StiffnessMediumLow, visibilityThreshold = 1f)
                )
                previousIndexOfDraggedItem = null
            }
        }
        draggingItemDraggedDelta = 0f
        draggingItemIndex = null
        draggingItemInitialOffset = 0
    }

    internal fun onDrag(offset: Offset) {
        draggingItemDraggedDelta += offset.y

        val draggingItem = draggingItemLayoutInfo ?: return
        val startOffset = draggingItem.offset + draggingItemOffset
        val endOffset = startOffset + draggingItem.size
        val middleOffset = startOffset + (endOffset - startOffset) / 2f

        // The target is another visible row whose span contains the middle; both ends count, so a
        // middle exactly on a border can match the earlier row.
        val targetItem = state.layoutInfo.visibleItemsInfo.find { item ->
            middleOffset.toInt() in item.offset..item.offsetEnd && draggingItem.index != item.index
        }
        if (targetItem != null) {
            // Keeps the first visible row in place when it takes part in the move.
            if (draggingItem.index == state.firstVisibleItemIndex ||
                targetItem.index == state.firstVisibleItemIndex
            ) {
                scope.launch {
                    state.scrollToItem(state.firstVisibleItemIndex, state.firstVisibleItemScrollOffset)
                }
            }
            onMove.invoke(draggingItem.index, targetItem.index)
            // The dragged index moves with the row; draggingItemInitialOffset is kept, so the
            // drawn offset stays tied to the finger.
            draggingItemIndex = targetItem.index
        } else {
            // This applies only when no row is crossed. It is the part of the row that extends
            // past the viewport edge in the direction of the total drag, positive downward and
            // negative upward. For example, a row end at 1050 with a viewport end of 1000 scrolls
            // by 50.
            val overscroll = when {
                draggingItemDraggedDelta > 0 ->
                    (endOffset - state.layoutInfo.viewportEndOffset).coerceAtLeast(0f)
                draggingItemDraggedDelta < 0 ->
                    (startOffset - state.layoutInfo.viewportStartOffset).coerceAtMost(0f)
                else -> 0f
            }
            if (overscroll != 0f) {
                scrollChannel.trySend(overscroll)
            }
        }
    }

    private val LazyListItemInfo.offsetEnd: Int
        get() = this.offset + this.size
}

/**
 * Starts a drag on long press. contentOffset is added to the press position, for content drawn
 * below a bar that the list's own offsets do not count.
 */
fun Modifier.dragContainer(dragDropState: DragDropState, contentOffset: Offset = Offset.Zero): Modifier {
    return pointerInput(dragDropState) {
        detectDragGesturesAfterLongPress(
            onDrag = { change, offset ->
                change.consume()
                dragDropState.onDrag(offset = offset)
            },
            onDragStart = { offset -> dragDropState.onDragStart(offset + contentOffset) },
            onDragEnd = { dragDropState.onDragInterrupted() },
            onDragCancel = { dragDropState.onDragInterrupted() }
        )
    }
}

@Composable
fun LazyItemScope.DraggableItem(
    dragDropState: DragDropState,
    index: Int,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.(isDragging: Boolean) -> Unit
) {
    val dragging = index == dragDropState.draggingItemIndex
    val draggingModifier = if (dragging) {
        Modifier
            .zIndex(1f)
            .graphicsLayer { translationY = dragDropState.draggingItemOffset }
    } else if (index == dragDropState.previousIndexOfDraggedItem) {
        Modifier
            .zIndex(1f)
            .graphicsLayer { translationY = dragDropState.previousItemOffset.value }
    } else {
        Modifier.animateItem(fadeInSpec = null, fadeOutSpec = null)
    }
    Column(modifier = modifier.then(draggingModifier)) {
        content(dragging)
    }
}
