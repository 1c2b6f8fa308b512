/*
 * Renders the app bar for an empty token list by passing theme colours and fixed arguments to
 * AuthyAppBar.
 */
package com.zendetra.authy.presentation.token.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import com.zendetra.authy_theme.AuthyComposableHomeTheme

/**
 * Every config colour but the first comes from the home theme, and the first is the Material
 * background; the layout state is fixed to List and every callback is an empty lambda.
 */
internal val emptyListAuthyAppBar: @Composable () -> Unit = {
    AuthyAppBar(
        AuthyAppBarConfig(
            MaterialTheme.colors.background,
            AuthyComposableHomeTheme.colors.appBarIcon,
            AuthyComposableHomeTheme.colors.appBarSwitcherTabBaseColor,
            AuthyComposableHomeTheme.colors.appBarSwitcherSelectedTabColor,
            AuthyComposableHomeTheme.colors.appBarSwitcherSelectedIconColor,
            AuthyComposableHomeTheme.colors.appBarSwitcherUnselectedIconColor
        ), com.zendetra.authy.presentation.token.ui.components.LayoutSwitchState.List,
        true,
        {}, {}, {},
        {}, 1f
    )
}
