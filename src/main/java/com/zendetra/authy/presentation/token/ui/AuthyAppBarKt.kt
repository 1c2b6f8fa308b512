/*
 * Draws the token screen's top bar and the search bar that can take its place, both in Jetpack
 * Compose. AuthyAppBar places a search button, a layout switch and a settings button in a
 * ConstraintLayout, colored from an AuthyAppBarConfig and faded by alpha, and passes each click to
 * a caller callback. SearchView edits a MutableState owned by the caller, so the caller reads the
 * query directly, and it takes focus once when it opens. Each composable then sets the status bar
 * color to match its own background. getAppBarHeight adds the status bar inset to appBarHeight,
 * and the app bar uses that sum as its required height.
 */
package com.zendetra.authy.presentation.token.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zendetra.authy.R
import com.zendetra.authy.presentation.token.ui.components.LayoutSwitch
import com.zendetra.authy.presentation.token.ui.components.LayoutSwitchState
import com.zendetra.authy_theme.AuthyComposableHomeTheme
import com.zendetra.authy_theme.updateStatusBarTheme

/**
 * UI tests use these test tags to find the search field, the cancel button, the settings button,
 * the layout switch and the search button.
 */
const val SEARCH_FIELD_TEST_TAG = "searchOption_searchAccount"
const val SEARCH_CANCEL_BUTTON_TEST_TAG = "searchOption_cancelButton"
const val MENU_OPTIONS_BUTTON_TEST_TAG = "menuOptionsButton"
const val SWITCH_BUTTON_TEST_TAG = "switchButton"
const val SEARCH_BUTTON_TEST_TAG = "searchButton"

/**
 * Height of the bar's content area without the status bar inset; getAppBarHeight adds the inset on
 * top of this.
 */
val appBarHeight = 58.dp

/**
 * The search button and the layout switch appear only when the token list has items; the settings
 * button is always shown. alpha changes only the background, not the icons, and the same faded
 * color is passed to the status bar.
 */
@Composable
fun AuthyAppBar(
    config: AuthyAppBarConfig,
    layoutSwitchState: LayoutSwitchState = LayoutSwitchState.List,
    isTokenListEmpty: Boolean,
    onSearchClick: () -> Unit,
    onFilterClick: () -> Unit,
    onMoreClick: () -> Unit,
    onLayoutSwitchChange: (LayoutSwitchState) -> Unit,
    alpha: Float
) {
    // The background comes before the padding, so it fills the padded area behind the status bar.
    // The required height includes the inset, and windowInsetsPadding then removes it, so the
    // buttons keep exactly 58dp. For example, with a 24dp inset the height is 82dp, and 24dp of
    // that goes to the inset.
    ConstraintLayout(
        modifier = Modifier
            .testTag("constraintGroup")
            .background(config.backgroundColor.copy(alpha = alpha))
            .padding(
                start = dimensionResource(id = R.dimen.default_padding),
                top = 22.dp,
                end = dimensionResource(id = R.dimen.default_padding),
                bottom = dimensionResource(id = R.dimen.default_padding)
            )
            .fillMaxWidth()
            .requiredHeight(getAppBarHeight())
            .windowInsetsPadding(WindowInsets.statusBars)
    ) {
        val (searchRef, switchRef, filterRef, moreRef) = createRefs()
        // With an empty token list there is nothing to search or rearrange, so only the settings
        // button is composed.
        if(!isTokenListEmpty) {
            IconButton(
                onClick = onSearchClick,
                modifier = Modifier
                    .fillMaxHeight()
                    .width(50.dp)
                    .testTag(SEARCH_BUTTON_TEST_TAG)
                    .constrainAs(searchRef) {
                        // Linking both top and bottom to the parent centers the button vertically,
                        // and linking start keeps it at the leading edge.
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_search_new),
                    contentDescription = null,
                    tint = config.iconColor
                )
            }

            // layoutSwitchState is only passed in as the starting value; each change is sent to
            // onLayoutSwitchChange, and the caller decides what state comes back in.
            LayoutSwitch(
                initialSwitchState = layoutSwitchState,
                modifier = Modifier
                    .testTag(SWITCH_BUTTON_TEST_TAG)
                    .constrainAs(switchRef) {
                        // Linking start and end to the parent centers the switch horizontally
                        // between the search button and the settings button.
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    },
                onChange = { onLayoutSwitchChange(it) },
                switcherTabBaseColor = config.switcherTabBaseColor,
                switcherSelectedTabColor = config.switcherSelectedTabColor,
                switcherSelectedIconColor = config.switcherSelectedIconColor,
                switcherUnselectedIconColor = config.switcherUnselectedIconColor
            )

        }

        // The settings button stays at the trailing edge whether the list is empty or not, so the
        // bar is never left without a control.
        IconButton(
            onClick = onMoreClick,
            modifier = Modifier
                .fillMaxHeight()
                .width(50.dp)
                .testTag(MENU_OPTIONS_BUTTON_TEST_TAG)
                .constrainAs(moreRef) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_gear),
                contentDescription = null,
                tint = config.iconColor
            )
        }
    }
    // This runs on every recomposition, so the status bar keeps up with alpha changes. The second
    // argument is true for any background that TokenThemeMapping does not map to DARK.
    updateStatusBarTheme(config.backgroundColor.copy(alpha = alpha), TokenThemeMapping.getTheme(config.backgroundColor) != TokenThemeMapping.Theme.DARK)

}

