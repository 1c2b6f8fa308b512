/*
 * Renders one one-time-password account as a swipeable list tile. ComposableTokenListItem collects
 * the token's logo and TOTP state flows, adds a shadow tinted with the logo colour while the token
 * is in copy state, and hands everything to SwipeableItem. SwipeableItem passes back a
 * height-and-offset modifier, which ComposableTokenListItemContent applies to a clickable Card
 * whose inner layout is built by TokenItemConstraints. TokenListItemLogo overlays a CircularTimer
 * on a round logo. TokenName shows issuer and username; it measures the username once and shortens
 * it with fixWidth when it overflows. The previews build sample tokens from drawable resources.
 */
package com.zendetra.authy.presentation.token.ui.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zendetra.authy_theme.blueberry
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zendetra.authy.R
import com.zendetra.authy.domain.token.use_case.TotpState
import com.zendetra.authy.extensions.getDefaultDecodeOptions
import com.zendetra.authy.presentation.token.ui.TokenThemeMapping
import com.zendetra.authy.presentation.token.ui.model.TokenTileItem
import com.zendetra.authy.presentation.token.ui.model.TokenTileLogo
import com.zendetra.authy_theme.AuthyComposableHomeTheme
import com.zendetra.authy_theme.darkElectricBlue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.math.ceil
import kotlin.math.floor

/**
 * Preview with no elevation and the swipe offset set to one action slot's width.
 */
@Preview(showBackground = true)
@Composable
fun PreviewComposableTokenListItemTappableArea() {
    // The Color.Unspecified logo colour also reaches the shadow spot colour, but the shadow is
    // drawn only in copy state, so this preview shows no tint.
    ComposableTokenListItem(
        token = previewOtpToken("tappable.area@mail.example", Color.Unspecified),
        elevation = 0.dp,
        onCopyToClipboard = {},
        swipeActions = {},
        swipeOffset = ACTION_SIZE,
        isExpanded = false,
        onExpand = {},
        onCollapse = {},
        onClick = {},
        showSwipeEducation = false
    )
}

@Preview(showBackground = true)
@Composable
fun PreviewComposableTokenListItemVisibleArea() {
    // Only this preview sets a real logo colour; the other uses Color.Unspecified.
    ComposableTokenListItem(
        token = previewOtpToken("visible.area@mail.example", blueberry),
        elevation = 0.dp,
        onCopyToClipboard = {},
        swipeActions = {},
        swipeOffset = ACTION_SIZE,
        isExpanded = false,
        onExpand = {},
        onCollapse = {},
        onClick = {},
        showSwipeEducation = false
    )
}

// Preview account with the default logo in [color] and no code yet
@Composable
private fun previewOtpToken(username: String, color: Color): TokenTileItem.OtpTokenTileItem {
    // Reading LocalContext is why this helper must itself be @Composable.
    val context = LocalContext.current
    // The same decoded bitmap serves as both the tile image and the logo.
    val icon = BitmapFactory.decodeResource(context.resources, R.drawable.authenticator_blue_menu, context.getDefaultDecodeOptions())
    val logo = TokenTileLogo(icon, icon, color, TokenThemeMapping.TokenDetailTheme.Light(Color.White))
    // isCopyState is false, so the tile gets neither the copy shadow nor the coloured border; the
    // state flows are fixed, so the preview never changes.
    return TokenTileItem.OtpTokenTileItem("123918", "Test Token", username, MutableStateFlow(logo), MutableStateFlow(TotpState.Init), isCopyState = false)
}

/**
 * Entry point for one tile. The expand, collapse and swipe-education flags pass straight to
 * SwipeableItem. The click handler is rebuilt on each recomposition from the expanded flag, the
 * current TOTP state and the callbacks.
 */
