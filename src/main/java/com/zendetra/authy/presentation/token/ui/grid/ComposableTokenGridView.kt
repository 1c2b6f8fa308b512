/*
 * Shows token tiles in an adaptive lazy grid whose tiles can be dragged to reorder, and sends each
 * tile's dropdown actions to the caller's callbacks, with the actions picked by the tile's
 * subtype. A single state list of indices records which tile's menu is open. It is shared by the
 * drag-start hook, each tile's open and close lambdas and every action handler. Opening a menu or
 * starting a drag clears the list before adding, so it holds at most one index. Reorders reach the
 * caller only through onMove, and a preview builds six sample OTP tiles from drawable logos.
 */
package com.zendetra.authy.presentation.token.ui.grid

import androidx.annotation.DrawableRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

import com.zendetra.authy.R
import com.zendetra.authy.domain.token.use_case.TotpState
import com.zendetra.authy.presentation.token.ui.TokenDeletion
import com.zendetra.authy.presentation.token.ui.TokenThemeMapping
import com.zendetra.authy.presentation.token.ui.model.TokenTileItem
import com.zendetra.authy.presentation.token.ui.model.TokenTileLogo
import com.zendetra.authy.ui.drag_drop.DraggableItem
import com.zendetra.authy.ui.drag_drop.dragContainer
import com.zendetra.authy.ui.drag_drop.rememberGridDragDropState
import com.zendetra.authy_theme.AuthyComposableHomeTheme
import com.zendetra.authy_theme.blueberry

import kotlinx.coroutines.flow.MutableStateFlow

import kotlin.random.Random

/**
 * Tag for the grid itself; each tile's tag appends "_" and its current index, such as
 * "tokenScreen_tokenGrid_3" for the fourth tile.
 */
const val TOKEN_GRID_TEST_TAG = "tokenScreen_tokenGrid"

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ComposableTokenGridView(
    modifier: Modifier = Modifier,
    tokensList: List<TokenTileItem>,
    onTokenSelected: (TokenTileItem) -> Unit,
    onMove: (Int, Int) -> Unit,
    onDelete: (TokenDeletion) -> Unit,
    onEdit: (TokenTileItem) -> Unit,
    onMore: (TokenTileItem) -> Unit,
    onScan: (TokenTileItem) -> Unit
) {
    // Indices of the tiles whose dropdown menu is currently shown
    val dropdownMenuVisible = remember { mutableStateListOf<Int>() }

    val gridState = rememberLazyGridState()
    // On drag start the value handed to onDragStart replaces whatever menu index was stored, so
    // any other tile's open menu closes.
    val dragDropState = rememberGridDragDropState(gridState, onMove, onDragStart = {
        dropdownMenuVisible.clear()
        dropdownMenuVisible.add(it)
    })

    // Adaptive columns fit as many 84dp-minimum cells as the width allows; a 360dp-wide grid
    // leaves 328dp after the 16dp side padding, three cells take 3×84+2×8=268dp, and four would
    // need 360dp, so three columns result, each stretched to fill.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(minSize = 84.dp),
        modifier = modifier
            .testTag(TOKEN_GRID_TEST_TAG)
            .dragContainer(dragDropState),
        state = gridState,
        contentPadding = PaddingValues(16.dp, 24.dp, 16.dp, 110.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Keying by uniqueId keeps each tile's identity across reorders so animateItemPlacement
        // can animate moves; Compose rejects duplicate keys, so uniqueId must differ for every
        // tile.
        itemsIndexed(tokensList, { _, item ->
            item.uniqueId
        }) { index, item ->
            DraggableItem(dragDropState, index) { isDragging ->

                val modifier = Modifier
                    .testTag("${TOKEN_GRID_TEST_TAG}_$index")
                    .animateItemPlacement()

                // Menu state is keyed by index, not uniqueId, so if tiles move while a menu is
                // open, the stored index then points at whichever tile occupies that slot.
                ComposableTokenGridItem(
                    modifier,
                    item,
                    onTokenSelected,
                    {
                        // Each action runs the caller's callback first and then removes this index
                        // to close the menu; subtypes not listed here get an empty menu body.
                        when (item) {
                            is TokenTileItem.EncryptedTokenTileItem -> {
                                DeleteDropdownAction {
                                    onDelete(TokenDeletion(item))
                                    dropdownMenuVisible.remove(index)
                                }
                            }

                            is TokenTileItem.AuthyTokenTileItem -> {
                                // Transactional Authy tiles offer a scan action alongside "more";
                                // other Authy tiles offer only "more".
                                if (item.transactionalOtp) {
                                    MoreAndScanDropdownActions(
                                        {
                                            onMore(item)

                                            dropdownMenuVisible.remove(index)
                                        },
                                        {
                                            onScan(item)

                                            dropdownMenuVisible.remove(index)
                                        }
                                    )
                                } else {
                                    MoreDropdownAction {
                                        onMore(item)

                                        dropdownMenuVisible.remove(index)
                                    }
                                }
                            }

                            is TokenTileItem.OtpTokenTileItem -> {
                                EditAndDeleteDropdownAction({
                                    onEdit(item)

                                    dropdownMenuVisible.remove(index)
                                }) {
                                    onDelete(TokenDeletion(item))

                                    dropdownMenuVisible.remove(index)
                                }
                            }

                            else -> Unit
                        }
                    },
                    remember(index) {
                        {
                            // remember(index) keeps the same lambda while the index is unchanged;
                            // clearing first means opening this menu closes any other.
                            dropdownMenuVisible.clear()
                            dropdownMenuVisible.add(index)
                        }
                    },
                    remember(index) { { dropdownMenuVisible.remove(index) } },
                    isDragging,
                    index,
                    dropdownMenuVisible
                )
            }
        }
    }

}

