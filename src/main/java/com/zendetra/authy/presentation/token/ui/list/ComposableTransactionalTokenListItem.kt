/*
 * Draws one tappable card for a transactional OTP token. The outer composable collects the token's
 * logo and TOTP state flows and keeps a local copied flag. On a tap it starts a one-second copy
 * highlight and passes the current OTP to the caller's clipboard callback. The content composable
 * places the logo with its timer ring, the name, the spaced OTP, a divider and a
 * verify-transaction row, using ConstraintLayout references. The preview builds a sample token
 * from fixed flows.
 */
package com.zendetra.authy.presentation.token.ui.list

import android.graphics.BitmapFactory
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zendetra.authy.R
import com.zendetra.authy.domain.token.use_case.TotpState
import com.zendetra.authy.extensions.getDefaultDecodeOptions
import com.zendetra.authy.presentation.token.ui.TokenThemeMapping
import com.zendetra.authy.presentation.token.ui.model.TokenTileItem
import com.zendetra.authy.presentation.token.ui.model.TokenTileLogo
import com.zendetra.authy_theme.AuthyComposableHomeTheme
import com.zendetra.authy_theme.blueberry
import com.zendetra.common.utils.spaceOtp
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * RoundedCornerShape takes this Int as a percentage of the card's size, so the corner radius grows
 * with the card rather than being a fixed dp value.
 */
const val TRANSACTIONAL_TILE_ROUNDED_SHAPE_PERCENTAGE = 10

@Composable
fun ComposableTransactionalTokenListItem(
    token: TokenTileItem.OtpTokenTileItem,
    elevation: Dp,
    onCopyToClipboard: (otp: String) -> Unit
) {
    // Both flows are collected with lifecycle awareness. Each new logo or TOTP emission recomposes
    // the card, and the values read in the click handler are the latest ones.
    val tokenLogo by token.tokenTileLogo.collectAsStateWithLifecycle()
    val totpState by token.totpState.collectAsStateWithLifecycle()
    // This flag is remembered per composition and starts false. It drives the border below and the
    // copy icon's visibility in the content.
    val isCopied = remember { mutableStateOf(false) }

    val coroutineScope = rememberCoroutineScope()

    // The click passes this source with a null indication, so a tap shows no ripple. The coloured
    // border is the only visual feedback.
    val source = remember { MutableInteractionSource() }

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = source,
                null,
            ) {
                // The highlight runs in the composition's scope, so its one-second delay suspends
                // a coroutine instead of blocking the click handler.
                coroutineScope.launch {
                    isCopied.showCopyEffect()
                }
                // The handler reads totpState when the tap happens, so the code copied is the one
                // shown at that moment. The callback fires at once, before the highlight ends.
                onCopyToClipboard.invoke(totpState.otp)
            }
            .testTag("copy_card")
            .border(
                border = BorderStroke(
                    width = if (isCopied.value) 1.dp else 0.dp,
                    color = if (isCopied.value) tokenLogo.color else Color.Transparent
                )
            ),
        shape = RoundedCornerShape(TRANSACTIONAL_TILE_ROUNDED_SHAPE_PERCENTAGE),
        elevation = elevation
    ) {
        ComposableTransactionalTokenListItemContent(
            token = token,
            tokenLogo = tokenLogo,
            totpState = totpState,
            copyIconVisibility = isCopied.value
        )
    }
}

/**
 * Marks the tile as copied for one second, unless it is already marked.
 */
private suspend fun MutableState<Boolean>.showCopyEffect() {
    // A tap that comes while the flag is already true does not restart the timer. For example,
    // taps at 0 ms and 600 ms set the flag true at 0 and false at about 1000 ms. The second tap
    // still reaches onCopyToClipboard, because that call sits outside this guard.
    if (value.not()) {
        value = true
        delay(1000)
        value = false
    }
}

/**
 * Stateless layout for the tile body. Every value comes from its parameters, so the caller decides
 * when the copy icon shows and which OTP is displayed.
 */
