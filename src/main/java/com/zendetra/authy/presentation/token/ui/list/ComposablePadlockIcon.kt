/*
 * Shows a 16dp padlock drawable tinted with the theme's icon color, and writes the drawable's id
 * into its semantics.
 */
package com.zendetra.authy.presentation.token.ui.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.zendetra.authy.R
import com.zendetra.authy_theme.AuthyComposableHomeTheme

@Composable
internal fun ComposablePadlockIcon(
    modifier: Modifier,
) {
    val icon = painterResource(id = R.drawable.ic_padlock_filled)
    // Padding comes before size in the modifier chain, so the 16 by 16 dp image sits inside a slot
    // 48dp wide and 16dp high.
    Image(
        painter = icon,
        contentDescription = "", // Decorative icon
        modifier = modifier
            .padding(horizontal = 16.dp)
            .size(16.dp, 16.dp)
            .semantics {
                // Stores the same drawable id that the painter uses under the drawableId semantics
                // key.
                drawableId = R.drawable.ic_padlock_filled
            },
        colorFilter = ColorFilter.tint(color = AuthyComposableHomeTheme.colors.icon),
    )
}
