/*
 * Draws a tinted copy icon in two forms. One scales in and out as visibility changes, and the
 * other keeps its slot and only turns fully transparent. Both record the shown drawable in their
 * semantics.
 */
package com.zendetra.authy.presentation.token.ui.list

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zendetra.authy.R

@Composable
fun CopyIcon(
    visible: Boolean,
    modifier: Modifier,
    colorFilter: Color,
    size: Dp = 30.dp,
) {
    // The caller's modifier is put on the animated wrapper rather than on the image. Once the icon
    // has scaled out, it leaves the layout.
    AnimatedVisibility(visible, modifier, enter = scaleIn(), exit = scaleOut()) {
        Image(
            painterResource(R.drawable.ic_copy_authy),
            contentDescription = null,
            modifier = Modifier
                .size(size)
                .semantics(mergeDescendants = false) {
                    drawableId = R.drawable.ic_copy_authy
                },
            colorFilter = ColorFilter.tint(colorFilter)
        )
    }
}

@Composable
fun CopyIconWithoutMark(
    visible: Boolean,
    modifier: Modifier,
    colorFilter: Color,
    size: Dp = 30.dp,
) {
    // Unlike CopyIcon, this hides the icon with alpha 0, so the image keeps its size and place in
    // the layout. The caller's modifier is put on the image itself.
    Image(
        painterResource(R.drawable.ic_copy),
        contentDescription = null,
        modifier = modifier
            .size(size)
            .semantics(mergeDescendants = false) {
                drawableId = R.drawable.ic_copy
            }
            .alpha(if (visible) 1f else 0f),
        colorFilter = ColorFilter.tint(colorFilter)
    )
}
