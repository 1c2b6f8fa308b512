/*
 * Renders one token tile of the token grid and, when the tile's index is in a shared list of open
 * menus, a dimmed full-screen overlay that repeats the tile at its on-screen position with a
 * dropdown menu under it. ComposableTokenGridItem collects the logo from the token's flow and
 * records the card's root position at each layout pass, then hands the logo to GridItem. GridItem
 * draws the logo, name, optional username and a padlock or new badge. It rounds and borders the
 * logo when pixel sampling by checkBackgroundTransparency or checkIfBackgroundIsWhite finds
 * transparent or white edges. The SnapshotStateList is the only state tying a tile to its menu:
 * this code only removes an index, on dismissal, so opening needs the list's owner to add the
 * index.
 */
package com.zendetra.authy.presentation.token.ui.grid

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zendetra.authy.R
import com.zendetra.authy.domain.token.use_case.TotpState
import com.zendetra.authy.extensions.getDefaultDecodeOptions
import com.zendetra.authy.presentation.token.ui.TokenThemeMapping
import com.zendetra.authy.presentation.token.ui.components.GridNewBadge
import com.zendetra.authy.presentation.token.ui.model.TokenTileItem
import com.zendetra.authy.presentation.token.ui.model.TokenTileLogo
import com.zendetra.authy.util.Log
import com.zendetra.authy_theme.AuthyComposableHomeTheme
import com.zendetra.authy_theme.blueberry
import com.zendetra.authy_theme.cottonSeed
import com.zendetra.authy_theme.midnightBlue
import com.zendetra.authy_theme.transparent
import com.zendetra.authy_ui_components.view.FullScreen
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.internal.toHexString

/**
 * Draws the tile for the token at position index. The grid card and the overlay copy both read the
 * same remembered position and the same logo state.
 */
@Composable
fun ComposableTokenGridItem(
    modifier: Modifier = Modifier,
    token: TokenTileItem,
    onTokenSelected: (TokenTileItem) -> Unit,
    dropdownMenu: @Composable () -> Unit,
    onDropdownMenuVisible: () -> Unit,
    onDropdownMenuHidden: () -> Unit,
    isDragging: Boolean,
    index: Int,
    dropdownMenuVisible: SnapshotStateList<Int>,
) {
    // Recomposes whenever the token's logo flow emits a new TokenTileLogo; collection pauses while
    // the lifecycle is below started.
    val logoTile by token.tokenTileLogo.collectAsStateWithLifecycle()
    // Holds the card's top-left corner in root coordinates, in dp, and survives recomposition. It
    // stays at zero until the first layout pass, so an overlay shown before layout would sit at
    // the screen's top-left.
    var pressOffset by remember { mutableStateOf(DpOffset.Zero) }
    // Paired with indication = null below, so taps on the card draw no ripple.
    val source = remember { MutableInteractionSource() }

    val density = LocalDensity.current
    // This runs during composition, so the matching callback fires on every recomposition of this
    // item, not once per change, and callers get repeated calls with the same state.
    if (dropdownMenuVisible.contains(index)) onDropdownMenuVisible() else onDropdownMenuHidden()

    // Overlay path: dims the whole screen and redraws the tile above the backdrop so the chosen
    // tile stands out beside its menu.
    if (dropdownMenuVisible.contains(index)) {
        FullScreen {
            // Backdrop is midnightBlue at 64% opacity, covering everything beneath the full-screen
            // host.
            Box(
                Modifier
                    .fillMaxSize()
                    .background(color = midnightBlue.copy(0.64f)),
                Alignment.TopStart
            ) {
                // Places the copy at the card's recorded root position, 24dp lower; a card at
                // (16dp, 200dp) puts the copy at (16dp, 224dp).
                Box(
                    Modifier
                        .offset(pressOffset.x, pressOffset.y + 24.dp)
                        .background(Color.Transparent),
                    Alignment.TopStart
                ) {
                    // The copy gets no caller modifier and keeps full alpha; isOverlayVisible
                    // switches its texts to light colours against the dark backdrop.
                    GridItem(
                        token = token,
                        tokenLogo = logoTile,
                        isOverlayVisible = dropdownMenuVisible.contains(index)
                    )

                    // Anchored to the enclosing Box, so the menu opens from the copied tile.
                    // Dismissal removes the index; because the list is snapshot state, the overlay
                    // disappears and the grid card returns to full alpha on the next
                    // recomposition.
                    DropdownMenu(
                        expanded = dropdownMenuVisible.contains(index),
                        onDismissRequest = { dropdownMenuVisible.remove(index) }
                    ) {
                        dropdownMenu()
                    }
                }
            }
        }
    }

    // Animates between 0dp and 4dp so a dragged tile lifts and settles smoothly instead of
    // jumping.
    val elevation by animateDpAsState(if(isDragging) 4.dp else 0.dp)
    Card(
        modifier = Modifier
            .onGloballyPositioned {
                // Converts the pixel position with the current density at every layout pass; x =
                // 320px at density 2.0 becomes 160dp. The state write triggers recomposition only
                // when the value changes.
                pressOffset = DpOffset(
                    with(density) { it.positionInRoot().x.toDp() },
                    with(density) { it.positionInRoot().y.toDp() }
                )
            }
            .combinedClickable (
                interactionSource = source,
                indication = null,
                onClick = { onTokenSelected(token) },
            ),
        shape = RectangleShape,
        backgroundColor = transparent,
        elevation = elevation,
    ) {
        // While the menu is open the grid card is drawn at alpha 0, so it keeps its space and
        // neighbouring tiles do not shift while the overlay copy is shown. The caller's modifier
        // is applied only here.
        GridItem(
            modifier = modifier.alpha(if (dropdownMenuVisible.contains(index)) 0.0f else 1.0f),
            token = token,
            tokenLogo = logoTile,
            isOverlayVisible = dropdownMenuVisible.contains(index)
        )
    }
}

