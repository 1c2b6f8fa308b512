/*
 * Shows a dialog for account recovery trouble, with a close button, a picture, a fixed headline
 * and a caller-supplied body message. The body is searched for its first http or https URL. When
 * one is found, that URL is drawn as a tappable link that opens through the platform URI handler
 * and then calls onLinkClicked; otherwise the message is shown as plain text. Both body paths
 * share one text style helper, so they look the same apart from the link. A back press, a tap
 * outside the dialog and the close button all end in onDismiss.
 */
package com.zendetra.authy.presentation.user.verification.verification_process.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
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
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.zendetra.authy.R
import com.zendetra.authy_theme.AuthyComposableTheme

/**
 * The opt-in is needed because testTagsAsResourceId below is an experimental Compose UI API.
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@Composable
fun AccountRecoveryModal(
    message: String,
    onDismiss: () -> Unit = {},
    onLinkClicked: () -> Unit
) {
    // The dialog does not hide itself: the caller must stop composing it from inside onDismiss.
    Dialog(onDismissRequest = { onDismiss() }) {
        Surface(
            shape = RoundedCornerShape(dimensionResource(id = R.dimen.backup_password_dialog_border_radius)),
            modifier = Modifier
                .semantics {
                    // This exposes the testTag values below as resource ids, so UI automation
                    // tools outside the app can find the dialog and its close button.
                    testTagsAsResourceId = true
                }
                .testTag("account_recovery_modal")
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Align End overrides the column's centring for this child only, which puts the
                // close button at the top right.
                IconButton(
                    onClick = { onDismiss() },
                    modifier = Modifier
                        .align(Alignment.End)
                        .testTag("account_recovery_modal_close_button")
                        .then(
                            Modifier.padding(start = 0.dp, top = 20.dp, end = 20.dp, bottom = 0.dp)
                        ),
                    content = {
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = "Close"
                        )
                    }
                )
                Image(
                    painter = painterResource(id = R.drawable.security),
                    contentDescription = ""
                )
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    text = stringResource(
                        id = R.string.having_trouble_recovering
                    ),
                    style = MaterialTheme.typography.h4.copy(
                        fontSize = 24.sp,
                        fontWeight = FontWeight.W600,
                        textAlign = TextAlign.Center
                    ),
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The search runs again on every recomposition, because the result is not
                // remembered.
                val link = findLink(message)
                if (link != null) {
                    LinkedText(
                        rawText = message,
                        link = link,
                        modifier = Modifier.padding(horizontal = 24.dp),
                        onLinkClicked = onLinkClicked
                    )
                } else {
                    Text(
                        text = message,
                        style = buildDialogBodyTextStyle(),
                        modifier = Modifier
                            .padding(horizontal = 24.dp)
                    )
                }
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}

// Returns the first http(s) URL found in the message, if any.
private fun findLink(message: String): String? {
    val urlRegex = """https?://[\w-]+(\.[\w-]+)+(/\S*)?""".toRegex()
    return urlRegex.find(message)?.value
}

/**
 * The link must occur in rawText. Only its first occurrence becomes a link; any later copies stay
 * plain text in the trailing part.
 */
@Composable
fun LinkedText(modifier: Modifier = Modifier, rawText: String, link: String, onLinkClicked: () -> Unit) {
    val uriHandler = LocalUriHandler.current

    val split = rawText.split(link, limit = 2)
    val before = split[0]
    val after = split[1]

    val annotatedString = buildAnnotatedString {
        append(before)
        // The URL annotation carries its own listener, so a tap runs the code below instead of the
        // default URL opening.
        withLink(
            LinkAnnotation.Url(
                link,
                TextLinkStyles(
                    style = SpanStyle(
                        color = Color.Blue,
                        textDecoration = TextDecoration.Underline,
                        fontWeight = FontWeight.Medium
                    )
                ),
                linkInteractionListener =     LinkInteractionListener {
                    // The URI is opened first and the caller is told afterwards, so onLinkClicked
                    // cannot stop or change the navigation.
                    uriHandler.openUri(link)
                    onLinkClicked()
                }
            )
        ) {
            append(link)
        }
        append(after)
    }
    Text(text = annotatedString, style = buildDialogBodyTextStyle(), modifier = modifier)
}
@Composable
private fun buildDialogBodyTextStyle(): TextStyle {
    // The body starts from body1 with regular weight and start alignment, unlike the centred
    // headline. Both body paths share this style.
    return MaterialTheme.typography.body1.copy(
        fontWeight = FontWeight.W400,
        textAlign = TextAlign.Start
    )
}
@Preview(showBackground = true)
@Composable
fun AccountRecoveryModalPreview() {
    // The theme wrapper supplies the MaterialTheme typography that the title and body styles read.
    AuthyComposableTheme {
        AccountRecoveryModal(
            message = "Having trouble recovering? Unlock your account using this url: https://recovery.example/unlock.",
            onDismiss = {},
            onLinkClicked = {}
        )
    }
}
