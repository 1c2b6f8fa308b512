/*
 * Row content that draws the localized unlock string as one Text, coloured from the token detail
 * theme's textColor and styled as the theme's button typography at 14 sp.
 */
package com.zendetra.authy.presentation.token.ui.grid

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zendetra.authy.R
import com.zendetra.authy.presentation.token.ui.TokenThemeMapping

/**
 * As a composable function of RowScope, an instance can be passed wherever row content is
 * expected.
 */
class UnlockLabel(private val tokenDetailTheme: TokenThemeMapping.TokenDetailTheme) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // The RowScope argument goes unused, so the label applies no row-specific weight or
        // alignment.
        Text(
            text = stringResource(R.string.unlock),
            modifier = Modifier.padding(horizontal = 24.dp),
            color = tokenDetailTheme.textColor,
            style = MaterialTheme.typography.button.copy(fontSize = 14.sp)
        )
    }
}
