package com.zendetra.authy.presentation.token.ui.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zendetra.authy_theme.blueberry

@Preview(showBackground = true)
@Composable
fun PreviewComposableTokenListItemTappableArea() {
    // 29 * 1_000L gives 29,000, the only literal time in these previews; the other two use
    // previewCurrentTime15s.
    ComposableTokenListItem(
        email = "tappable.area@mail.example",
        iconBackgroundColor = Color.Unspecified,
        iconSize = 32.dp,
        iconType = DEFAULT,
        currentTime = 29 * 1_000L,
        isFloatingActionButtonShown = false,
        swipeActions = {}
    )
}

@Preview(showBackground = true)
@Composable
fun PreviewComposableTokenListItemVisibleArea() {
    // Only this preview sets a real background colour and a 24.dp icon; the others use
    // Color.Unspecified and 32.dp.
    ComposableTokenListItem(
        email = "visible.area@mail.example",
        iconBackgroundColor = blueberry,
        iconSize = 24.dp,
        iconType = DEFAULT,
        currentTime = previewCurrentTime15s,
        isFloatingActionButtonShown = false,
        swipeActions = {}
    )
}

@Preview(showBackground = true)
@Composable
fun PreviewComposableTokenListItemFloatingActionButtonVisible() {
    // The only difference from the visible-area preview, besides email and colour, is the shown
    // floating action button.
    ComposableTokenListItem(
        email = "fab.visible@mail.example",
        iconBackgroundColor = Color.Unspecified,
        iconSize = 32.dp,
        iconType = DEFAULT,
        currentTime = previewCurrentTime15s,
        isFloatingActionButtonShown = true,
        swipeActions = {}
    )
}