/**
 * Checks if the background of the image is transparent or not.
 * Checks for the color of four edges of the image, excluding the corners,
 * for transparency. If two or more edges are transparent, the image has a
 * transparent background.
 *
 * @param bitmap The image to be checked for transparency
 * @return True if two or more edges are full transparent. False otherwise.
 */
private fun checkBackgroundTransparency(bitmap: Bitmap): Boolean {
    // Samples the middle of the top, left, bottom and right edges; a 100x60 bitmap is read at
    // (50,0), (0,30), (50,59) and (99,30). For a 1x1 bitmap all four samples are (0,0), so one
    // transparent pixel counts four times.
    val xVals = intArrayOf(bitmap.width / 2, 0, bitmap.width / 2, bitmap.width - 1)
    val yVals = intArrayOf(0, bitmap.height / 2, bitmap.height - 1, bitmap.height / 2)
    var edgePixelCount = 0

    for (i in 0..3) {
        val pixel = bitmap.getPixel(xVals[i],  yVals[i])
        // The mask keeps the alpha byte, and shr is an arithmetic shift, so alphas of 0x80 and
        // above come out negative (0xFF000000 gives -1). Only zero is tested, so only fully
        // transparent pixels count: 0x00FFFFFF gives 0 and is counted.
        val alpha = (pixel and 0xff000000.toInt()).shr(24)
        if (alpha == 0) {
            // Fully transparent pixel
            edgePixelCount++
        }
    }
    // Two of four is enough; a logo transparent at top and bottom but opaque at the sides returns
    // true.
    return edgePixelCount >= 2
}

/**
 * Checks if the background of the image is a shade of white or not.
 * Checks if any two of the four edges, excluding the corners,
 * is denotes the lightest white shade. If two or more edges match this criteria,
 * the background is presumed to be white.
 *
 * @param bitmap The image to be checked for a white background
 * @return True if two or more edges denotes the lightest white shade. False otherwise
 */
