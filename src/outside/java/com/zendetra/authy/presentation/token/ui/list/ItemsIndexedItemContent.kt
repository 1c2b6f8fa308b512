/*
 * Acts as the per-index item content of a lazy token list. For each index it looks up the token,
 * wraps the row in DraggableItem using the shared dragDropState, and supplies a
 * DraggableTokenItemContent built from that index and token. That content also carries the shared
 * revealed list and every callback. Changed flags for the item scope and index are worked out
 * first, and the whole body is skipped when neither changed and the composer allows skipping.
 */
package com.zendetra.authy.presentation.token.ui.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.zendetra.authy.presentation.token.ui.TokenDeletion
import com.zendetra.authy.presentation.token.ui.model.TokenTileItem
import com.zendetra.authy.ui.drag_drop.DragDropState
import com.zendetra.authy.ui.drag_drop.DraggableItem

import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

class ItemsIndexedItemContent(
    private val items: List<TokenTileItem>,
    private val dragDropState: DragDropState,
    private val showSwipeEducation: Boolean,
    private val onExpanded: () -> Unit,
    private val revealed: SnapshotStateList<Int>,
    private val onDecryptTokens: () -> Unit,
    private val onTokenClick: (TokenTileItem) -> Unit,
    private val onDelete: (TokenDeletion) -> Unit,
    private val onCopyToClipboard: (TokenTileItem, text: String) -> Unit,
    private val onScan: (TokenTileItem) -> Unit,
    private val onMore: (TokenTileItem) -> Unit,
    private val onEdit: (TokenTileItem) -> Unit,
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {

    // Wraps each token of the lazy list in a draggable row.
    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, traceInfo: Int) {
        sourceInformation(composer, "C188@8866L26:LazyDsl.kt#428nma")
        var traceInfo = traceInfo
        // If the scope bits are clear, this records 4 when the item scope changed and 2 when it
        // did not. The index check below does the same with 32 and 16.
        if (traceInfo and 6 == 0) {
            traceInfo = traceInfo or if (composer.changed(itemScope)) 4 else 2
        }
        if (traceInfo and 48 == 0) {
            traceInfo = traceInfo or if (composer.changed(index)) 32 else 16
        }
        // For example, an incoming 0 with both values unchanged becomes 18, and 18 and 147 is 18,
        // not 146, so the body runs.
        if (traceInfo and 147 != 146 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-1091073711, traceInfo, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:188)")
            }
            // items must be the same list the lazy list was sized from, or an out-of-range index
            // throws here.
            val item = items[index]
            sourceInformationMarkerStart(composer, -512078101, "C*98@4192L3041:ComposableTokenListView.kt#xrlara")
            DraggableItem(
                itemScope = itemScope,
                dragDropState = dragDropState,
                index = index,
                composableContent = composableLambda(composer, -1744512129, true, DraggableTokenItemContent(index, showSwipeEducation, onExpanded, revealed, item, itemScope, onDecryptTokens, onTokenClick, onDelete, onCopyToClipboard, onScan, onMore, onEdit)),
                composer = composer,
                traceInfo = traceInfo and 14 or 24640 or (traceInfo and 126 shl 3 and 896),
            )
            sourceInformationMarkerEnd(composer)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
