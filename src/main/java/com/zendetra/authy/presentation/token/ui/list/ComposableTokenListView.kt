/*
 * Draws the scrollable, reorderable list of token rows and hands every user action back to the
 * caller through callbacks. One LazyListState feeds both the app bar colour switch and the
 * drag-and-drop state. That drag state is shared by the column's drag container and each row's
 * DraggableItem, and finished moves are reported to onMove as index pairs. A single snapshot list
 * of revealed row indexes is shared by every row, and each row picks its composable by the
 * TokenTileItem subtype.
 */
package com.zendetra.authy.presentation.token.ui.list

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zendetra.authy.R
import com.zendetra.authy.extensions.dpToPx
import com.zendetra.authy.extensions.getDefaultDecodeOptions
import com.zendetra.authy.presentation.token.ui.TokenDeletion
import com.zendetra.authy.presentation.token.ui.TokenThemeMapping
import com.zendetra.authy.presentation.token.ui.model.TokenTileItem
import com.zendetra.authy.presentation.token.ui.model.TokenTileLogo
import com.zendetra.authy.presentation.token.ui.setAppBarConfig
import com.zendetra.authy.presentation.token.ui.resetAppBarConfig
import com.zendetra.authy.presentation.token.ui.getAppBarHeight
import com.zendetra.authy.ui.drag_drop.DragDropState
import com.zendetra.authy.ui.drag_drop.DraggableItem
import com.zendetra.authy.ui.drag_drop.dragContainer
import com.zendetra.authy.ui.drag_drop.rememberDragDropState
import com.zendetra.authy_theme.AuthyComposableHomeTheme
import com.zendetra.authy_theme.blueberry
import kotlin.random.Random

/**
 * Set on the LazyColumn below so UI tests can locate the list by this tag.
 */
const val TOKEN_LIST_TEST_TAG = "tokenScreen_tokenList"