@Composable
fun ComposableTokenListItem(
    modifier: Modifier = Modifier,
    token: TokenTileItem.OtpTokenTileItem,
    elevation: Dp,
    onCopyToClipboard: (String) -> Unit,
    swipeActions: @Composable () -> Unit,
    swipeOffset: Dp,
    isExpanded: Boolean,
    onExpand: () -> Unit,
    onCollapse: () -> Unit,
    onClick: (TokenTileItem) -> Unit,
    showSwipeEducation: Boolean
) {
    // Lifecycle-aware collection recomposes the tile whenever the logo or TOTP flow emits, and
    // pauses while the lifecycle is below the started state.
    val tokenLogo by token.tokenTileLogo.collectAsStateWithLifecycle()
    val totpState by token.totpState.collectAsStateWithLifecycle()
    // The shadow is 6dp only in copy state and otherwise 0dp. It uses the same 50 percent rounded
    // shape as the card, so the tint follows the pill outline in the logo colour.
    val listItemModifier = modifier.shadow(
        if (token.isCopyState) 6.dp else 0.dp,
        RoundedCornerShape(TILE_ROUNDED_SHAPE_PERCENTAGE),
        spotColor = tokenLogo.color
    )
    SwipeableItem(
        modifier = listItemModifier,
        elevation = elevation,
        roundedCornerShapePercentage = TILE_ROUNDED_SHAPE_PERCENTAGE,
        swipeActions = swipeActions,
        swipeOffset = swipeOffset,
        isExpanded = isExpanded,
        onExpand = { onExpand() },
        onCollapse = onCollapse,
        showSwipeEducation = showSwipeEducation
    ) { listItemModifierRounded ->
        ComposableTokenListItemContent(
            modifier = listItemModifierRounded,
            token = token,
            tokenLogo = tokenLogo,
            totpState = totpState,
            elevation = elevation,
            onClick = tokenItemClick(isExpanded, onClick, token, onCopyToClipboard, onCollapse, totpState)
        )
    }
}

/**
 * Draws the tile body. Its caller supplies the already-collected logo and TOTP state, so this
 * composable does not subscribe to the flows itself.
 */
@Composable
fun ComposableTokenListItemContent(
    modifier: Modifier = Modifier,
    token: TokenTileItem.OtpTokenTileItem,
    tokenLogo: TokenTileLogo,
    totpState: TotpState,
    elevation: Dp,
    onClick: () -> Unit
) {
    // A remembered interaction source with indication = null makes the tile clickable without a
    // ripple or press highlight.
    val interactionSource = remember { MutableInteractionSource() }
    // The card itself is rectangular; the rounded look comes from the border shape and from the
    // rounded clipping applied by the enclosing SwipeableItem card.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onClick() }
            )
            .testTag(COPY_CARD_TEST_TAG)
            .border(
                if (token.isCopyState) 1.dp else 0.dp,
                if (token.isCopyState) tokenLogo.color else Color.Transparent,
                RoundedCornerShape(TILE_ROUNDED_SHAPE_PERCENTAGE)
            ),
        shape = RectangleShape,
        backgroundColor = AuthyComposableHomeTheme.colors.card,
        elevation = elevation
    ) {
        // The padding insets the logo and text from the pill edges.
        ConstraintLayout(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            TokenItemConstraints(
                tokenLogo = tokenLogo,
                totpState = totpState,
                token = token
            )
        }
    }
}

/**
 * Shows a bitmap logo in a 56dp circle with a timer ring drawn over it. The tokenTimer value and
 * timerColor are passed to CircularTimer unchanged.
 */
@Composable
fun TokenListItemLogo(
    tokenLogo: Bitmap,
    modifier: Modifier,
    tokenTimer: Float,
    timerColor: Color
) {
    // A Box stacks its children in order, so CircularTimer, added after the Card, is drawn on top
    // of the logo.
    Box(
        modifier = modifier.size(56.dp)
    ) {
        Card(
            modifier = modifier.size(56.dp),
            shape = CircleShape,
            backgroundColor = AuthyComposableHomeTheme.colors.card
        ) {
            // size(40.dp) is applied before padding(8.dp), so the bitmap is drawn in a 24dp area.
            // FillBounds stretches it to that square without keeping its aspect ratio.
            Image(
                bitmap = tokenLogo.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier
                    .background(Color.Transparent)
                    .size(40.dp)
                    .padding(all = 8.dp),
                contentScale = ContentScale.FillBounds
            )
        }
        CircularTimer(
            tokenTimer = tokenTimer,
            color = timerColor
        )
    }
}

/**
 * Shows the issuer name, then the username in parentheses. Once layout reports overflow, the
 * username is redrawn shortened by fixWidth.
 */