private fun checkIfBackgroundIsWhite(bitmap: Bitmap): Boolean {
    /**
     * Checks the input color value (ARGB) is the lightest white shade or not
     *
     * @param color The color upon which the check is to be performed
     * @return True if the color value denotes the lightest white shade. False otherwise.
     */
    fun isWhite(color: Int): Boolean {
        var isBackgroundWhite = false
        // Zero is fully transparent black and is rejected before any lookup, so a transparent
        // pixel never counts as white here.
        if (color == 0) return false

        // toHexString prints the unsigned value without leading zeros: opaque white 0xFFFFFFFF
        // becomes "#ffffffff", but an alpha below 0x10 yields fewer than eight digits, such as
        // 0x00FFFFFF becoming "#ffffff".
        try {
            //Converts the Int color value to its ARGB #hex format
            var stringColor = "#${color.toHexString()}"
            // Only a theme result equal to LIGHTEST counts as white; any other theme leaves the
            // flag false.
            val theme = TokenThemeMapping.getTheme(stringColor)
            isBackgroundWhite = theme == TokenThemeMapping.Theme.LIGHTEST
        } catch (exception: Exception) {
            // Any exception from the lookup is logged and the pixel is treated as not white, so a
            // bad colour lowers the count instead of propagating out of composition.
            val message = "Failed to parse color ${color.toHexString()}."
            Log.logForExceptions("$message Throwable = ${exception.message}")
        }

        return isBackgroundWhite
    }

    // Same four edge midpoints as the transparency check, with the same 1x1 repetition.
    val xVals = intArrayOf(bitmap.width / 2, 0, bitmap.width / 2, bitmap.width - 1)
    val yVals = intArrayOf(0, bitmap.height / 2, bitmap.height - 1, bitmap.height / 2)
    var whitePixelCount = 0

    for (i in 0..3) {
        val pixel = bitmap.getPixel(xVals[i],  yVals[i])

        // Each sample goes through hex conversion and a theme lookup, so one call makes up to four
        // lookups.
        val isFullWhite = isWhite(pixel)
        if (isFullWhite) {
            whitePixelCount++
        }
    }
    // As with transparency, two matching edges out of four decide the result.
    return whitePixelCount >= 2
}

/**
 * Draws a tile 84dp wide: a 56dp logo centred at the top, the name below it, an optional username
 * below that, and a padlock or new badge pinned to the logo's top-end corner. It serves both the
 * grid card and the overlay copy.
 */
