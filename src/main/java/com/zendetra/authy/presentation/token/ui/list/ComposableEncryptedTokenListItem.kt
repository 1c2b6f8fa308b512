/*
 * Renders one list row for an encrypted token as a swipeable card with a dimmed circular logo at
 * the start, a NontimeDisplay at the end and the token name centred.
 * ComposableEncryptedTokenListItem passes the swipe state and callbacks straight to SwipeableItem
 * and hands it the card content as a lambda. The content collects the token's logo flow with
 * lifecycle awareness, so the row redraws whenever a new TokenTileLogo is emitted. The previews
 * build sample tokens from a drawable resource wrapped in a MutableStateFlow.
 */
package com.zendetra.authy.presentation.token.ui.list

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.zendetra.authy.R
import com.zendetra.authy.extensions.getDefaultDecodeOptions
import com.zendetra.authy.presentation.token.ui.TokenThemeMapping
import com.zendetra.authy.presentation.token.ui.model.TokenTileItem
import com.zendetra.authy.presentation.token.ui.model.TokenTileLogo
import com.zendetra.authy_theme.AuthyComposableHomeTheme
import com.zendetra.authy_theme.blueberry
import com.zendetra.authy_ui_components.DevicePreviews

import kotlinx.coroutines.flow.MutableStateFlow

@Composable
fun ComposableEncryptedTokenListItem(
    modifier: Modifier = Modifier,
    token: TokenTileItem.EncryptedTokenTileItem,
    elevation: Dp,
    onClick: () -> Unit,
    swipeActions: @Composable () -> Unit,
    swipeOffset: Dp,
    isExpanded: Boolean,
    onExpand: () -> Unit,
    onCollapse: () -> Unit,
    showSwipeEducation: Boolean,
) {
    // The outer modifier makes the whole swipeable wrapper tappable, and the inner card attaches
    // the same onClick again.
    val itemModifier = modifier.clickable(onClick = onClick)

    // SwipeableItem gives the content lambda an innerModifier, and the lambda forwards it as the
    // card's modifier, so whatever SwipeableItem puts in it is applied to the card.
    SwipeableItem(
        modifier = itemModifier,
        elevation = elevation,
        roundedCornerShapePercentage = 50,
        swipeActions = swipeActions,
        swipeOffset = swipeOffset,
        isExpanded = isExpanded,
        onExpand = onExpand,
        onCollapse = onCollapse,
        showSwipeEducation = showSwipeEducation,
        content = { innerModifier ->
            ComposableEncryptedTokenListItemContent(
                innerModifier,
                token,
                elevation,
                onClick
            )
        },
    )
}


@Composable
fun ComposableEncryptedTokenListItemContent(
    modifier: Modifier,
    token: TokenTileItem.EncryptedTokenTileItem,
    elevation: Dp,
    onClick: () -> Unit,
) {
    // By default this collects only while the lifecycle is at least STARTED, and each new emission
    // recomposes the row with the latest imageTile.
    val tokenLogo by token.tokenTileLogo.collectAsStateWithLifecycle()
    val cardBackgroundColor = AuthyComposableHomeTheme.colors.card
    // The card is square-cornered and fills the width, and the testTag "encrypted_card" lets UI
    // tests find it.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .testTag("encrypted_card")
            .clickable(onClick = onClick),
        shape = RectangleShape,
        backgroundColor = cardBackgroundColor,
        elevation = elevation
    ) {
        ConstraintLayout(modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) {
            // There are three references, one for each slot: logo, name and end display.
            val (startRef, centerRef, endRef) = createRefs()

            /* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
             *                             Start
             * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */
            TokenListItemLogoEncrypted(
                tokenLogo = tokenLogo.imageTile,
                modifier = Modifier.constrainAs(startRef) {
                    start.linkTo(parent.start)
                    centerVerticallyTo(parent)
                }
            )
            /* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
             *                             End
             * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */
            NontimeDisplay(
                Modifier.constrainAs(endRef) {
                    end.linkTo(parent.end)
                    centerVerticallyTo(parent)
                }
            )
            /* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
             *                             Center
             * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */
            Row(
                modifier = Modifier.constrainAs(centerRef) {
                    // The name is centred on the whole row rather than on the space between the
                    // logo and the end display, so its position does not depend on their widths.
                    centerHorizontallyTo(parent)
                    centerVerticallyTo(parent)
                }
            ) {
                NameContainer(token = token)
            }
        }
    }
}

