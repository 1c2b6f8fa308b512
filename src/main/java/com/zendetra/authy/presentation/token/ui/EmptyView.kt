/*
 * Renders two full-screen placeholder layouts for the token screen: one with a "no tokens found"
 * message and an outlined add-token button, and a welcome layout with a bold title, a subtitle and
 * a round add button. Each stacks an illustration, text and a button centered in a column that
 * fills the space it is given. Neither keeps state: every button click is passed to the caller's
 * onAddTokenClick lambda. Test tags mark the containers and welcome texts so UI tests can find
 * them, and two previews render each layout with a no-op callback.
 */
package com.zendetra.authy.presentation.token.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zendetra.authy.R
import com.zendetra.authy_theme.blueberry

/**
 * UI tests match these tag strings exactly, so changing a value means changing every lookup that
 * uses it.
 */
const val SEARCH_NO_TOKENS_TEST_TAG = "searchOption_noTokensFound"
const val WELCOME_PAGE_TEST_TAG = "welcomeAuthyPage"
const val WELCOME_TITLE_TEST_TAG = "welcomeAuthyPage_title"
const val WELCOME_DESCRIPTION_TEST_TAG = "welcomeAuthyPage_description"

/**
 * The default backgroundColor is read from MaterialTheme during composition, so it follows the
 * active theme unless the caller passes a color.
 */
@Composable
fun EmptyView(
    onAddTokenClick: () -> Unit,
    backgroundColor: Color = MaterialTheme.colors.background
) {
    // The tag sits first in the chain, so the tagged node covers the whole column, image, text and
    // button included.
    Column(
        Modifier
            .testTag(SEARCH_NO_TOKENS_TEST_TAG)
            .background(backgroundColor)
            .fillMaxWidth()
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painterResource(R.drawable.ic_homescreen_not_found),
            contentDescription = "Welcome Image of a persona holding a lock and a key",
            modifier = Modifier.padding(vertical = 24.dp)
        )
        Text(
            text = stringResource(R.string.no_tokens_found),
            style = MaterialTheme.typography.subtitle1
        )
        // The int passed to RoundedCornerShape is a percentage, so 50 rounds each end into a full
        // half-circle, giving a pill shape.
        OutlinedButton(
            onClick = { onAddTokenClick() },
            shape = RoundedCornerShape(50), // rounded corner
            border = BorderStroke(1.dp, color = Color.White),
            colors = ButtonDefaults.outlinedButtonColors(
                backgroundColor = blueberry
            )
        ) {
            Text(text = stringResource(id = R.string.add_token))
        }
    }
}

@Composable
fun WelcomeView(
    modifier: Modifier = Modifier,
    onAddTokenClick: () -> Unit,
    backgroundColor: Color = MaterialTheme.colors.background
) {
    // The caller's modifier is applied first, then the top padding of appBarHeight. Because the
    // padding comes before background, the strip under the app bar is left unpainted and only the
    // area below it gets backgroundColor.
    Column(
        modifier
            .testTag(WELCOME_PAGE_TEST_TAG)
            .padding(top = appBarHeight)
            .background(backgroundColor)
            .fillMaxWidth()
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painterResource(R.drawable.ic_homescreen_welcome),
            contentDescription = "Welcome Image of a persona holding a lock and a key",
            modifier = Modifier.padding(vertical = 24.dp)
        )
        // The title and description carry their own tags, so tests can check each text on its own
        // rather than only the container.
        Text(
            modifier = Modifier
                .testTag(WELCOME_TITLE_TEST_TAG)
                .padding(bottom = 8.dp),
            text = stringResource(id = R.string.welcome_to_authy_header),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.h5
        )
        Text(
            modifier = Modifier.testTag(WELCOME_DESCRIPTION_TEST_TAG),
            text = stringResource(id = R.string.welcome_to_authy_subtitle),
            style = MaterialTheme.typography.subtitle1
        )
        // The vertical padding keeps a 24 dp gap between the subtitle and the button and below it.
        FloatingActionButton(
            modifier = Modifier.padding(top = 24.dp, bottom = 24.dp),
            onClick = { onAddTokenClick() },
            shape = CircleShape,
            backgroundColor = Color.DarkGray,
            content = {
                Icon(
                    imageVector = Icons.Rounded.Add,
                    contentDescription = "Button to add new token",
                )
            }
        )
    }
}

/**
 * Both previews pass an empty lambda, so clicks in the preview do nothing.
 */
@Preview
@Composable
private fun PreviewEmptyView() {
    EmptyView(onAddTokenClick = { })
}

@Preview
@Composable
private fun PreviewWelcomeView() {
    WelcomeView(onAddTokenClick = {})
}
