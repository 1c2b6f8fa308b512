/*
 * Renders a scrollable screen for the backup key: an optional implication modal, the key with a
 * copy control, three bullet points and a confirmation checkbox gating a Done button. The caller
 * owns three MutableState holders that are shared with this composable. Before each event is
 * forwarded to its callback, the matching holder is written here, so the callback always runs
 * after the new value is set. Done stays disabled until isChecked becomes true.
 */
package com.zendetra.authy.presentation.backup_password.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.zendetra.authy.R
import com.zendetra.authy_ui_components.buttons.PrimaryButton

/**
 * The copied, isChecked and showImplicationModal holders are both read and written here. Callers
 * must keep the same instances across recompositions so that these writes reach their state.
 */
@Composable
fun BackupKeyAccountabilityScreenContent(
    onImplicationAgreed: () -> Unit,
    onImplicationModalDismissed: () -> Unit,
    showImplicationModal: MutableState<Boolean>,
    password: String,
    onCopied: () -> Unit,
    onCheckboxChanged: (Boolean) -> Unit,
    onDonePressed: () -> Unit,
    copied: MutableState<Boolean>,
    isChecked: MutableState<Boolean>
) {
    // Reading the flag here subscribes this composable to it. Setting it to false later removes
    // the modal on the next recomposition.
    if (showImplicationModal.value) {
        ImplicationModal(
            onImplicationAgreed = onImplicationAgreed,
            onDismiss = remember(onImplicationModalDismissed) {
                {
                    // The flag is cleared before the callback runs. The modal therefore closes
                    // even if the callback does nothing else.
                    showImplicationModal.value = false
                    onImplicationModalDismissed()
                }
            }
        )
    }

    // Padding is applied after verticalScroll, so it lies inside the scrolled content and moves
    // with it rather than staying fixed at the edges.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(
                start = dimensionResource(R.dimen.backup_password_screen_horizontal_padding),
                top = dimensionResource(R.dimen.backup_password_screen_medium_padding),
                end = dimensionResource(R.dimen.backup_password_screen_horizontal_padding),
                bottom = dimensionResource(R.dimen.backup_password_screen_medium_padding)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.backup_password_screen_spacer_small)))
        Image(
            painter = painterResource(id = R.drawable.cloud),
            contentDescription = ""
        )
        Text(
            text = stringResource(id = R.string.backup_key_dialog_title),
            style = MaterialTheme.typography.h5,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(
                top = dimensionResource(R.dimen.backup_password_screen_default_padding),
                bottom = dimensionResource(R.dimen.backup_password_screen_spacer)
            )
        )

        // Once copied.value is set true by this wrapper, CopyPasswordField receives copied as
        // true. Nothing in this composable sets it back to false.
        CopyPasswordField(
            password = password,
            onCopied = remember(onCopied) {
                {
                    copied.value = true
                    onCopied()
                }
            },
            copied = copied.value
        )

        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Text("• ")
            // The annotated string makes only the second resource bold. The regular text style
            // applies to the whole line as its base.
            Text(
                text = buildAnnotatedString {
                    append(stringResource(R.string.backup_key_dialog_print_key))
                    withStyle(
                        style = buildBoldSpanStyle()
                    ) {
                        append(stringResource(R.string.backup_key_dialog_cannot_be_recovered))
                    }
                },
                style = buildRegularTextStyle()
            )
        }
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.backup_password_screen_spacer)))
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Text("• ")
            Text(
                text = stringResource(R.string.backup_key_dialog_token_dec),
                style = buildRegularTextStyle()
            )
        }
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.backup_password_screen_spacer)))
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Text("• ")
            Text(
                text = buildAnnotatedString {
                    // The bullet has three segments: a regular lead-in, a bold middle clause and a
                    // regular ending, appended in that order.
                    append(stringResource(R.string.backup_key_dialog_multiple_device))
                    withStyle(
                        style = buildBoldSpanStyle()
                    ) {
                        append(stringResource(R.string.backup_key_dialog_same_backup))
                    }
                    append(stringResource(R.string.backup_key_dialog_all_devices))
                },
                style = buildRegularTextStyle()
            )
        }
        // Fixed dp values are used from here down, while the spacing above comes from dimension
        // resources.
        Spacer(modifier = Modifier.height(8.dp))
        // The padding on the checkbox, added to the 8.dp spacer above and the button's 8.dp top
        // padding, separates the bullets, checkbox and button.
        BackupKeyCheckbox(
            modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
            text = stringResource(R.string.i_have_safely_recorded_this_key),
            isChecked = isChecked.value,
            onValueChanged = remember(onCheckboxChanged) {
                { checked: Boolean ->
                    isChecked.value = checked
                    // isChecked is written before this call, so the Done button's enabled state
                    // has already flipped when the caller is notified.
                    onCheckboxChanged(checked)
                }
            }
        )
        // The test tag lets UI tests locate the button. The enabled flag reads isChecked.value, so
        // the button recomposes whenever the checkbox changes.
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .testTag("done_btn"),
            text = stringResource(R.string.done),
            onClick = onDonePressed,
            enabled = isChecked.value
        )
    }
}
