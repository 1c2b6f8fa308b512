/*
 * Holds one Color per UI role, which AuthyComposableHomeTheme.colors hands to composables. Being a
 * data class, copy() can change a single role and keep the others.
 */
package com.zendetra.authy_theme

import androidx.compose.ui.graphics.Color

data class HomeColors(
    val icon: Color,
    val card: Color,
    val appBarIcon: Color,
    val appBarScrolledBackground: Color,
    val appBarSwitcherTabBaseColor: Color,
    val appBarSwitcherSelectedTabColor: Color,
    val appBarSwitcherSelectedIconColor: Color,
    val appBarSwitcherUnselectedIconColor: Color,
    val searchView: Color,
    val searchText: Color,
    val circleColor: Color,
)