@Preview(showBackground = true)
@Composable
fun PreviewComposableTokenGridView() {
    AuthyComposableHomeTheme {
        ComposableTokenGridView(
            modifier = Modifier,
            tokensList = mutableListOf(
                createToken(0, "Binance", resIdLogo(R.drawable.ic_binance)),
                createToken(1, "PayPal", resIdLogo(R.drawable.ic_paypal)),
                createToken(2, "Gmail", resIdLogo(R.drawable.ic_gmail)),
                createToken(3, "Coinbase", resIdLogo(R.drawable.ic_coinbase)),
                createToken(4, "Game Center", resIdLogo(R.drawable.ic_game_center)),
                createToken(5, generateAlphanumericString(), resIdLogo(R.drawable.authenticator_logo)),
            ),
            { _ -> },
            { _, _ -> },
            { _ -> },
            { _ -> },
            { _ -> },
            { _ -> }
        )
    }
}

// Preview-only logo drawn from a drawable resource
@Composable
private fun resIdLogo(@DrawableRes resId: Int): TokenTileLogo {
    // The !! throws if the resource cannot be loaded, failing the preview instead of showing a
    // blank logo.
    val bitmap = ContextCompat.getDrawable(LocalContext.current, resId)!!.toBitmap()
    // The same bitmap fills both bitmap slots of the logo.
    return TokenTileLogo(bitmap, bitmap, blueberry, TokenThemeMapping.TokenDetailTheme.Lightest)
}

private fun createToken(id: Int, name: String, tokenTileLogo: TokenTileLogo): TokenTileItem {
    // The id becomes the first string argument, and every sample tile starts in TotpState.Init
    // with both flags false.
    return TokenTileItem.OtpTokenTileItem(
        id.toString(),
        name,
        "",
        MutableStateFlow(tokenTileLogo),
        MutableStateFlow(TotpState.Init),
        false,
        false,
    )
}

private val alphanumeric = ('A'..'Z') + ('a'..'z')

private fun generateAlphanumericString(): String {
    // Random.nextInt(8, 20) excludes 20, so the name is 8 to 19 characters, each drawn from the 52
    // upper- and lower-case letters.
    return (1..Random.nextInt(8, 20)).map { alphanumeric.random() }.joinToString("")
}
