/*
 * Renders one token row inside a draggable container, using a ColumnScope and an isDragging flag.
 * It shares the revealed SnapshotStateList of row indices with the other rows. It remembers two
 * reveal callbacks per index, reads whether this index is currently revealed, and animates the
 * row's elevation from the drag flag. It then hands all of that, plus the caller's callbacks, to
 * the list item that matches the token's type. Every branch opens and closes its own composer
 * group, and the trace start and end calls come in pairs.
 */
package com.zendetra.authy.presentation.token.ui.list

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zendetra.authy.presentation.token.ui.TokenDeletion
import com.zendetra.authy.presentation.token.ui.model.TokenTileItem

import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

// Content of a draggable token row; picks the list item matching the token type.
internal class DraggableTokenItemContent(
    private val index: Int,
    private val showSwipeEducation: Boolean,
    private val onExpanded: () -> Unit,
    private val revealed: SnapshotStateList<Int>,
    private val item: TokenTileItem,
    private val scope: LazyItemScope,
    private val onDecryptTokens: () -> Unit,
    private val onTokenClick: (TokenTileItem) -> Unit,
    private val onDelete: (TokenDeletion) -> Unit,
    private val onCopyToClipboard: (TokenTileItem, text: String) -> Unit,
    private val onScan: (TokenTileItem) -> Unit,
    private val onMore: (TokenTileItem) -> Unit,
    private val onEdit: (TokenTileItem) -> Unit,
) : Lambda<Unit>(4), Function4<ColumnScope, Boolean, Composer, Int, Unit> {

    // traceInfo carries the Compose "changed" flags of the parameters.
    override fun invoke(
        itemColumnScope: ColumnScope,
        isDragging: Boolean,
        composer: Composer,
        traceInfo: Int,
    ) {
        sourceInformation(composer, "C102@4327L203,111@4568L44,116@4693L48:ComposableTokenListView.kt#xrlara")
        var traceInfo = traceInfo
        // This branch runs only when the caller left the isDragging bits (mask 112) clear. It then
        // records 32 if the composer reports a change since the last pass and 16 if not.
        if (traceInfo and 112 == 0) {
            traceInfo = traceInfo or if (composer.changed(isDragging)) 32 else 16
        }
        // The body runs unless the masked flags equal 144 while the composer is skipping. For
        // example, an incoming 0 with isDragging unchanged becomes 16, and 16 and 721 is 16, not
        // 144, so the body still runs.
        if (traceInfo and 721 != 144 || !composer.skipping) {
            // Trace events are emitted only while tracing is active, and this start is matched by
            // the end call after the when block.
            if (isTraceInProgress()) {
                traceEventStart(
                    -1744512129,
                    traceInfo,
                    -1,
                    "com.zendetra.authy.presentation.token.ui.list.ComposableTokenListView.<anonymous>.<anonymous>.<anonymous> (ComposableTokenListView.kt:102)"
                )
            }
            // The reveal callback is rebuilt only when index, showSwipeEducation or the onExpanded
            // instance changes, or when the slot still holds Composer.Empty on first composition.
            // Otherwise the same object is passed down on every recomposition.
            composer.startReplaceableGroup(1881725203)
            sourceInformation(composer, "CC(remember):ComposableTokenListView.kt#9igjgp")
            // Boolean or does not short-circuit, so all three changed calls run on every pass and
            // the composer's recorded values stay in order.
            val expandInputsChanged = composer.changed(index) or composer.changed(showSwipeEducation) or
                composer.changedInstance(onExpanded)
            var rememberedExpand = composer.rememberedValue()
            if (expandInputsChanged || rememberedExpand == Composer.Empty) {
                rememberedExpand = TokenRevealExpand(revealed, index, showSwipeEducation, onExpanded)
                composer.updateRememberedValue(rememberedExpand)
            }
            val onTokenRevealed = rememberedExpand as () -> Unit
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(1881725444)
            sourceInformation(composer, "CC(remember):ComposableTokenListView.kt#9igjgp")
            // Only index is checked here, so the remembered collapse callback keeps the revealed
            // list it was first built with until index changes.
            val collapseInputsChanged = composer.changed(index)
            var rememberedCollapse = composer.rememberedValue()
            if (collapseInputsChanged || rememberedCollapse == Composer.Empty) {
                rememberedCollapse = TokenRevealCollapse(revealed, index)
                composer.updateRememberedValue(rememberedCollapse)
            }
            val onRevealCancelled = rememberedCollapse as () -> Unit
            composer.endReplaceableGroup()
            // Reading the snapshot list during composition means that adding or removing this
            // index from revealed causes this content to recompose.
            val isRevealed = index in revealed
            // While the row is dragged, elevation animates toward 4 dp, and it returns to 0 dp
            // when dragging stops.
            val elevation by animateDpAsState(if (isDragging) 4.dp else 0.dp, null, null, null, composer, 0, 14)
            // Each type branch opens a group with its own key, so a row that switches type
            // replaces its content instead of reusing the old slots.
            when (item) {
                is TokenTileItem.EncryptedTokenTileItem -> {
                    composer.startReplaceableGroup(1881725680)
                    sourceInformation(composer, "119@4804L596")
                    ComposableEncryptedTokenListItem(
                        modifier = with(scope) {
                            // animateItemPlacement comes from the lazy item scope, which is why it
                            // is applied with(scope); it animates the row when items move.
                            Modifier.animateItemPlacement()
                        },
                        item = item,
                        elevation = elevation,
                        onDecryptTokens = onDecryptTokens,
                        rightMenuContent = composableLambda(composer, -922981509, true, TokenItemDeleteContent(onDelete, item)),
                        menuSize = ACTION_SIZE,
                        isRevealed = isRevealed,
                        onTokenRevealed = onTokenRevealed,
                        onRevealCancelled = onRevealCancelled,
                        showSwipeEducation = showSwipeEducation && index == 0,
                        composer = composer,
                        traceInfo = 221248,
                    )
                    composer.endReplaceableGroup()
                }
                is TokenTileItem.OtpTokenTileItem -> {
                    composer.startReplaceableGroup(1881726325)
                    sourceInformation(composer, "139@5463L1550")
                    ComposableTokenListItem(
                        modifier = with(scope) {
                            Modifier.animateItemPlacement()
                        },
                        item = item,
                        elevation = elevation,
                        onCopyToClipboard = TokenCopyAction(revealed, onCopyToClipboard, item),
                        rightMenuContent = composableLambda(composer, 812167502, true, TokenItemMenuContent(item, onScan, onMore, onEdit, onDelete)),
                        menuSize = when (val it = item) {
                            is TokenTileItem.AuthyTokenTileItem -> {
                                // An Authy token with transactionalOtp gets twice ACTION_SIZE and
                                // one without it gets a single width. Every other OTP item falls
                                // to the else branch and gets twice the width.
                                if (it.transactionalOtp) ACTION_SIZE * 2 else ACTION_SIZE
                            }
                            else -> ACTION_SIZE * 2
                        },
                        isRevealed = isRevealed,
                        onTokenRevealed = onTokenRevealed,
                        onRevealCancelled = onRevealCancelled,
                        onTokenClick = onTokenClick,
                        showSwipeEducation = showSwipeEducation && index == 0,
                        composer = composer,
                        traceInfo = 24640,
                    )
                    composer.endReplaceableGroup()
                }
                is TokenTileItem.VerifyTokenTileItem -> {
                    composer.startReplaceableGroup(1881727953)
                    sourceInformation(composer, "186@7077L138")
                    // Verify items get no placement animation, swipe menu or reveal state, only
                    // elevation and the click callback.
                    ComposableVerifyTokenListItem(
                        item = item,
                        elevation = elevation,
                        onTokenClick = onTokenClick,
                        composer = composer,
                        traceInfo = 8,
                    )
                    composer.endReplaceableGroup()
                }
                else -> {
                    // Unmatched item types render nothing but still open and close an empty group,
                    // keeping the group structure the same.
                    composer.startReplaceableGroup(1881728101)
                    composer.endReplaceableGroup()
                }
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // When skipped, the output from the previous composition of this lambda is kept as it
            // was.
            composer.skipToGroupEnd()
        }
    }
}
