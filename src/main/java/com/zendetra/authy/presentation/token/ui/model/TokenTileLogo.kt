/*
 * Bundles the bitmaps, colour and detail theme a token tile draws, plus an optional name and
 * account type that default to null.
 */
package com.zendetra.authy.presentation.token.ui.model

import android.graphics.Bitmap
import androidx.compose.ui.graphics.Color
import com.zendetra.authy.presentation.token.ui.TokenThemeMapping

data class TokenTileLogo(
    val imageTile: Bitmap,
    val logo: Bitmap,
    val color: Color,
    val tokenDetailTheme: TokenThemeMapping.TokenDetailTheme,
    val name: String? = null,
    val accountType: String? = null,
)