@Composable
fun TokenName(
    modifier: Modifier,
    tokenName: String,
    tokenUsername: String?
) {
    // 0 means either not measured yet or the username fits. Once it becomes positive the
    // onTextLayout guard stops it changing, so the shortened text is computed only once.
    var hiddenCharsCount by remember { mutableStateOf(0) }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.testTag("tokenScreen_tokenList_content_issuer"),
            text = tokenName,
            fontSize = 18.sp,
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.W600,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            lineHeight = 28.sp
        )
        // A null or blank username shows only the issuer name. This is why the `!!` uses below
        // cannot fail.
        if (tokenUsername.isNullOrBlank().not()) {
            val nickname = " (${
                if (hiddenCharsCount == 0) {
                    tokenUsername
                } else {
                    fixWidth(tokenUsername!!, hiddenCharsCount + ELLIPSIS_GAP)
                }
            })"
            Text(
                modifier = Modifier.testTag("tokenScreen_tokenList_content_nickname"),
                text = nickname,
                color = darkElectricBlue,
                fontSize = 13.sp,
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.W400,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                lineHeight = 21.sp,
                // Measures once how many username characters do not fit on the first line
                onTextLayout = remember(tokenUsername) {
                    { layoutResult: TextLayoutResult ->
                        if (hiddenCharsCount == 0) {
                            // Assigning the count triggers a recomposition that draws the
                            // shortened nickname. The first, overflowing layout is therefore
                            // replaced on the next frame.
                            hiddenCharsCount = if (layoutResult.hasVisualOverflow.not()) {
                                0
                            } else {
                                // The offset where the visible part of the first line ends. It is
                                // measured in the laid-out nickname text, which starts with " (",
                                // and is then used as a count of username characters.
                                val charactersRemaining = layoutResult.getLineEnd(0, visibleEnd = true)
                                // With username length 24 and a visible end of 20, the count is 24
                                // − 20 = 4. A visible end of 0, or one at or beyond the username
                                // length, counts the whole username as hidden.
                                if (charactersRemaining > 0 && tokenUsername!!.length > charactersRemaining) {
                                    tokenUsername.substring(charactersRemaining).length
                                } else {
                                    tokenUsername!!.length
                                }
                            }
                        }
                    }
                }
            )
        }
    }
}

// Shortens the username by [reduce] characters; e-mail style names are shortened on both sides of the "@"
fun fixWidth(tokenUsername: String, reduce: Int): String {
    // Both branches overwrite this, so the initial value is never returned.
    var result = ""
    if (tokenUsername.contains("@")) {
        // Only the first two parts are used, so any text after a second "@" is dropped.
        val parts = tokenUsername.split("@")
        val start = parts[0]
        val end = parts[1]
        // For an odd reduce, the local part loses the rounded-up half and the domain the
        // rounded-down half: reduce 7 removes 4 and 3.
        val reduceBy = reduce.toDouble() / 2

        // A local part that is not longer than the amount to remove collapses to empty, giving
        // "...@domain...".
        val startText = if (ceil(reduceBy) < start.length) {
            start.subSequence(0, start.length - ceil(reduceBy).toInt())
        } else ""
        // The condition compares the unrounded half: with reduce 7 and a 3-character domain, 3.5 <
        // 3 is false and the domain becomes empty.
        val endText = if (reduceBy < end.length) {
            end.subSequence(0, end.length - floor(reduceBy).toInt())
        } else ""
        // "..." follows each part, so the result always contains two ellipses and the "@".
        result = "$startText...@$endText..."
    } else {
        // If reduce is at least the name length, only "..." remains.
        val reducedName = if (reduce < tokenUsername.length) {
            tokenUsername.subSequence(0, tokenUsername.length - reduce)
        } else ""
        result = "$reducedName..."
    }
    return result
}

/**
 * Fifty percent corners on a fixed-height tile give fully rounded ends; the shadow, border and
 * swipe card all use this value.
 */
const val TILE_ROUNDED_SHAPE_PERCENTAGE = 50
/**
 * Tag on the clickable card, so UI tests can find and tap it.
 */
const val COPY_CARD_TEST_TAG = "copy_card"
const val CONTENT_TEST_TAG = "tokenScreen_tokenList_content"
const val COPY_ICON_DISPLAY_TIME = 4000L
/**
 * Extra characters removed beyond the measured overflow before shortening a username.
 */
const val ELLIPSIS_GAP = 6

/**
 * Preview with a username and two different drawables for the tile image and the logo.
 */
