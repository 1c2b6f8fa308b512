/*
 * Shows the detail panel for the token selected in the grid. ComposableTokenGridDetailView filters
 * the item, and ComposableOtpTokenDetailView draws it. That view collects the token's logo flow to
 * get a theme, passes the theme colors to the app bar, and stacks the logo and the name line (from
 * TokenNameComponent) in a ConstraintLayout. OTP items then collect a TOTP state flow to show the
 * spaced code, the time left, the copy icons and an animated progress bar, and tapping copies the
 * code. Encrypted items instead show a notice and a decrypt button. The previews build sample
 * items from resource bitmaps, and the trailing constants are the test tags.
 */
package com.zendetra.authy.presentation.token.ui.grid

import android.graphics.BitmapFactory
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zendetra.authy.R
import com.zendetra.authy.domain.token.use_case.TotpState
import com.zendetra.authy.extensions.getDefaultDecodeOptions
import com.zendetra.authy.presentation.token.ui.setAppBarConfig
import com.zendetra.authy.presentation.token.ui.TokenThemeMapping
import com.zendetra.authy.presentation.token.ui.list.CopyIcon
import com.zendetra.authy.presentation.token.ui.list.CopyIconWithoutMark
import com.zendetra.authy.presentation.token.ui.model.TokenTileItem
import com.zendetra.authy.presentation.token.ui.model.TokenTileItem.EncryptedTokenTileItem
import com.zendetra.authy.presentation.token.ui.model.TokenTileItem.OtpTokenTileItem
import com.zendetra.authy.presentation.token.ui.model.TokenTileLogo
import com.zendetra.authy.ui.common.buildBoldAnnotatedString
import com.zendetra.authy_theme.AuthyComposableHomeTheme
import com.zendetra.authy_theme.blueberry
import com.zendetra.common.utils.spaceOtp
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Entry point for the grid detail area: the item is nullable, so a null or unsupported item simply
 * leaves the area empty, while callers still supply the copy and decrypt callbacks plus the alpha
 * applied to the panel background.
 */
@Composable
fun ComposableTokenGridDetailView(
    modifier: Modifier = Modifier,
    item: TokenTileItem?,
    onDecryptTokens: () -> (Unit),
    onCopyToClipboard: (item: TokenTileItem, otp: String) -> (Unit),
    heroDetailAlpha: Float,
) {
    // Only OTP and encrypted items are drawn; null and any other TokenTileItem subtype fall to the
    // else branch and emit no UI at all.
    when (item) {
        is OtpTokenTileItem, is EncryptedTokenTileItem -> {
            ComposableOtpTokenDetailView(
                modifier,
                item,
                onDecryptTokens,
                onCopyToClipboard,
                heroDetailAlpha
            )
        }
        else -> { // Do nothing
        }
    }
}

/**
 * Draws one OTP or encrypted token, and the alpha parameter only fades the background color, not
 * the logo, text or progress bar drawn on top of it.
 */
