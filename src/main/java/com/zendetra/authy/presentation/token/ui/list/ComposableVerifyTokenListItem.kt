/*
 * Renders one row of the token list for a verify-token item as a pill-shaped, clickable card. The
 * card holds a fixed circular logo, the token name and a "new" badge that appears only for items
 * flagged as new. A tap hands the whole token back through onClick, so the caller decides what
 * happens. The logo tags itself with its drawable resource id through a custom semantics property,
 * so anything reading the semantics tree can tell which drawable is shown. A preview builds a
 * sample item inside the app's home theme.
 */
package com.zendetra.authy.presentation.token.ui.list

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zendetra.authy.R
import com.zendetra.authy.extensions.defaultDecodeOptions
import com.zendetra.authy.presentation.token.ui.TokenThemeMapping
import com.zendetra.authy.presentation.token.ui.components.ListNewBadge
import com.zendetra.authy.presentation.token.ui.model.TokenTileItem
import com.zendetra.authy.presentation.token.ui.model.TokenTileLogo
import com.zendetra.authy_theme.AuthyComposableHomeTheme
import com.zendetra.authy_theme.blueberry
import kotlinx.coroutines.flow.MutableStateFlow

// Semantics property carrying the drawable resource id shown by an image.
val DrawableId = SemanticsPropertyKey<Int>("DrawableResId")

/**
 * Delegates to DrawableId, so assigning drawableId inside a semantics block stores the value under
 * that key.
 */
var SemanticsPropertyReceiver.drawableId by DrawableId

@Composable
fun ComposableVerifyTokenListItem(
    token: TokenTileItem.VerifyTokenTileItem,
    elevation: Dp,
    onClick: (TokenTileItem) -> Unit,
) {
    // RoundedCornerShape(50) means a 50 percent corner radius, which makes the card a pill. The
    // same shape is given to shadow and clip so the shadow outline matches the clipped background.
    // Because clickable comes after clip, the touch ripple is also confined to the pill.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = elevation,
                shape = RoundedCornerShape(50)
            )
            .clip(RoundedCornerShape(50))
            .background(MaterialTheme.colors.primary)
            .clickable {
                // The full TokenTileItem is passed, not just its id or name.
                onClick(token)
            },
        elevation = elevation,
    ) {
        Row(
            modifier = Modifier.padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The logo is always the fixed verify-token drawable. token.tokenTileLogo is not read here.
            ComposableVerifyTokenListItemLogo()

            // weight(1f) lets the name take all the width left after the 56 dp logo and the badge,
            // which pushes the badge to the end of the row.
            Text(
                text = token.name,
                modifier = Modifier
                    .padding(start = 16.dp, top = 2.dp)
                    .weight(1f),
                style = MaterialTheme.typography.h6,
            )

            // When isNew is false the badge is not composed at all, and the weighted name fills
            // the freed space.
            if (token.isNew) {
                ListNewBadge(
                    modifier = Modifier.padding(end = 12.dp)
                )
            }
        }
    }
}

@Composable
fun ComposableVerifyTokenListItemLogo(
) {
    val logo = painterResource(id = R.drawable.logo_verify_token)
    // ContentScale.Fit keeps the whole drawable visible inside the 56 dp circle.
    Image(
        painter = logo,
        contentDescription = "",
        modifier = Modifier
            .size(56.dp)
            .clip(CircleShape)
            .semantics {
                // This must stay the same id that is passed to painterResource; changing only one
                // makes the semantics value disagree with the painted image.
                drawableId = R.drawable.logo_verify_token
            },
        contentScale = ContentScale.Fit
    )
}

@Composable
@Preview
fun PreviewComposableVerifyTokenListItem() {
    // Both bitmaps are decoded synchronously during composition, using the defaultDecodeOptions
    // extension on the current context.
    val backgroundBitmap = BitmapFactory.decodeResource(
        LocalContext.current.resources, R.drawable.authenticator_blue_menu_v2,
        LocalContext.current.defaultDecodeOptions
    )
    val logoBitmap = BitmapFactory.decodeResource(
        LocalContext.current.resources, R.drawable.authenticator_logo,
        LocalContext.current.defaultDecodeOptions
    )
    // Only fills tokenTileLogo for the preview item. This list item never reads it.
    val themePlaceholder = TokenTileLogo(
        imageTile = backgroundBitmap,
        logo = logoBitmap,
        color = blueberry,
        TokenThemeMapping.TokenDetailTheme.Light(
            primaryColor = Color.White
        )
    )
    // The app theme supplies MaterialTheme.colors.primary and typography.h6, so the preview shows
    // the real colours rather than Material defaults.
    AuthyComposableHomeTheme {
        // The sample uses an empty uniqueId and a no-op onClick, which is enough to render the
        // row.
        ComposableVerifyTokenListItem(
            TokenTileItem.VerifyTokenTileItem(
                uniqueId = "",
                name = "Twitch",
                tokenTileLogo = MutableStateFlow(themePlaceholder),
            ),
            elevation = 1.dp,
            onClick = {},
        )
    }
}