@Suppress("DEPRECATION")
@Preview
@Composable
fun PreviewComposableTokenListItem() {
    val context = LocalContext.current
    val icon =
        BitmapFactory.decodeResource(
            context.resources,
            R.drawable.authenticator_blue_menu,
            context.getDefaultDecodeOptions()
        )
    val bitmap =
        BitmapFactory.decodeResource(
            context.resources,
            R.drawable.authenticator_blue_menu_v2,
            context.getDefaultDecodeOptions()
        )
    val logo = MutableStateFlow(
        TokenTileLogo(
            imageTile = icon,
            logo = bitmap,
            color = blueberry,
            tokenDetailTheme = TokenThemeMapping.TokenDetailTheme.Light(Color.White)
        )
    )
    val totp = MutableStateFlow<TotpState>(TotpState.Init)
    // Has an e-mail style username, so TokenName shows the parenthesised nickname, shortened
    // around the "@" if it overflows.
    val tokenTile = TokenTileItem.OtpTokenTileItem(
        uniqueId = "123918",
        name = "Test Token",
        username = "sample.user@demo.example",
        tokenTileLogo = logo,
        totpState = totp,
        isCopyState = false
    )
    // The theme wrapper is needed because the tile reads AuthyComposableHomeTheme.colors for its
    // card background.
    AuthyComposableHomeTheme {
        ComposableTokenListItem(
            token = tokenTile,
            elevation = 10.dp,
            onCopyToClipboard = { },
            swipeActions = {},
            swipeOffset = 160.dp,
            isExpanded = false,
            onExpand = {},
            onCollapse = {},
            onClick = {},
            showSwipeEducation = false
        )
    }
}

/**
 * Preview with a null username, so TokenName shows only the issuer.
 */
@Suppress("DEPRECATION")
@Preview
@Composable
fun PreviewComposableTokenListItemNoUsername() {
    val context = LocalContext.current
    val icon =
        BitmapFactory.decodeResource(
            context.resources,
            R.drawable.authenticator_blue_menu,
            context.getDefaultDecodeOptions()
        )
    val bitmap =
        BitmapFactory.decodeResource(
            context.resources,
            R.drawable.authenticator_blue_menu_v2,
            context.getDefaultDecodeOptions()
        )
    val logo = MutableStateFlow(
        TokenTileLogo(
            imageTile = icon,
            logo = bitmap,
            color = blueberry,
            tokenDetailTheme = TokenThemeMapping.TokenDetailTheme.Light(Color.White)
        )
    )
    val totp = MutableStateFlow<TotpState>(TotpState.Init)
    val tokenTile = TokenTileItem.OtpTokenTileItem(
        uniqueId = "123918",
        name = "Test Token",
        username = null,
        tokenTileLogo = logo,
        totpState = totp,
        isCopyState = false
    )
    AuthyComposableHomeTheme {
        ComposableTokenListItem(
            token = tokenTile,
            elevation = 10.dp,
            onCopyToClipboard = { },
            swipeActions = {},
            swipeOffset = 160.dp,
            isExpanded = false,
            onExpand = {},
            onCollapse = {},
            onClick = {},
            showSwipeEducation = false
        )
    }
}

/**
 * A longer issuer name with no username, which lets the issuer text reach its one-line ellipsis
 * limit on narrow widths.
 */
@Suppress("DEPRECATION")
@Preview
@Composable
fun PreviewComposableTokenListItemNoUsernameLongerName() {
    val context = LocalContext.current
    val icon =
        BitmapFactory.decodeResource(
            context.resources,
            R.drawable.authenticator_blue_menu,
            context.getDefaultDecodeOptions()
        )
    val bitmap =
        BitmapFactory.decodeResource(
            context.resources,
            R.drawable.authenticator_blue_menu_v2,
            context.getDefaultDecodeOptions()
        )
    val logo = MutableStateFlow(
        TokenTileLogo(
            imageTile = icon,
            logo = bitmap,
            color = blueberry,
            tokenDetailTheme = TokenThemeMapping.TokenDetailTheme.Light(Color.White)
        )
    )
    val totp = MutableStateFlow<TotpState>(TotpState.Init)
    val tokenTile = TokenTileItem.OtpTokenTileItem(
        uniqueId = "123918",
        name = "Test Token longer name no username",
        username = null,
        tokenTileLogo = logo,
        totpState = totp,
        isCopyState = false
    )
    AuthyComposableHomeTheme {
        ComposableTokenListItem(
            token = tokenTile,
            elevation = 10.dp,
            onCopyToClipboard = { },
            swipeActions = {},
            swipeOffset = 160.dp,
            isExpanded = false,
            onExpand = {},
            onCollapse = {},
            onClick = {},
            showSwipeEducation = false
        )
    }
}
