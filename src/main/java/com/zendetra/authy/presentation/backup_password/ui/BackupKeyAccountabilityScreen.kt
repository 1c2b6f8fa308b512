/*
 * Renders a screen that shows a backup password mostly masked, lets the user copy it, and has them
 * confirm with a checkbox that they recorded it. The root composable owns three remembered flags
 * (checked, modal shown, copied) and passes them down as MutableState holders, so child
 * composables can both read and set them. A system back press calls onBackPressed and then raises
 * the implication dialog. That dialog ignores dismiss requests, so it stays up until the caller
 * stops composing it. The previews wrap preview content in AuthyComposableTheme.
 */
package com.zendetra.authy.presentation.backup_password.ui

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.zendetra.authy.R
import com.zendetra.authy.util.ActivityHelper
import com.zendetra.authy_theme.AuthyComposableTheme
import com.zendetra.authy_theme.MatteLightBlue
import com.zendetra.authy_theme.PrimaryColorLight
import com.zendetra.authy_theme.StPatricksGreen
import com.zendetra.authy_theme.courierFamily

/**
 * Monospace bold style shared by the masked dots and the visible tail, so both parts of the
 * password render in the same font and spacing.
 */
val passwordTextStyle = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = courierFamily,
    letterSpacing = 1.28.sp,
    lineHeight = 25.92.sp
)

/**
 * Body1 text forced to normal weight, used for the checkbox label.
 */
@Composable
fun buildRegularTextStyle() = MaterialTheme.typography.body1.copy(
    fontWeight = FontWeight.Normal
)

/**
 * Bold span that keeps body1's font style, for mixing bold runs into annotated text.
 */
@Composable
fun buildBoldSpanStyle() = SpanStyle(
    fontWeight = FontWeight.Bold,
    fontStyle = MaterialTheme.typography.body1.fontStyle
)

/**
 * Stateless toward its caller: every user action is reported through a callback, while the
 * checked, copied and modal flags live here and are shared with the content composable.
 */
@Composable
fun BackupKeyAccountabilityScreen(
    password: String,
    onDonePressed: () -> Unit,
    onImplicationAgreed: () -> Unit,
    onCopied: () -> Unit,
    onCheckboxChanged: (Boolean) -> Unit,
    onBackPressed: () -> Unit,
    onImplicationModalDismissed: () -> Unit
) {
    // Remembered MutableState objects survive recomposition, and they are handed down as holders
    // rather than values so children can write them.
    val isChecked = remember { mutableStateOf(false) }
    val showImplicationModal = remember { mutableStateOf(false) }
    val copied = remember { mutableStateOf(false) }

    // Keyed on onBackPressed so the lambda is rebuilt when the callback changes; without the key,
    // a stale callback would keep being called.
    val handleBackPress = remember(onBackPressed) {
        {
            // The caller is notified first, and only then is the modal flag raised.
            onBackPressed()
            // System back press will also display the modal.
            showImplicationModal.value = true
        }
    }

    // While this screen is composed, system back runs handleBackPress instead of the default back
    // navigation.
    BackHandler(onBack = handleBackPress)

    // The test tag is set through semantics so UI tests can find the whole screen.
    Scaffold(
        modifier = Modifier.semantics { testTag = "backup_password_modal" },
        topBar = {
            TopAppBar(
                modifier = Modifier.fillMaxWidth(),
                backgroundColor = MaterialTheme.colors.surface,
                elevation = 0.dp,
                content = {
                    BackupKeyTopBarContent(
                        onBackPressed = onBackPressed,
                        onShowImplicationModal = { showImplicationModal.value = true }
                    )
                }
            )
        },
        content = {
            Surface {
                // Receives the MutableState holders themselves, so writes made inside the content
                // are seen here and across recompositions.
                BackupKeyAccountabilityScreenContent(
                    onImplicationAgreed = onImplicationAgreed,
                    onImplicationModalDismissed = onImplicationModalDismissed,
                    showImplicationModal = showImplicationModal,
                    password = password,
                    onCopied = onCopied,
                    onCheckboxChanged = onCheckboxChanged,
                    onDonePressed = onDonePressed,
                    copied = copied,
                    isChecked = isChecked
                )
            }
        }
    )
}

/**
 * Shows a masked password next to a copy button; its look switches on the copied flag, which the
 * caller owns and updates after onCopied.
 */