@Composable
fun ComposableTokenListView(
    tokensList: List<TokenTileItem>,
    onMove: (Int, Int) -> Unit,
    onDecryptTokens: () -> Unit,
    onCopyToClipboard: (TokenTileItem, String) -> Unit,
    onDelete: (delete: TokenDeletion) -> Unit,
    onEdit: (TokenTileItem) -> Unit,
    onMore: (TokenTileItem) -> Unit,
    onScan: (TokenTileItem) -> Unit,
    onTokenClick: (TokenTileItem) -> Unit,
    showSwipeEducation: Boolean,
    onExpanded: () -> Unit,
) {
    // Remembered so the scroll position survives recomposition; it is read for the app bar check
    // and passed to both the drag state and the LazyColumn.
    val lazyListState = rememberLazyListState()
    // Indexes of rows whose swipe actions are open; each row checks it for isRevealed and changes
    // it through the expand, collapse and copy callbacks.
    val revealed = remember { mutableStateListOf<Int>() }

    // Wrapped in derivedStateOf so readers recompose only when the boolean flips, not on every
    // scrolled pixel; index 0 with offset 0 gives false, and scrolling 1 pixel into the first row
    // gives true.
    val isListScrolled by remember {
        derivedStateOf {
            lazyListState.firstVisibleItemIndex > 0 || lazyListState.firstVisibleItemScrollOffset > 0
        }
    }

    // Runs on each recomposition of this function. It applies the scrolled colours while the list
    // is scrolled away from its start, and resets them otherwise.
    if (isListScrolled) {
        with(AuthyComposableHomeTheme.colors) {
            setAppBarConfig(
                appBarScrolledBackground,
                appBarIcon,
                appBarSwitcherTabBaseColor,
                appBarSwitcherSelectedTabColor,
                appBarSwitcherSelectedIconColor,
                appBarSwitcherUnselectedIconColor
            )
        }
    } else {
        resetAppBarConfig()
    }

    // When a drag moves a row, the from and to indexes go straight to onMove; this view does not
    // reorder tokensList itself.
    val dragDropState = rememberDragDropState(lazyListState) { fromIndex, toIndex ->
        onMove(fromIndex, toIndex)
    }

    // Content padding starts the first row below the app bar height, leaves 16dp at the sides and
    // 116dp at the bottom, with 12dp between rows. The drag container is offset vertically by the
    // app bar height plus 16dp, both converted to pixels.
    LazyColumn(
        modifier = Modifier
            .testTag(TOKEN_LIST_TEST_TAG)
            .dragContainer(
                dragDropState = dragDropState,
                contentOffset = Offset(
                    x = 0f,
                    y = getAppBarHeight().dpToPx() + 16.dp.dpToPx()
                )
            ),
        state = lazyListState,
        contentPadding = PaddingValues(16.dp, getAppBarHeight(), 16.dp, 116.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Rows are keyed by each item's hashCode, and LazyColumn needs unique keys, so items in
        // tokensList need distinct hash codes; index is the row's position in tokensList and is
        // what drag moves and the revealed list use.
        itemsIndexed(tokensList, key = { _, item -> item.hashCode() }) { index, item ->
            TokenListItemContent(
                index = index,
                item,
                dragDropState = dragDropState,
                showSwipeEducation = showSwipeEducation,
                onExpanded = onExpanded,
                expandedToken = revealed,
                onDecryptTokens = onDecryptTokens,
                onTokenClick = onTokenClick,
                onDelete = onDelete,
                onCopyToClipboard = onCopyToClipboard,
                onScan = onScan,
                onMore = onMore,
                onEdit = onEdit
            )
        }
    }
}

/**
 * One draggable row of the list: the item drawn by its type, lifted while dragged. Swiping it open
 * reveals its actions and keeps only this row's index in [expandedToken].
 */
@Composable
private fun LazyItemScope.TokenListItemContent(
    index: Int,
    item: TokenTileItem,
    dragDropState: DragDropState,
    showSwipeEducation: Boolean,
    onExpanded: () -> Unit,
    expandedToken: SnapshotStateList<Int>,
    onDecryptTokens: () -> Unit,
    onTokenClick: (TokenTileItem) -> Unit,
    onDelete: (TokenDeletion) -> Unit,
    onCopyToClipboard: (TokenTileItem, String) -> Unit,
    onScan: (TokenTileItem) -> Unit,
    onMore: (TokenTileItem) -> Unit,
    onEdit: (TokenTileItem) -> Unit,
) {
    // DraggableItem supplies isDragging for this row. Encrypted rows swipe by one ACTION_SIZE to a
    // delete action, OTP rows by one or two widths to the action menu (an OTP item that is not an
    // Authy token gets ACTION_SIZE * 2), and Verify rows get no swipe actions and no placement
    // animation.
    DraggableItem(dragDropState = dragDropState, index = index) { isDragging ->
        val onTokenRevealed = remember(index, showSwipeEducation, onExpanded) {
            // Rebuilt when index, showSwipeEducation or onExpanded changes; expandedToken is not a
            // key because the same remembered list instance is passed on every call.
            ExpandRevealedCallback(expandedToken, index, showSwipeEducation, onExpanded)
        }
        // Keyed only on index, so a row that lands on a new index gets a collapse callback bound
        // to its new position.
        val onRevealCancelled = remember(index) { CollapseRevealedCallback(expandedToken, index) }
        // Reading the snapshot list during composition makes this row recompose whenever the
        // revealed indexes change.
        val isRevealed = index in expandedToken
        // Animates between 0dp and 4dp as dragging starts and stops, and is passed to every item
        // type.
        val elevation by animateDpAsState(if (isDragging) 4.dp else 0.dp)
        // Swipe education is shown on the first row only.
        when (item) {
            is TokenTileItem.EncryptedTokenTileItem -> ComposableEncryptedTokenListItem(
                modifier = Modifier.animateItemPlacement(),
                token = item,
                elevation = elevation,
                onClick = onDecryptTokens,
                swipeActions = { DeleteActionContent(onDelete, item) },
                swipeOffset = ACTION_SIZE,
                isExpanded = isRevealed,
                onExpand = onTokenRevealed,
                onCollapse = onRevealCancelled,
                showSwipeEducation = showSwipeEducation && index == 0
            )
            is TokenTileItem.OtpTokenTileItem -> ComposableTokenListItem(
                modifier = Modifier.animateItemPlacement(),
                token = item,
                elevation = elevation,
                onCopyToClipboard = CopyToClipboardCallback(expandedToken, onCopyToClipboard, item),
                swipeActions = { TokenActionMenuContent(item, onScan, onMore, onEdit, onDelete) },
                // Authy tokens get two action widths only when transactionalOtp is set.
                swipeOffset = if (item is TokenTileItem.AuthyTokenTileItem && !item.transactionalOtp) ACTION_SIZE else ACTION_SIZE * 2,
                isExpanded = isRevealed,
                onExpand = onTokenRevealed,
                onCollapse = onRevealCancelled,
                onClick = onTokenClick,
                showSwipeEducation = showSwipeEducation && index == 0
            )
            is TokenTileItem.VerifyTokenTileItem -> ComposableVerifyTokenListItem(
                token = item,
                elevation = elevation,
                onClick = onTokenClick
            )
        }
    }
}

/**
 * Previews a single logo tile rather than the list: it decodes two drawables with the default
 * decode options, builds a TokenTileLogo from them, and draws only its imageTile with its colour
 * inside the home theme.
 */
@Preview
@Composable
fun PreviewTokensListComposableView(
) {
    val firstToken: Bitmap = BitmapFactory.decodeResource(
        LocalContext.current.resources,
        R.drawable.authenticator_blue_menu,
        getDefaultDecodeOptions(LocalContext.current)
    )

    val secondToken: Bitmap = BitmapFactory.decodeResource(
        LocalContext.current.resources,
        R.drawable.authenticator_blue_menu_v2,
        getDefaultDecodeOptions(LocalContext.current)
    )

    val tokenTileLogo = TokenTileLogo(
        imageTile = firstToken,
        logo = secondToken,
        color = blueberry,
        tokenDetailTheme = TokenThemeMapping.TokenDetailTheme.Light(Color.White)
    )

    AuthyComposableHomeTheme {
        ConstraintLayout(
            modifier = Modifier
                .background(MaterialTheme.colors.background)
        ) {
            TokenListItemLogo(tokenTileLogo.imageTile, Modifier, 0f, tokenTileLogo.color)
        }
    }
}

/**
 * 52 letters, uppercase then lowercase; digits are not included.
 */
private val alphanumeric: List<Char> = ('A'..'Z') + ('a'..'z')

// Random string of 8 to 19 letters
internal fun generateAlphanumericString(): String {
    // nextInt excludes its upper bound, so the length runs from 8 to 19.
    val length = Random.nextInt(8, 20)
    val builder = StringBuilder()
    for (i in 0 until length) {
        // Each character is drawn independently from the letter list with the default Random, so
        // repeats are possible.
        builder.append(alphanumeric.random(Random))
    }
    return builder.toString()
}