@Composable
fun ComposableTransactionalTokenListItemContent(
    token: TokenTileItem.OtpTokenTileItem,
    tokenLogo: TokenTileLogo,
    totpState: TotpState,
    copyIconVisibility: Boolean
) {
    ConstraintLayout(
        modifier = Modifier.padding(
            horizontal = 16.dp,
            vertical = 12.dp
        )
    ) {
        // Each name is one reference that a constrainAs block below attaches to its child. Links
        // between children, such as logo.end or tokenDivider.top, refer to these names.
        val (
            logo, tokenNameTile, tokenSerialCode,
            tokenDivider, tokenQRLogo, verifyTransactionTile, copyIcon
        ) = createRefs()

        // The logo is vertically centred between the top of the layout and the divider. Its timer
        // ring follows the TOTP circularAngle and uses the token's colour.
        TokenListItemLogo(
            tokenLogo = tokenLogo.logo,
            modifier = Modifier.constrainAs(logo) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(tokenDivider.top)
            },
            tokenTimer = totpState.circularAngle,
            timerColor = tokenLogo.color
        )

        Text(
            text = token.name,
            style = MaterialTheme.typography.h6,
            modifier = Modifier
                .constrainAs(tokenNameTile) {
                    start.linkTo(logo.end)
                    top.linkTo(parent.top)
                }
                .padding(start = 16.dp, top = 2.dp)
        )
        // The OTP passes through spaceOtp before display. It sits under the name and is pulled
        // toward the divider, so the logo and code share the upper band.
        Text(
            text = totpState.otp.spaceOtp(),
            style = MaterialTheme.typography.h4,
            modifier = Modifier
                .constrainAs(tokenSerialCode) {
                    start.linkTo(logo.end)
                    top.linkTo(tokenNameTile.bottom)
                    bottom.linkTo(tokenDivider.top)
                }
                .padding(start = 16.dp)
        )

        // The divider is linked to both parent edges and hangs 8 dp below the OTP text. That
        // separates the code block from the verify-transaction row.
        TabRowDefaults.Divider(
            modifier = Modifier
                .fillMaxWidth()
                .width(1.dp)
                .padding(start = 14.dp, end = 14.dp)
                .constrainAs(tokenDivider) {
                    top.linkTo(tokenSerialCode.bottom, margin = 8.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            color = Color(0xFFE1E3EA)
        )

        // The icon and the label below pick the same tint from the system dark-theme setting, so
        // the pair always matches.
        Image(
            painter = painterResource(id = R.drawable.ic_vector),
            contentDescription = null,
            modifier = Modifier
                .defaultMinSize(minWidth = 24.dp, minHeight = 24.dp)
                .constrainAs(tokenQRLogo) {
                    // Like the label, the icon is placed 16 dp under the divider and 4 dp above
                    // the parent's bottom, which puts them on one row.
                    top.linkTo(tokenDivider.bottom, margin = 16.dp)
                    start.linkTo(tokenDivider.start)
                    bottom.linkTo(parent.bottom, margin = 4.dp)
                },
            colorFilter = ColorFilter.tint(
                if (isSystemInDarkTheme()) {
                    Color(0xFF9878FF)
                } else {
                    Color(0xFF0263E0)
                }
            )
        )

        Text(
            text = stringResource(id = R.string.verify_transaction),
            style = MaterialTheme.typography.h5.merge(
                TextStyle(
                    color = if (isSystemInDarkTheme()) {
                        Color(0xFF9878FF)
                    } else {
                        Color(0xFF0263E0)
                    },
                    fontWeight = FontWeight.W400
                )
            ),
            modifier = Modifier
                .constrainAs(verifyTransactionTile) {
                    top.linkTo(tokenDivider.bottom, margin = 16.dp)
                    // The label starts 12 dp after the icon, so it moves with the icon's measured
                    // width, which is at least 24 dp.
                    start.linkTo(tokenQRLogo.end, margin = 12.dp)
                    bottom.linkTo(parent.bottom, margin = 4.dp)
                }
        )

        // The copy icon is pinned to the end edge and centred above the divider. It is shown only
        // while the copied flag is true and is tinted with the token's colour.
        CopyIcon(
            visible = copyIconVisibility,
            modifier = Modifier
                .padding(end = 12.dp)
                .constrainAs(copyIcon) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    bottom.linkTo(tokenDivider.top)
                },
            colorFilter = tokenLogo.color
        )
    }
}

/**
 * The preview wraps plain values in MutableStateFlow so that the lifecycle-aware collectors have
 * fixed values to read. TotpState.Init supplies the OTP and timer angle.
 */
@Preview
@Composable
fun PreviewComposableTransactionalTokenListItem() {
    AuthyComposableHomeTheme {
        ComposableTransactionalTokenListItem(
            TokenTileItem.OtpTokenTileItem(
                uniqueId = "123918",
                name = "Test Token",
                username = "",
                tokenTileLogo = MutableStateFlow(
                    TokenTileLogo(
                        imageTile = BitmapFactory.decodeResource(
                            LocalContext.current.resources,
                            R.drawable.authenticator_blue_menu_v2,
                            getDefaultDecodeOptions(LocalContext.current)
                        ),
                        logo = BitmapFactory.decodeResource(
                            LocalContext.current.resources,
                            R.drawable.authenticator_blue_menu_v2,
                            getDefaultDecodeOptions(LocalContext.current)
                        ),
                        color = blueberry,
                        tokenDetailTheme = TokenThemeMapping.TokenDetailTheme.Light(
                            primaryColor = Color.White
                        )
                    )
                ),
                totpState = MutableStateFlow(
                    TotpState.Init
                ),
                isCopyState = false
            ),
            elevation = 10.dp,
            onCopyToClipboard = {}
        )
    }
}
