/*
 * Shows a modal dialog about the backup key, with a close icon, an illustration, a title, a
 * three-part message whose middle part is a link, and a close button. BackupKeyInfoModal builds
 * the dialog and passes its message strings and link callback to BackupKeyInfoModalMessageBody,
 * which joins them into one annotated text. The close icon and the text button both call the same
 * onDismiss, and link taps go to onLinkClicked. Nothing here holds visibility state, so the caller
 * must stop showing the dialog when onDismiss fires.
 */
package com.zendetra.authy.activities.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withLink
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.zendetra.authy.R
import com.zendetra.authy_theme.AuthyComposableTheme
import com.zendetra.authy_theme.greyAccentDarketst
import com.zendetra.authy_theme.interFontFamily
import com.zendetra.authy_theme.interTextStyleNormal14
import com.zendetra.authy_theme.linkColor

/**
 * The message defaults are read with stringResource during composition, so callers can leave them
 * out or pass their own text, such as fixed strings in tests.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun BackupKeyInfoModal(
    onDismiss: () -> Unit,
    onLinkClicked: () -> Unit,
    message1: String = stringResource(R.string.backup_key_info_modal_message1),
    message2: String = stringResource(R.string.backup_key_info_modal_message2),
    message3: String = stringResource(R.string.backup_key_info_modal_message3)
) {
    // The dismiss request is ignored, so back presses and taps outside the dialog leave it open.
    // It closes only when the caller reacts to onDismiss from the close icon or the text button.
    Dialog(onDismissRequest = {}) {
        // The semantics block with testTagsAsResourceId exposes the test tags in this tree as
        // resource ids, so UI test tools outside Compose can find the modal and its buttons.
        Surface(
            modifier = Modifier
                .semantics { testTagsAsResourceId = true }
                .testTag("backup_key_info_modal"),
            shape = RoundedCornerShape(
                dimensionResource(R.dimen.backup_password_dialog_border_radius)
            )
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.padding(horizontal = 16.dp)
            ) {
                // Aligning to End inside a horizontally centered column puts the close icon at the
                // top-right while every other child stays centered.
                IconButton(
                    onClick = onDismiss,
                    modifier = Modifier
                        .align(Alignment.End)
                        .testTag("close_backup_key_info_modal_icon_button")
                        .padding(top = 20.dp, end = 20.dp),
                    content = {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_x),
                            contentDescription = "",
                            tint = greyAccentDarketst
                        )
                    }
                )

                Image(
                    painter = painterResource(id = R.drawable.ic_existing_device_blue),
                    contentDescription = "",
                    modifier = Modifier.size(48.dp)
                )

                Spacer(modifier = Modifier.height(16.dp))

                Text(
                    text = stringResource(id = R.string.backup_key_info_modal_title),
                    modifier = Modifier
                        .padding(horizontal = 24.dp),
                    style = TextStyle(
                        fontSize = 24.sp,
                        fontWeight = FontWeight.W600,
                        fontFamily = interFontFamily,
                        letterSpacing = 0.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 28.sp
                    )
                )

                Spacer(modifier = Modifier.height(8.dp))

                BackupKeyInfoModalMessageBody(
                    onLinkClicked = onLinkClicked,
                    message1 = message1,
                    message2 = message2,
                    message3 = message3
                )

                Spacer(modifier = Modifier.height(28.dp))

                TextButton(
                    onClick = onDismiss,
                    modifier = Modifier.testTag("close_backup_key_info_modal_button"),
                    content = {
                        Text(
                            text = stringResource(
                                id = R.string.backup_key_info_modal_button
                            ),
                            color = MaterialTheme.colors.primary,
                            style = interTextStyleNormal14
                        )
                    }
                )

                // The column pads only horizontally, so this spacer is the only margin below the
                // button.
                Spacer(modifier = Modifier.height(26.dp))
            }
        }
    }
}

/**
 * Draws the three message parts as one centered paragraph, where only message2 is clickable and
 * drawn in linkColor at medium weight.
 */
@Composable
private fun BackupKeyInfoModalMessageBody(
    modifier: Modifier = Modifier,
    onLinkClicked: () -> Unit,
    message1: String,
    message2: String,
    message3: String
) {
    val styles = TextLinkStyles(
        style = SpanStyle(
            color = linkColor,
            fontWeight = FontWeight.Medium
        )
    )
    // Keyed on onLinkClicked, so the same listener survives recompositions and is rebuilt only
    // when the caller passes a different lambda.
    val callback = remember(onLinkClicked) {
        LinkInteractionListener {
            onLinkClicked()
        }
    }

    Text(
        text = buildAnnotatedString {
            // The parts are joined with no separators, so each string must carry its own spaces.
            // For example, "See " + "this article" + " for details." renders as one sentence with
            // only "this article" linked.
            append(message1)
            // Because a listener is supplied, tapping the link calls onLinkClicked instead of
            // Compose opening the URL itself. What happens next, such as opening a browser, is up
            // to the caller.
            withLink(
                link = LinkAnnotation.Url(
                    url = "https://help.twilio.com/articles/19753636799131-What-is-a-Backup-Password-Can-it-be-recovered",
                    styles = styles,
                    linkInteractionListener = callback
                )
            ) {
                append(message2)
            }
            append(message3)
        },
        modifier = modifier,
        style = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = interFontFamily,
            letterSpacing = 0.sp,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp
        )
    )
}

/**
 * The preview uses the default string resources and no-op callbacks, so the buttons and the link
 * do nothing when tapped.
 */
@Preview
@Composable
fun BackupKeyInfoModalPreview() {
    AuthyComposableTheme {
        BackupKeyInfoModal(
            onDismiss = {},
            onLinkClicked = {}
        )
    }
}
