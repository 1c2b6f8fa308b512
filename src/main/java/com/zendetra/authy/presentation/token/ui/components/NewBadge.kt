/*
 * Draws a badge that marks an item as new, in two forms: a pill-shaped text label for list rows
 * and a round icon for grid cells. Both use the same string resource, as visible text in the list
 * form and as the icon's content description in the grid form. Each form has a preview that
 * renders it with a plain Modifier.
 */
package com.zendetra.authy.presentation.token.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zendetra.authy.R
import com.zendetra.authy_theme.AeroBlue
import com.zendetra.authy_theme.AuthyComposableHomeTheme
import com.zendetra.authy_theme.LaSalleGreen

/**
 * Unlike the grid badge, the modifier here has no default, so every caller must pass one.
 */
@Composable
fun ListNewBadge(modifier: Modifier) {
    // A 100.dp corner radius is more than half the badge height, so the ends round into a full
    // pill. Padding comes after background, so the colour also fills the padded area around the
    // text.
    Box(
        modifier
            .background(AeroBlue, RoundedCornerShape(100.dp))
            .padding(start = 12.dp, top = 4.dp, end = 12.dp, bottom = 4.dp)
    )
    {
        Text(
            text = stringResource(id = R.string.new_token),
            style = MaterialTheme.typography.subtitle1.copy(
                color = LaSalleGreen,
                fontWeight = FontWeight.Bold
            )
        )
    }
}

/**
 * The fill colour defaults to the theme's card colour, read when the badge is composed.
 */
@Composable
fun GridNewBadge(
    modifier: Modifier = Modifier,
    color: Color = AuthyComposableHomeTheme.colors.card
) {
    Box(
        modifier
            .background(color, shape = CircleShape)
            .padding(5.dp)
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_new),
            contentDescription = stringResource(R.string.new_token)
        )
    }
}

@Preview
@Composable
fun ListNewBadgePreview() {
    ListNewBadge(Modifier)
}

@Preview
@Composable
fun GridNewBadgePreview() {
    GridNewBadge(Modifier)
}