@Composable
fun CopyPasswordField(
    password: String,
    onCopied: () -> Unit,
    copied: Boolean
) {
    val context = LocalContext.current
    // Resolved during composition because stringResource is composable and cannot be called inside
    // the onClick lambda.
    val copyToastMessage = stringResource(R.string.backup_key_dialog_copy_toast)

    // Masks everything but the last four characters of the password
    val backupPasswordWindow = when (val length = password.length) {
        // Worked examples: length 10 gives 6 dots plus the last four characters; length 3 gives
        // (3-4).coerceAtLeast(0) = 0 dots, so the whole password shows; length 16 or more always
        // gives the same fixed ten dots and ellipsis, so the displayed mask does not reveal the
        // length.
        0 -> ""
        in 1..15 -> "•".repeat((length - 4).coerceAtLeast(0))
        else -> "••••••••••..."
    }
    // takeLast returns the whole string when it is shorter than four characters, and an empty
    // string for an empty password.
    val backupPasswordEnding = password.takeLast(4)

    // The password box takes the remaining width through weight(1f), and the square copy button
    // sits at the end.
    Row(
        modifier = Modifier
            .padding(
                top = dimensionResource(R.dimen.backup_password_dialog_row_top_padding),
                bottom = dimensionResource(R.dimen.backup_password_dialog_row_bottom_padding)
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Password box
        Box(
            modifier = Modifier
                .background(
                    colorResource(
                        if (copied) R.color.backup_password_text_background_copied
                        else R.color.copy_backup_password_text_background
                    )
                )
                .height(dimensionResource(R.dimen.backup_password_dialog_copy_button_size))
                .weight(1f),
            contentAlignment = Alignment.CenterStart

        ) {
            // Inner horizontal padding keeps the text off the box edges, since the box background
            // fills to its border.
            Row(modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen.backup_password_screen_default_padding),
                    end = dimensionResource(R.dimen.backup_password_screen_default_padding)
                )
                .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The dots and the tail are two Text nodes in one row, so they read as one string
                // in the same style.
                Text(
                    text = backupPasswordWindow,
                    textAlign = TextAlign.Center,
                    style = passwordTextStyle
                )

                Text(
                    text = backupPasswordEnding,
                    textAlign = TextAlign.Center,
                    style = passwordTextStyle
                )
            }

        }

        // The click copies the full, unmasked password rather than the displayed window, shows a
        // long toast, and then calls onCopied so the parent can set copied.
        IconButton(
            onClick = {
                ActivityHelper.copyToClipboard(password, context)
                Toast.makeText(context, copyToastMessage, Toast.LENGTH_LONG).show()
                onCopied()
            },
            modifier = Modifier
                .testTag("copy_btn")
                .clip(RoundedCornerShape(
                    topEnd = dimensionResource(R.dimen.backup_password_screen_spacer_small),
                    bottomEnd = dimensionResource(R.dimen.backup_password_screen_spacer_small)
                ))
                .background(
                    if (copied) StPatricksGreen
                    else PrimaryColorLight
                )
                .height(dimensionResource(R.dimen.backup_password_dialog_copy_button_size))
                .width(dimensionResource(R.dimen.backup_password_dialog_copy_button_size))
        ) {
            // The button shows a check icon once copied and the copy icon otherwise; both images
            // have an empty content description.
            when (copied) {
                true -> Image(
                    painter = painterResource(R.drawable.ic_check_white),
                    contentDescription = "",
                    alignment = Alignment.Center
                )
                false -> Image(
                    painter = painterResource(R.drawable.ic_icon_copy),
                    contentDescription = "",
                    alignment = Alignment.Center
                )
            }
        }
    }
}

/**
 * Draws a custom checkbox with a label; it never changes isChecked itself and only reports the
 * requested value through onValueChanged.
 */
@Composable
fun BackupKeyCheckbox(
    modifier: Modifier = Modifier,
    text: String,
    isChecked: Boolean,
    onValueChanged: (Boolean) -> Unit
) {
    // The toggleable is on the whole row with the checkbox role, so tapping the label also toggles
    // it; toggleable passes the negated current value to onValueChanged.
    val checkBoxModifier = modifier
        .toggleable(
            value = isChecked,
            role = Role.Checkbox,
            onValueChange = onValueChanged
        )
        .testTag("key_recorded_checkbox")

    Row(
        modifier = checkBoxModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val backgroundColor =
            if (isChecked) MaterialTheme.colors.primary
            else Color.Transparent

        val borderColor =
            if (isChecked) MaterialTheme.colors.primary
            else MatteLightBlue

        // Background and border are applied before padding, so the padding only insets the icon:
        // 24dp minus 4dp on each side leaves 16dp, which matches the check icon size.
        val innerBoxModifier = Modifier
            .size(24.dp)
            .background(color = backgroundColor, shape = RoundedCornerShape(4.dp))
            .border(width = 2.dp, color = borderColor, shape = RoundedCornerShape(4.dp))
            .padding(4.dp)

        Box(
            modifier = innerBoxModifier,
            contentAlignment = Alignment.Center
        ) {
            // When unchecked, only the empty bordered box is drawn.
            if (isChecked) {
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = Color.White
                )
            }
        }

        Text(
            text = text,
            modifier = Modifier.padding(start = 12.dp),
            style = buildRegularTextStyle()
        )
    }
}

/**
 * Modal that asks the user to acknowledge the consequences, exposing only an agree callback and a
 * dismiss callback.
 */
@Composable
fun ImplicationModal(
    onImplicationAgreed: () -> Unit,
    onDismiss: () -> Unit
) {
    // The empty handler means back presses and outside taps do not close the dialog; it stays on
    // screen until the caller stops composing it.
    Dialog(onDismissRequest = { /* Ensure that modal stays until user acts */ }) {
        Surface(
            modifier = Modifier.testTag("implication_modal"),
            shape = RoundedCornerShape(dimensionResource(R.dimen.backup_password_dialog_border_radius))
        ) {
            // implicationModalContent returns a composable lambda, which the trailing parentheses
            // invoke right away inside the Surface.
            implicationModalContent(
                onDismiss = onDismiss,
                onImplicationAgreed = onImplicationAgreed
            )()
        }
    }
}

/**
 * Previews render the screen, the modal and both copy field states inside the app theme.
 */
@Preview
@Composable
fun BackupKeyAccountabilityScreenPreview() = AuthyComposableTheme {
    BackupKeyAccountabilityScreenPreviewContent()
}

@Preview
@Composable
fun ImplicationModalPreview() = AuthyComposableTheme {
    ImplicationModalPreviewContent()
}

@Preview
@Composable
fun CopyPasswordFieldPreview() = AuthyComposableTheme {
    CopyPasswordFieldPreviewContent()
}

@Preview
@Composable
fun CopyPasswordFieldCopiedStatePreview() = AuthyComposableTheme {
    CopyPasswordFieldCopiedStatePreviewContent()
}