@Composable
fun TokenListItemLogoEncrypted(
    tokenLogo: Bitmap,
    modifier: Modifier,
) {
    // Size is set before clip, so the bitmap is scaled to a 56 dp square and then cut to a 56 dp
    // circle. The 0.48 alpha draws it at just under half opacity, and the null contentDescription
    // leaves it without an accessibility label.
    Image(
        bitmap = tokenLogo.asImageBitmap(),
        contentDescription = null,
        modifier = modifier
            .size(56.dp)
            .clip(CircleShape)
            .alpha(0.48f),
    )
}

/**
 * It wraps the item in the home theme and builds the token inline, with a different drawable for
 * imageTile and for logo.
 */
@Composable
fun PreviewComposableEncryptedTokenListItem() {
    AuthyComposableHomeTheme {
        ComposableEncryptedTokenListItem(
            token = TokenTileItem.EncryptedTokenTileItem(
                uniqueId = "123918",
                name = "Test Token",
                username = "test@test.com",
                tokenTileLogo = MutableStateFlow(
                    TokenTileLogo(
                        imageTile = BitmapFactory.decodeResource(
                            LocalContext.current.resources,
                            R.drawable.authenticator_blue_menu,
                            LocalContext.current.getDefaultDecodeOptions(),
                        ),
                        logo = BitmapFactory.decodeResource(
                            LocalContext.current.resources,
                            R.drawable.authenticator_blue_menu_v2,
                            LocalContext.current.getDefaultDecodeOptions(),
                        ),
                        color = blueberry,
                        tokenDetailTheme = TokenThemeMapping.TokenDetailTheme.Light(Color.White),
                    )
                )
            ),
            elevation = 10.dp,
            onClick = {},
            swipeActions = {},
            swipeOffset = 80.dp,
            isExpanded = false,
            onExpand = {},
            onCollapse = {},
            showSwipeEducation = false,
        )
    }
}

/**
 * These annotations render the item across several devices, font scales and both light and dark
 * modes. Unlike the preview above, it uses no theme wrapper and takes ACTION_SIZE as the swipe
 * offset.
 */
@DevicePreviews
@PreviewFontScale
@Composable
@PreviewLightDark
fun PreviewComposableEncryptedTokenListItemGoogleBackground() {
    ComposableEncryptedTokenListItem(
        token = previewEncryptedToken("sample.user@google.example", blueberry),
        elevation = 0.dp,
        onClick = {},
        swipeActions = {},
        swipeOffset = ACTION_SIZE,
        isExpanded = false,
        onExpand = {},
        onCollapse = {},
        showSwipeEducation = false
    )
}

// Preview encrypted account with the default logo in [color]
@Composable
private fun previewEncryptedToken(username: String, color: Color): TokenTileItem.EncryptedTokenTileItem {
    // The helper must be @Composable because it reads LocalContext, so it decodes the bitmap again
    // on every call.
    val context = LocalContext.current
    val icon = BitmapFactory.decodeResource(context.resources, R.drawable.authenticator_blue_menu, context.getDefaultDecodeOptions())
    // The same decoded bitmap serves as both imageTile and logo.
    val logo = TokenTileLogo(icon, icon, color, TokenThemeMapping.TokenDetailTheme.Light(Color.White))
    // The arguments are positional: uniqueId, the name fixed to "Google", the caller's username
    // and the logo flow.
    return TokenTileItem.EncryptedTokenTileItem("123918", "Google", username, MutableStateFlow(logo))
}
