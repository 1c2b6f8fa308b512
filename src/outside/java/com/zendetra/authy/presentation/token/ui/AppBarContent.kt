/*
 * Renders the app bar as animated-visibility content and wires its controls to shared state. The
 * search button flips the editable flag that SearchBarContent also flips, then reports the current
 * layout. The layout control writes the new layout into layoutState before calling
 * onLayoutChanged, so handlers that read layoutState afterwards see it. A null token list counts
 * as empty, same as an empty one.
 */
package com.zendetra.authy.presentation.token.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.zendetra.authy.presentation.token.ui.components.LayoutSwitchState

internal class AppBarContent(
    private val layoutState: MutableState<LayoutSwitchState>,
    private val tokensScreenState: UiTokensState,
    private val onTokenSearchStarted: (LayoutSwitchState) -> Unit,
    private val onMoreClick: () -> Unit,
    private val onLayoutChanged: (LayoutSwitchState) -> Unit,
    private val editable: MutableState<Boolean>
) : @Composable (AnimatedVisibilityScope.() -> Unit) {

    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // The cast throws ClassCastException if appBarConfig holds anything other than an
        // AuthyAppBarConfig.
        val config = appBarConfig.value as AuthyAppBarConfig
        AuthyAppBar(
            config = config,
            layoutState = layoutState.value,
            isEmptyTokens = tokensScreenState.viewTokens?.isEmpty() ?: true,
            onTokenSearchClick = remember(onTokenSearchStarted) {
                {
                    // The lambda is remembered only on onTokenSearchStarted, yet it reads editable
                    // and layoutState through their MutableState holders at click time, so it
                    // never sees stale values.
                    val isEdit = editable.value
                    editable.value = !isEdit
                    onTokenSearchStarted(layoutState.value)
                }
            },
            onQrScanClick = {},
            onMore = onMoreClick,
            onLayoutChange = remember(onLayoutChanged) {
                { newLayout: LayoutSwitchState ->
                    layoutState.value = newLayout
                    onLayoutChanged(newLayout)
                }
            },
            heroExpandedHeight = tokensScreenState.heroDetailAlpha
        )
    }
}