@Composable
fun ComposableOtpTokenDetailView(
    modifier: Modifier = Modifier,
    token: TokenTileItem,
    onDecryptTokens: () -> (Unit),
    onCopyToClipboard: (item: TokenTileItem, otp: String) -> (Unit),
    alpha: Float,
) {
    // Collected as lifecycle-aware state, so every emission of a new logo or theme recomposes the
    // whole panel with the new bitmap and colors.
    val tokenGridLogoCollector by token.tokenTileLogo.collectAsStateWithLifecycle()
    val tokenDetailTheme = tokenGridLogoCollector.tokenDetailTheme
    // Called on every recomposition, so the app bar and tab switcher colors follow the current
    // token's detail theme and change whenever the logo flow emits another theme.
    setAppBarConfig(
        backgroundColor = tokenDetailTheme.background,
        iconColor = tokenDetailTheme.appBarIconsColor,
        switcherTabBaseColor = tokenDetailTheme.switcherTabBaseColor,
        switcherSelectedTabColor = tokenDetailTheme.switcherSelectedTabBackgroundColor,
        switcherSelectedIconColor = tokenDetailTheme.switcherSelectedTabIconColor,
        switcherUnselectedIconColor = tokenDetailTheme.switcherUnselectedTabIconColor
    )
    // Replaced with a copy action once the OTP state is known
    var onHeroDetailClicked: () -> Unit = {}
    // The background click reads onHeroDetailClicked only when it fires, so it picks up the copy
    // action assigned later inside the OTP branch, while encrypted tokens keep the no-op. The
    // indication is null so the tap shows no ripple, and the interaction source is remembered so
    // it survives recompositions.
    ConstraintLayout(
        modifier
            .testTag(GRID_DETAIL_TEST_TAG)
            .background(tokenDetailTheme.background.copy(alpha = alpha))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {
                    onHeroDetailClicked()
                }
            ),
    ) {
        // References for both branches are created up front; each branch constrains only the ones
        // it uses, so the encrypted branch leaves the OTP refs unbound and vice versa.
        val (logo, nickname, totp, copyState, copy, timeExpired, progressBar, encrypted, decryptButton) = createRefs()

        // The bitmap is converted on each recomposition and scaled to fill the fixed 40dp height,
        // keeping its aspect ratio for the width.
        Image(
            bitmap = tokenGridLogoCollector.logo.asImageBitmap(),
            modifier = Modifier
                .testTag(GRID_DETAIL_ICONLOGO_TEST_TAG)
                .height(40.dp).constrainAs(logo) {
                    // Linking both start and end to the parent centers the logo horizontally at
                    // the top of the panel.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            contentDescription = null,
            contentScale = ContentScale.FillHeight
        )

        TokenNameComponent(
            token = token,
            tokenDetailTheme = tokenDetailTheme,
            modifier = Modifier
                .testTag(GRID_DETAIL_NICKNAME_TEST_TAG)
                .constrainAs(nickname) {
                    // The name line hangs from the logo's bottom edge, so a taller logo pushes the
                    // whole column down.
                    top.linkTo(logo.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        )

        // Chooses the body of the panel: OTP items get the live code section, and anything else
        // reaching here (only encrypted items, given the dispatcher) gets the decrypt prompt.
        when (token) {
            is OtpTokenTileItem -> {
                // Each TOTP state emission recomposes this branch, refreshing the code, the
                // seconds left and the progress target together.
                val totpStateCollector by token.totpState.collectAsStateWithLifecycle()
                // The assignment runs during composition and the lambda reads the delegated state
                // when invoked, so a tap on the background copies the code current at tap time,
                // not the one from the first composition.
                onHeroDetailClicked = {
                    onCopyToClipboard(token, totpStateCollector.otp)
                }
                // The code text has its own click handler calling the same copy callback, so
                // tapping the digits copies even though this handler consumes the tap before the
                // background one sees it.
                Text(
                    modifier = Modifier
                        .testTag(GRID_DETAIL_TOTP_TEST_TAG)
                        .constrainAs(totp) {
                            top.linkTo(nickname.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .clickable {
                            onCopyToClipboard(token, totpStateCollector.otp)
                        },
                    fontSize = 56.sp,
                    text = totpStateCollector.otp.spaceOtp(),
                    color = tokenDetailTheme.textColor,
                )
                // Formats the localized expiry message with the seconds value and bolds that same
                // number inside it; for example, 7 seconds left yields the message with "7" in
                // bold.
                val timeExpiredText = buildBoldAnnotatedString(
                    stringResource(
                        R.string.your_token_expires_in,
                        totpStateCollector.secondsLeft.toString()
                    ),
                    totpStateCollector.secondsLeft.toString()
                )
                // In copy state the localized "copied" word plus ". " is prefixed in bold ahead of
                // the expiry message; otherwise the expiry message is used unchanged.
                val timerAnnotatedString = if (token.isCopyState) {
                    buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(
                                fontWeight = FontWeight.Bold,
                            )
                        ) {
                            append(stringResource(R.string.copied) + ". ")
                        }
                        append(timeExpiredText)
                    }
                } else {
                    timeExpiredText
                }
                // Sits under the code with wide horizontal padding so longer translations wrap
                // into a centered block rather than spanning the panel.
                Text(
                    modifier = Modifier
                        .testTag(GRID_DETAIL_TIME_EXPIRED_TEST_TAG)
                        .constrainAs(timeExpired) {
                            top.linkTo(totp.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .padding(start = 56.dp, end = 56.dp, bottom = 32.dp),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        fontSize = 16.sp,
                        lineHeight = 24.sp,
                    ),
                    color = tokenDetailTheme.textColor,
                    text = timerAnnotatedString
                )

                // This icon and the one below share the same constraints and spot, and their
                // visibility flags are opposites, so exactly one of them shows depending on
                // isCopyState.
                CopyIcon(
                    visible = token.isCopyState,
                    modifier = Modifier
                        .constrainAs(copyState) {
                            top.linkTo(timeExpired.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .padding(bottom = 32.dp),
                    colorFilter = tokenDetailTheme.textColor,
                    size = 24.dp
                )
                // Only this variant carries the copy test tag, so tests find it only while the
                // token is not in copy state.
                CopyIconWithoutMark(
                    modifier = Modifier
                        .constrainAs(copy) {
                            top.linkTo(timeExpired.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .padding(bottom = 32.dp)
                        .testTag(GRID_DETAIL_COPY_TEST_TAG),
                    visible = !token.isCopyState,
                    colorFilter = tokenDetailTheme.textColor,
                    size = 24.dp
                )
                // Get the progress percentage as a value between 0 and 1
                val progressPercentage = 1f - totpStateCollector.progress / 100

                // The Animatable is remembered once with the first computed value; later values do
                // not reset it but are reached through the effect below.
                val anim = remember { Animatable(initialValue = progressPercentage) }
                // Keyed on the target value, so each new value cancels any running animation and
                // animates from the current position, giving smooth motion between state
                // emissions.
                LaunchedEffect(progressPercentage) {
                    anim.animateTo(
                        targetValue = progressPercentage,
                    )
                }

                // Display a LinearProgressIndicator
                LinearProgressIndicator(
                    modifier = Modifier
                        .height(8.dp)
                        .fillMaxWidth()
                        .constrainAs(progressBar) {
                            // The bar is anchored only by its top edge and stretches via
                            // fillMaxWidth; it shares the copy icons' anchor, so both start right
                            // under the expiry text.
                            top.linkTo(timeExpired.bottom)
                        },
                    progress = anim.value,
                    color = tokenDetailTheme.progressIndicatorBackgroundColor,
                    backgroundColor = Color.Transparent,
                )
            }
            else -> {
                // Encrypted tokens show no code, so the background tap stays the default no-op and
                // only the button below acts.
                Text(
                    modifier = Modifier
                        .constrainAs(encrypted) {
                            top.linkTo(nickname.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        },
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body2.copy(
                        fontSize = 16.sp,
                        lineHeight = 24.sp,
                    ),
                    color = tokenDetailTheme.textColor,
                    text = stringResource(R.string.this_account_is_encrypted)
                )
                // Delegates decryption entirely to the caller; the 50 percent corner radius gives
                // the button a pill shape, with border and text in the theme's text color.
                OutlinedButton(
                    onClick = { onDecryptTokens() },
                    modifier = Modifier
                        .constrainAs(decryptButton) {
                            top.linkTo(encrypted.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .padding(bottom = 32.dp),
                    border = BorderStroke(1.dp, tokenDetailTheme.textColor),
                    shape = RoundedCornerShape(percent = 50),
                    colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Transparent),
                ) {
                    Text(
                        text = stringResource(R.string.decrypt_tokens),
                        color = tokenDetailTheme.textColor
                    )
                }
            }
        }
    }
}

/**
 * Builds the single line under the logo with the token name in bold followed, when there is one,
 * by a secondary label separated by two spaces.
 */
@Composable
fun TokenNameComponent(
    token: TokenTileItem,
    tokenDetailTheme: TokenThemeMapping.TokenDetailTheme,
    modifier: Modifier,
) {
    val annotatedString = when (token) {
        is TokenTileItem.AuthyTokenTileItem -> {
            buildBoldAnnotatedString(
                message = token.name + "  " + stringResource(R.string.managed_by_twilio),
                boldText = token.name,
            )
        }

        else -> {
            token.username?.let {
                if (it.isNotBlank()) {
                    buildBoldAnnotatedString(
                        message = token.name + "  " + token.username,
                        boldText = token.name,
                    )
                } else {
                    buildBoldAnnotatedString(
                        message = token.name,
                        boldText = token.name,
                    )
                }
            } ?: kotlin.run {
                // Reached only when the username is null; it produces the same name-only string as
                // the blank case.
                buildBoldAnnotatedString(
                    message = token.name,
                    boldText = token.name,
                )
            }
        }
    }

    // Capped at one line with an ellipsis, so a long username is cut off before the name is.
    Text(
        modifier = modifier,
        style = MaterialTheme.typography.body2.copy(
            fontSize = 16.sp,
        ),
        color = tokenDetailTheme.textColor,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        text = annotatedString,
    )
}

/**
 * Preview of an OTP token in its initial TOTP state with copy state off and a light detail theme,
 * decoding the same drawable for both logo and tile image.
 */
@Preview
@Composable
fun PreviewComposableTokenGridDetailViewWithOtpTokenTileItem() {
    AuthyComposableHomeTheme {
        ComposableTokenGridDetailView(
            item = OtpTokenTileItem(
                uniqueId = "123918",
                name = "Test Token",
                username = "test@mail.com",
                tokenTileLogo = MutableStateFlow(
                    TokenTileLogo(
                        logo = BitmapFactory.decodeResource(
                            LocalContext.current.resources,
                            R.drawable.authenticator_logo,
                            getDefaultDecodeOptions(LocalContext.current)
                        ),
                        imageTile = BitmapFactory.decodeResource(
                            LocalContext.current.resources,
                            R.drawable.authenticator_logo,
                            getDefaultDecodeOptions(LocalContext.current)
                        ),
                        color = blueberry,
                        tokenDetailTheme = TokenThemeMapping.TokenDetailTheme.Light(
                            primaryColor = Color.White
                        )
                    )
                ),
                totpState = MutableStateFlow(TotpState.Init),
                isCopyState = false
            ),
            onCopyToClipboard = { _, _ -> },
            onDecryptTokens = {},
            heroDetailAlpha = 1f
        )
    }
}

/**
 * Preview of an encrypted token; no TOTP state is supplied, so it exercises the notice and decrypt
 * button layout.
 */
@Preview
@Composable
fun PreviewComposableTokenGridDetailViewWithEncryptedTokenTileItem() {
    AuthyComposableHomeTheme {
        ComposableTokenGridDetailView(
            item = EncryptedTokenTileItem(
                uniqueId = "123918",
                name = "Test Token",
                username = "test@test.com",
                tokenTileLogo = MutableStateFlow(
                    TokenTileLogo(
                        logo = BitmapFactory.decodeResource(
                            LocalContext.current.resources,
                            R.drawable.authenticator_logo,
                            getDefaultDecodeOptions(LocalContext.current)
                        ),
                        imageTile = BitmapFactory.decodeResource(
                            LocalContext.current.resources,
                            R.drawable.authenticator_logo,
                            getDefaultDecodeOptions(LocalContext.current)
                        ),
                        color = blueberry,
                        tokenDetailTheme = TokenThemeMapping.TokenDetailTheme.Light(
                            primaryColor = Color.White
                        )
                    )
                ),
            ),
            onCopyToClipboard = { _, _ -> },
            onDecryptTokens = {},
            heroDetailAlpha = 1f
        )
    }
}

/**
 * Test tags set through testTag on the panel and its children so tests can look up each element in
 * the semantics tree.
 */
const val GRID_DETAIL_TEST_TAG = "tokenScreen_tokenGrid_detail"
const val GRID_DETAIL_ICONLOGO_TEST_TAG = "tokenScreen_tokenGrid_Iconlogo"
const val GRID_DETAIL_NICKNAME_TEST_TAG = "tokenScreen_tokenGrid_nickname"
const val GRID_DETAIL_TOTP_TEST_TAG = "tokenScreen_tokenGrid_totp"
const val GRID_DETAIL_TIME_EXPIRED_TEST_TAG = "tokenScreen_tokenGrid_timeExpired"
const val GRID_DETAIL_COPY_TEST_TAG = "tokenScreen_tokenGrid_copy"
