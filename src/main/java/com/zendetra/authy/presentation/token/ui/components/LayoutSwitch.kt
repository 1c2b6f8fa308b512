/*
 * A pill-shaped two-position toggle between list and grid layouts, keeping its own state that is
 * seeded once from initialSwitchState. A tap anywhere on the pill flips that state and passes the
 * new value to onChange. One transition on the state drives both icon tints. The tabIndicator
 * modifier slides a half-width selected-tab card toward a TabPosition derived from the same state.
 */
package com.zendetra.authy.presentation.token.ui.components

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zendetra.authy.R
import com.zendetra.authy_theme.independence
import com.zendetra.authy_theme.platinum

@Composable
fun LayoutSwitch(
    initialSwitchState: LayoutSwitchState,
    modifier: Modifier,
    onChange: (LayoutSwitchState) -> Unit,
    switcherTabBaseColor: Color,
    switcherSelectedTabColor: Color,
    switcherSelectedIconColor: Color,
    switcherUnselectedIconColor: Color,
    width: Dp = 118.dp,
    height: Dp = 36.dp,
) {
    // Passing this source with a null indication to clickable removes the ripple on tap.
    val source = remember { MutableInteractionSource() }
    // remember has no key, so only the first initialSwitchState is used; later changes from the
    // caller do not reset the toggle.
    val switchState = remember { mutableStateOf(initialSwitchState) }

    // Both icon colours follow this single transition, so they animate together and stay in step
    // with the state.
    val transition = updateTransition(switchState.value, label = "state_transition")
    val listIconColor by transition.animateColor(
        transitionSpec = { spring() },
        label = "list_icon_color_transition"
    ) { state ->
        when (state) {
            // In Grid mode the list icon takes the unselected tint, and the grid colour below
            // mirrors it.
            LayoutSwitchState.Grid -> switcherUnselectedIconColor
            LayoutSwitchState.List -> switcherSelectedIconColor
        }
    }
    val gridIconColor by transition.animateColor(
        transitionSpec = { spring() },
        label = "grid_icon_color_transition"
    ) { state ->
        when (state) {
            LayoutSwitchState.Grid -> switcherSelectedIconColor
            LayoutSwitchState.List -> switcherUnselectedIconColor
        }
    }

    Box(
        modifier = modifier
            .size(width, height)
            .clip(RoundedCornerShape(32.dp))
            .background(switcherTabBaseColor)
            .clickable(interactionSource = source, indication = null) {
                // With only two states, every tap flips between Grid and List.
                val newState = when (switchState.value) {
                    LayoutSwitchState.Grid -> LayoutSwitchState.List
                    LayoutSwitchState.List -> LayoutSwitchState.Grid
                }
                switchState.value = newState
                // The state is assigned first, so onChange receives the new state rather than the
                // old one.
                onChange.invoke(switchState.value)
            }
    ) {
        // With the default width of 118.dp, Grid gives left = 59.dp and width = 59.dp (the right
        // half), while List gives left = 0.dp (the left half).
        val position = when (switchState.value) {
            LayoutSwitchState.Grid -> {
                TabPosition(left = width / 2, width = width / 2)
            }
            LayoutSwitchState.List -> {
                TabPosition(left = 0.dp, width = width / 2)
            }
        }

        // This box fills the whole switch, and tabIndicator animates it to the selected half,
        // carrying the card with it.
        Box(
            Modifier
                .fillMaxSize()
                .tabIndicator(
                    position,
                    tween(
                        durationMillis = 250,
                        easing = FastOutSlowInEasing
                    )
                )
        ) {
            // The card is half the switch width, so it exactly covers one tab half.
            Card(
                modifier = Modifier
                    .size(width / 2, height)
                    .clip(RoundedCornerShape(32.dp)),
                backgroundColor = switcherSelectedTabColor,
            ) {}
        }

        // The Row is declared after the indicator, so the icons draw on top of the card. Equal
        // weights split the row into the same two halves the indicator uses.
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The list icon sits in the left half, matching List's left offset of 0.dp.
            Icon(
                painter = painterResource(id = R.drawable.ic_list),
                contentDescription = "",
                modifier = Modifier
                 .weight(1f)
                 .size(24.dp)
                 .testTag(LIST_SWITCH_TEST_TAG),
                tint = listIconColor
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_grid),
                contentDescription = "",
                modifier = Modifier
                    .weight(1f)
                    .size(24.dp)
                    .testTag(GRID_SWITCH_TEST_TAG),
                tint = gridIconColor
            )
        }
    }
}

/**
 * Because it uses composed, each call site gets its own animateDpAsState state. Left and width
 * then animate independently toward the target with the same spec.
 */
fun Modifier.tabIndicator(
    tabPosition: TabPosition,
    animationSpec: AnimationSpec<Dp>
): Modifier = composed(
    inspectorInfo = debugInspectorInfo {
        name = "tabIndicatorOffset"
        value = tabPosition
    }
) {
    val width by animateDpAsState(tabPosition.width, animationSpec)
    val left by animateDpAsState(tabPosition.left, animationSpec)
    // wrapContentSize(BottomStart) anchors the content at the start edge, so the x offset is
    // measured from the left of the parent.
    fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart)
        .offset(x = left)
        .width(width)
        .fillMaxHeight()
}

/**
 * UI tests use these tags to find and tap the individual icons.
 */
const val GRID_SWITCH_TEST_TAG = "gridModeSwitch"
const val LIST_SWITCH_TEST_TAG = "listModeSwitch"

@Preview
@Composable
fun LayoutSwitchPreview() {
    // The preview starts in List mode with a no-op callback.
    LayoutSwitch(
        initialSwitchState = LayoutSwitchState.List,
        modifier = Modifier,
        onChange = {},
        switcherTabBaseColor = platinum,
        switcherSelectedTabColor = independence,
        switcherSelectedIconColor = Color.White,
        switcherUnselectedIconColor = Color.Black,
    )
}
