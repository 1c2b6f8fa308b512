/*
 * Shows a Compose dialog that tells the user a phone number is tied to an account merge.
 * showDialog puts the dialog composable into a host ComposeView and passes it a show counter. The
 * composable keys its visibility state on that counter, so each showDialog call makes the dialog
 * visible again. Back press and outside taps are ignored, and the close icon and OK button only
 * hide the dialog. The help text is the only part that calls back to the host, passing it a link
 * to open.
 */
package com.zendetra.authy.ui.dialogs

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.zendetra.authy.R
import com.zendetra.authy.ui.common.buildBoldAnnotatedString
import com.zendetra.authy.ui.common.buildClickableAnnotatedString
import com.zendetra.authy_theme.AuthyComposableTheme

/**
 * Keeps one counter for the whole process, so every host ComposeView shares the same sequence of
 * show values.
 */
object ChangePhoneMergeRequestDialog {

    /**
     * Starts at 1 and goes up by one each time the content is set, so no two showDialog calls pass
     * the same value.
     */
    private var showKey: Int = 1

    /**
     * The strategy disposes the composition when the view leaves its window, which drops the
     * remembered visibility along with it.
     */
    fun showDialog(
        composeView: ComposeView,
        phoneNumber: String,
        redirectLink: (String) -> Unit
    ) {
        composeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                // The postfix increment passes the current key and then advances it: the first
                // call passes 1 and leaves showKey at 2, and the next call passes 2, which resets
                // the visibility state.
                ChangePhoneMergeRequestDialogView(phoneNumber, redirectLink, showKey++)
            }
        }
    }

}

/**
 * Draws the dialog while the remembered flag is true. The flag starts true for each new show
 * value, and only the close icon or the OK button sets it false.
 */
@Composable
fun ChangePhoneMergeRequestDialogView(
    phoneNumber: String,
    redirectLink: (String) -> Unit,
    show: Int
) {
    AuthyComposableTheme {
        // Reset to visible whenever the caller passes a new show value
        var visible by remember(show) { mutableStateOf(true) }

        if (visible) {
            // onDismissRequest is empty and both dismiss properties are false, so back press and
            // outside taps leave the dialog on screen.
            Dialog(
                onDismissRequest = { },
                properties = DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false
                )
            ) {
                Surface(
                    Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(dimensionResource(R.dimen.authy_dialog_corner_radius)))
                ) {
                    Column(
                        modifier = Modifier
                            .padding(dimensionResource(R.dimen.default_padding)),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ) {
                        // Turning off minimum touch target enforcement stops Material from padding
                        // the IconButton to the minimum size, so it sits flush at the end of the
                        // column.
                        CompositionLocalProvider(LocalMinimumTouchTargetEnforcement provides false) {
                            IconButton(
                                modifier = Modifier
                                    .align(Alignment.End),
                                onClick = { visible = false }
                            ) {
                                Icon(imageVector = Icons.Outlined.Close, contentDescription = null)
                            }
                        }
                        Image(
                            painter = painterResource(R.drawable.ic_merge_accounts),
                            contentDescription = null
                        )

                        // Title
                        Text(
                            modifier = Modifier
                                .padding(top = dimensionResource(R.dimen.default_padding))
                                .testTag("title"),
                            text = phoneNumber,
                            style = MaterialTheme.typography.h5
                        )

                        //Message text part
                        val bold = stringResource(R.string.note)
                        // The note string is placed into the message through a format argument and
                        // is also passed separately to buildBoldAnnotatedString, which receives
                        // both the full text and that word.
                        val text = stringResource(R.string.merge_account_dialog_message, bold)

                        Text(
                            modifier = Modifier.padding(top = dimensionResource(R.dimen.space)),
                            text = buildBoldAnnotatedString(text, bold),
                            style = MaterialTheme.typography.body1,
                            textAlign = TextAlign.Center
                        )

                        // Like the close icon, this only hides the dialog and calls no callback
                        // into the host.
                        Button(
                            onClick = { visible = false },
                            modifier = Modifier.padding(top = dimensionResource(R.dimen.default_padding)),
                            shape = RoundedCornerShape(50),
                            contentPadding = PaddingValues(horizontal = dimensionResource(R.dimen.primary_button_horizontal_padding))
                        ) {
                            Text(text = stringResource(R.string.ok))
                        }

                        // ClickableText part
                        val url = stringResource(R.string.CHANGE_PHONE_SUPPORT_URL)
                        val clickable =
                            stringResource(R.string.merge_account_dialog_help_clickable_text)
                        // The clickable phrase goes into the help sentence through a format
                        // argument, and the support URL is passed along with it, so the helper
                        // gets the full sentence, the phrase and the link.
                        val clickableText = buildClickableAnnotatedString(
                            stringResource(R.string.merge_account_dialog_help, clickable),
                            clickable,
                            url
                        )

                        // A tap looks up string annotations at exactly the tapped character offset
                        // and uses only the first one.
                        ClickableText(
                            modifier = Modifier
                                .padding(top = dimensionResource(R.dimen.default_padding))
                                .testTag("linkButton"),
                            text = clickableText,
                            style = MaterialTheme.typography.body2.copy(color = LocalContentColor.current),
                            onClick = { offSet ->
                                clickableText.getStringAnnotations(
                                    start = offSet,
                                    end = offSet
                                )
                                    .firstOrNull()
                                    ?.let { annotation ->
                                        if (annotation.tag == "URL") {
                                            // Only an annotation tagged URL is forwarded, and its
                                            // item is what redirectLink receives; taps on plain
                                            // text find nothing and do nothing. The dialog stays
                                            // open after a redirect.
                                            redirectLink(annotation.item)
                                        }
                                    }
                            }
                        )
                    }
                }
            }
        }
    }
}

@Preview(name = "Light Mode")
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES, name = "Dark Mode")
@Composable
private fun previewDialog() {
    // Passes a fixed show value of 1, so the preview always renders the dialog as visible.
    ChangePhoneMergeRequestDialogView(
        phoneNumber = "(+1) 5550100123",
        show = 1,
        redirectLink = { }
    )
}