@Composable
fun GridItem(
    modifier: Modifier = Modifier,
    token: TokenTileItem,
    tokenLogo: TokenTileLogo,
    isOverlayVisible: Boolean
) {
    ConstraintLayout(
        modifier
            .background(transparent)
            .requiredWidth(84.dp)
    ) {
        val (logo, issuer, nickname, padlock, newBadge) = createRefs()
        val isEncrypted = token is TokenTileItem.EncryptedTokenTileItem
        // The pixel checks below read this bitmap on every composition of GridItem, so twice per
        // recomposition while the overlay is up.
        val imageTile = tokenLogo.imageTile

        // If image is mostly transparent or white, apply a border and round the image.
        val isImageTransparent = checkBackgroundTransparency(imageTile)
        // Encrypted tokens fade the logo to 32% opacity; all other tokens stay fully opaque.
        val alpha = 0.32f

        // The white check runs only when the transparency check fails. Either result adds a
        // hairline circle border in the theme's circleColor and clips to a circle, so light or
        // see-through logos keep a visible outline.
        if (isImageTransparent || checkIfBackgroundIsWhite(imageTile)) {
            Image(
                modifier = Modifier
                    .alpha(if (isEncrypted) alpha else 1.0f)
                    .testTag("tokenScreen_tokenGrid_content_iconLogo")
                    .border(
                        BorderStroke(
                            Dp.Hairline,
                            AuthyComposableHomeTheme.colors.circleColor
                        ), CircleShape
                    )
                    .clip(CircleShape)
                    .size(56.dp)
                    .constrainAs(logo) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                bitmap = imageTile.asImageBitmap(),
                contentDescription = null
            )
        } else {
            // Logos with neither transparent nor white edges are drawn as a plain 56dp square,
            // with no border or clipping.
            Image(
                modifier = Modifier
                    .alpha(if (isEncrypted) alpha else 1.0f)
                    .testTag("tokenScreen_tokenGrid_content_iconLogo")
                    .size(56.dp)
                    .constrainAs(logo) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                bitmap = imageTile.asImageBitmap(),
                contentDescription = null
            )
        }

        // The name may take two lines only when there is no non-empty username, otherwise one, so
        // "Test-Token longer name" with a null username can wrap. It turns white in the overlay
        // and otherwise uses the theme colour.
        Text(
            modifier = Modifier
                .testTag("tokenScreen_tokenGrid_content_issuer")
                .constrainAs(issuer) {
                    top.linkTo(logo.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            text = token.name,
            color = if(isOverlayVisible) Color.White else Color.Unspecified,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.button.copy(fontSize = 13.sp),
            maxLines = if (token.username.orEmpty().isNotEmpty()) 1 else 2,
            overflow = TextOverflow.Ellipsis
        )
        // Null and empty usernames both skip this text, matching the orEmpty check on the name's
        // line limit, so the limit and the username line always agree.
        token.username?.takeIf { it.isNotEmpty() }?.let {
            Text(
                modifier = Modifier
                    .testTag("tokenScreen_tokenGrid_content_nickname")
                    .constrainAs(nickname) {
                        top.linkTo(issuer.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                text = it,
                color = if(isOverlayVisible) cottonSeed else Color.Unspecified,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.subtitle2.copy(fontSize = 12.sp),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }

        // remove the background circle of the image logo
        val backgroundColor = MaterialTheme.colors.background

        // Encryption takes precedence, so an encrypted token that is also new shows only the
        // padlock. Both markers anchor to the logo's top-end corner, and the circle drawn behind
        // the padlock in the screen background colour masks the logo beneath it.
        if (isEncrypted) {
            Icon(
                modifier = Modifier
                    .testTag("tokenScreen_tokenGrid_tokenPadlockIcon")
                    .size(12.dp, 14.dp)
                    .drawBehind { drawCircle(backgroundColor) }
                    .constrainAs(padlock) {
                        top.linkTo(logo.top)
                        end.linkTo(logo.end)
                    },
                painter = painterResource(id = R.drawable.ic_padlock_filled),
                contentDescription = "Encrypted token",
                tint = AuthyComposableHomeTheme.colors.icon
            )
        } else if (token.isNew) {
            // The badge receives the same background colour, so it masks the logo corner the way
            // the padlock's circle does.
            GridNewBadge(
                modifier = Modifier
                    .testTag("tokenScreen_tokenGrid_newTokenIcon")
                    .constrainAs(newBadge) {
                        top.linkTo(logo.top)
                        end.linkTo(logo.end)
                    },
                color = backgroundColor
            )
        }
    }
}

/**
 * Previews an OTP token with a name and username. Both bitmaps decode the same drawable, and the
 * empty menu list keeps the overlay hidden, so only the grid card is shown.
 */
@Preview(showBackground = true)
@Composable
fun PreviewComposableTokenGridItem() {
    val imageTile = BitmapFactory.decodeResource(
        LocalContext.current.resources,
        R.drawable.authenticator_logo,
        LocalContext.current.getDefaultDecodeOptions()
    )
    val imageTileBordered = BitmapFactory.decodeResource(
        LocalContext.current.resources,
        R.drawable.authenticator_logo,
        LocalContext.current.getDefaultDecodeOptions()
    )
    // A light detail theme with a white colour, passed with blueberry to build the logo shown by
    // every preview.
    val tokenThemes = TokenThemeMapping.TokenDetailTheme.Light(Color.White)
    val tokenLogo = TokenTileLogo(imageTile, imageTileBordered, blueberry, tokenThemes)

    AuthyComposableHomeTheme {
        ComposableTokenGridItem(
            token = TokenTileItem.OtpTokenTileItem(
                uniqueId = "123918",
                name = "Test-Token",
                username = "test@mail.example",
                tokenTileLogo = MutableStateFlow(tokenLogo),
                totpState = MutableStateFlow(TotpState.Init),
                isCopyState = false
            ),
            onTokenSelected = {},
            dropdownMenu = {
                DropdownMenuItem(
                    onClick = { },
                    enabled = true,
                    trailingIcon = {
                        Icon(painter = painterResource(com.zendetra.authy_ui_components.R.drawable.ic_edit), contentDescription = null)
                    },
                    text = { Text(stringResource(id = R.string.edit)) }
                )
            },
            onDropdownMenuVisible = {  },
            onDropdownMenuHidden = {  },
            isDragging = false,
            index = 0,
            dropdownMenuVisible = SnapshotStateList(),
        )
    }
}

/**
 * Same token without a username, so the name may use two lines and no username text is drawn.
 */
@Preview(showBackground = true)
@Composable
fun PreviewComposableTokenGridItemNoUsername() {
    val imageTile = BitmapFactory.decodeResource(
        LocalContext.current.resources,
        R.drawable.authenticator_logo,
        LocalContext.current.getDefaultDecodeOptions()
    )
    val imageTileBordered = BitmapFactory.decodeResource(
        LocalContext.current.resources,
        R.drawable.authenticator_logo,
        LocalContext.current.getDefaultDecodeOptions()
    )
    val tokenThemes = TokenThemeMapping.TokenDetailTheme.Light(Color.White)
    val tokenLogo = TokenTileLogo(imageTile, imageTileBordered, blueberry, tokenThemes)

    AuthyComposableHomeTheme {
        ComposableTokenGridItem(
            token = TokenTileItem.OtpTokenTileItem(
                uniqueId = "123918",
                name = "Test-Token",
                username = null,
                tokenTileLogo = MutableStateFlow(tokenLogo),
                totpState = MutableStateFlow(TotpState.Init),
                isCopyState = false
            ),
            onTokenSelected = {},
            dropdownMenu = {
                DropdownMenuItem(
                    onClick = { },
                    enabled = true,
                    trailingIcon = {
                        Icon(painter = painterResource(com.zendetra.authy_ui_components.R.drawable.ic_edit), contentDescription = null)
                    },
                    text = { Text(stringResource(id = R.string.edit)) }
                )
            },
            onDropdownMenuVisible = {  },
            onDropdownMenuHidden = {  },
            isDragging = false,
            index = 0,
            dropdownMenuVisible = SnapshotStateList(),
        )
    }
}

/**
 * A longer name with no username, showing the name wrapping across its two allowed lines.
 */
@Preview(showBackground = true)
@Composable
fun PreviewComposableTokenGridItemNoUsernameLongerName() {
    val imageTile = BitmapFactory.decodeResource(
        LocalContext.current.resources,
        R.drawable.authenticator_logo,
        LocalContext.current.getDefaultDecodeOptions()
    )
    val imageTileBordered = BitmapFactory.decodeResource(
        LocalContext.current.resources,
        R.drawable.authenticator_logo,
        LocalContext.current.getDefaultDecodeOptions()
    )
    val tokenThemes = TokenThemeMapping.TokenDetailTheme.Light(Color.White)
    val tokenLogo = TokenTileLogo(imageTile, imageTileBordered, blueberry, tokenThemes)

    AuthyComposableHomeTheme {
        ComposableTokenGridItem(
            token = TokenTileItem.OtpTokenTileItem(
                uniqueId = "123918",
                name = "Test-Token longer name",
                username = null,
                tokenTileLogo = MutableStateFlow(tokenLogo),
                totpState = MutableStateFlow(TotpState.Init),
                isCopyState = false
            ),
            onTokenSelected = {},
            dropdownMenu = {
                DropdownMenuItem(
                    onClick = { },
                    enabled = true,
                    trailingIcon = {
                        Icon(painter = painterResource(com.zendetra.authy_ui_components.R.drawable.ic_edit), contentDescription = null)
                    },
                    text = { Text(stringResource(id = R.string.edit)) }
                )
            },
            onDropdownMenuVisible = {  },
            onDropdownMenuHidden = {  },
            isDragging = false,
            index = 0,
            dropdownMenuVisible = SnapshotStateList(),
        )
    }
}

/**
 * An encrypted token with a username, showing the logo at 32% opacity and the padlock in place of
 * any new badge.
 */
@Preview(showBackground = true)
@Composable
fun PreviewComposableEncryptedTokenGridItem() {
    val imageTile = BitmapFactory.decodeResource(
        LocalContext.current.resources,
        R.drawable.authenticator_logo,
        LocalContext.current.getDefaultDecodeOptions()
    )
    val imageTileBordered = BitmapFactory.decodeResource(
        LocalContext.current.resources,
        R.drawable.authenticator_logo,
        LocalContext.current.getDefaultDecodeOptions()
    )
    val tokenThemes = TokenThemeMapping.TokenDetailTheme.Light(Color.White)
    val tokenLogo = TokenTileLogo(imageTile, imageTileBordered, blueberry, tokenThemes)

    AuthyComposableHomeTheme {
        ComposableTokenGridItem(
            token = TokenTileItem.EncryptedTokenTileItem(
                uniqueId = "123918",
                name = "Test-Token",
                username = "test@test.example",
                tokenTileLogo = MutableStateFlow(tokenLogo),
            ),
            onTokenSelected = {},
            dropdownMenu = {
                DropdownMenuItem(
                    onClick = { },
                    enabled = true,
                    trailingIcon = {
                        Icon(painter = painterResource(com.zendetra.authy_ui_components.R.drawable.ic_edit), contentDescription = null)
                    },
                    text = { Text(stringResource(id = R.string.edit)) }
                )
            },
            onDropdownMenuVisible = {  },
            onDropdownMenuHidden = {  },
            isDragging = false,
            index = 0,
            dropdownMenuVisible = SnapshotStateList(),
        )
    }
}

/**
 * An encrypted token with a longer name and no username, combining the faded logo and padlock with
 * two-line name wrapping.
 */
@Preview(showBackground = true)
@Composable
fun PreviewComposableEncryptedTokenGridItemLongerNameNoUsername() {
    val imageTile = BitmapFactory.decodeResource(
        LocalContext.current.resources,
        R.drawable.authenticator_logo,
        LocalContext.current.getDefaultDecodeOptions()
    )
    val imageTileBordered = BitmapFactory.decodeResource(
        LocalContext.current.resources,
        R.drawable.authenticator_logo,
        LocalContext.current.getDefaultDecodeOptions()
    )
    val tokenThemes = TokenThemeMapping.TokenDetailTheme.Light(Color.White)
    val tokenLogo = TokenTileLogo(imageTile, imageTileBordered, blueberry, tokenThemes)

    AuthyComposableHomeTheme {
        ComposableTokenGridItem(
            token = TokenTileItem.EncryptedTokenTileItem(
                uniqueId = "123918",
                name = "Test-Token longer name",
                username = null,
                tokenTileLogo = MutableStateFlow(tokenLogo),
            ),
            onTokenSelected = {},
            dropdownMenu = {
                DropdownMenuItem(
                    onClick = { },
                    enabled = true,
                    trailingIcon = {
                        Icon(painter = painterResource(com.zendetra.authy_ui_components.R.drawable.ic_edit), contentDescription = null)
                    },
                    text = { Text(stringResource(id = R.string.edit)) }
                )
            },
            onDropdownMenuVisible = {  },
            onDropdownMenuHidden = {  },
            isDragging = false,
            index = 0,
            dropdownMenuVisible = SnapshotStateList(),
        )
    }
}
