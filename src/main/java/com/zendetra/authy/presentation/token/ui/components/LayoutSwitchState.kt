/*
 * Names the two layouts a switch can choose between: list and grid.
 */
package com.zendetra.authy.presentation.token.ui.components

enum class LayoutSwitchState { List, Grid }