/**
 * The query lives in the caller's MutableState, so the caller can filter tokens as the user types
 * and can also clear the query.
 */
@Composable
fun SearchView(state: MutableState<TextFieldValue>, onCancelClick: () -> Unit ) {
    // This requester is attached to the text field below, and the LaunchedEffect at the end uses
    // it to focus the field.
    val focusRequester = FocusRequester()
    Row(modifier = Modifier
        .background(AuthyComposableHomeTheme.colors.searchView)
        .padding(start = 16.dp, top = 8.dp, bottom = 12.dp)
        .fillMaxWidth()
        .windowInsetsPadding(WindowInsets.statusBars),
        verticalAlignment = Alignment.CenterVertically
    ) {
        TextField(
            value = state.value,
            onValueChange = { value ->
                state.value = value
            },
            modifier = Modifier
                .testTag(SEARCH_FIELD_TEST_TAG)
                .focusRequester(focusRequester)
                .background(AuthyComposableHomeTheme.colors.searchView)
                .weight(3f),
            singleLine = true,
            placeholder = {

                Text(stringResource(id = R.string.label_search_field_placeholder))
            },
            leadingIcon = {
                val description = stringResource(id = R.string.accessibility_search_description_field)
                Icon(
                    Icons.Default.Search,
                    contentDescription = null,
                    Modifier.semantics {
                        // The icon's own contentDescription is null, so screen readers get the
                        // search label through this semantics block instead.
                        contentDescription = description
                    }
                )
            },
            trailingIcon = {
                if (state.value != TextFieldValue("")) {
                    // Clearing replaces the whole value, so the caret and selection also reset to
                    // the start.
                    IconButton(
                        onClick = {
                            state.value =
                                TextFieldValue("")
                        }
                    ) {
                        // The resource string is looked up here because stringResource is
                        // composable and cannot run inside the semantics lambda.
                        val description = stringResource(id = R.string.accessibility_cancel_button)
                        Icon(
                            Icons.Default.Close,
                            contentDescription = null,
                            Modifier.semantics{this.contentDescription = description},
                            )
                    }
                }
            },
            shape = RoundedCornerShape(48.dp),
            colors =  TextFieldDefaults.textFieldColors(
                textColor = AuthyComposableHomeTheme.colors.searchText,
                cursorColor = AuthyComposableHomeTheme.colors.searchText,
                leadingIconColor = MaterialTheme.colors.onBackground,
                trailingIconColor = MaterialTheme.colors.onBackground,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent
            )
        )

        // The query is cleared before onCancelClick runs, so an old filter does not carry over
        // when search opens again. The weights 3 and 1 give the field three quarters of the row's
        // width.
        TextButton(onClick = {
            state.value = TextFieldValue("")
            onCancelClick()
                             }, modifier = Modifier
            .testTag(SEARCH_CANCEL_BUTTON_TEST_TAG)
            .weight(1f)
        ) {
            Text(stringResource(id = R.string.label_cancel_button))
        }
    }
    // The Unit key makes this run only once, when SearchView enters composition, so the field gets
    // focus and the keyboard opens when search starts, not on later recompositions.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    // The status bar takes the search background color while search is shown; AuthyAppBar sets it
    // back when it is composed again.
    updateStatusBarTheme(AuthyComposableHomeTheme.colors.searchView)
}

@Preview(name = "searchView")
@Composable
fun SearchViewPreview() {
    AuthyComposableHomeTheme {
        // Starts with an empty query, so the placeholder shows and the clear button is hidden.
        SearchView(mutableStateOf(TextFieldValue("")),{})
    }
}

@Preview(name = "appBar")
@Composable
private fun PreviewAuthyAppBar() {
    AuthyComposableHomeTheme {
        // Preview with tokens present, so the search button, the layout switch and the settings
        // button all show at full opacity.
        AuthyAppBar(
            config = defaultAppBarConfig(),
            isTokenListEmpty = false,
            onSearchClick = {},
            onFilterClick = {},
            onMoreClick = {},
            onLayoutSwitchChange = {},
            alpha = 1.0f
        )
    }
}

@Preview(name = "emptyAppBar")
@Composable
private fun PreviewEmptyAuthyAppBar() {
    AuthyComposableHomeTheme {
        // Preview with an empty list, where only the settings button is drawn.
        AuthyAppBar(
            config = defaultAppBarConfig(),
            isTokenListEmpty = true,
            onSearchClick = {},
            onFilterClick = {},
            onMoreClick = {},
            onLayoutSwitchChange = {},
            alpha = 1.0f
        )
    }
}

// App bar height including the status bar inset
@Composable
fun getAppBarHeight() = appBarHeight + WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
