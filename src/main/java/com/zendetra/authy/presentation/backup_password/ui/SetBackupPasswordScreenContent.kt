/*
 * Draws the set-backup-password screen as one scrollable, centered column in which every optional
 * part is chosen by MutableState values passed in through the constructor, so the layout changes
 * whenever the caller's states change. Keystrokes go to a PasswordChangeHandler that is handed the
 * character limit, coroutine scope, view model, eligible criteria count and both strength states.
 * Focus changes reach isFocussedState through a FocusChangedHandler, and that flag swaps the
 * header image and title for the strength indicators. Once isPasswordValidState is true, the
 * confirmation elements replace the indicators, and their submit action gets the password and
 * progress-dialog states. The class keeps no state of its own, so what it shows depends only on
 * the states the caller owns.
 */
package com.zendetra.authy.presentation.backup_password.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zendetra.authy.R
import com.zendetra.authy.domain.backup_password.usecase.ConcreteBackupPasswordStrengthCalculatorUsecase.Companion.BackupPasswordStrengthLevels
import com.zendetra.authy.ui.dialogs.ProgressDialog
import kotlinx.coroutines.CoroutineScope

/**
 * Main content of the set backup password screen: title, description,
 * password input field, strength indicators and confirmation elements.
 */
internal class SetBackupPasswordScreenContent(
    private val titleMessage: String,
    private val keyboardController: SoftwareKeyboardController?,
    private val colorStates: Map<Int, Color>,
    private val showProgressDialogState: MutableState<Boolean>,
    private val isFocussedState: MutableState<Boolean>,
    private val isPasswordVisibleState: MutableState<Boolean>,
    private val passwordState: MutableState<TextFieldValue>,
    private val maxTextFieldCharacters: Int,
    private val coroutineScope: CoroutineScope,
    private val viewModel: BackupPasswordComposeViewModel,
    private val eligibleCriteriaCount: Int,
    private val validCriteriasState: MutableState<List<BackupPasswordStrengthLevels>>,
    private val isPasswordValidState: MutableState<Boolean>,
    private val localContext: Context,
    private val onBackupKeyCreated: () -> Unit
) {

    /**
     * Renders the backup password screen UI.
     */
    @Composable
    operator fun invoke() {
        // rendering the base ui structure before arranging the content components
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .verticalScroll(rememberScrollState())
                .padding(
                    start = dimensionResource(id = R.dimen.backup_password_screen_horizontal_padding),
                    top = dimensionResource(id = R.dimen.backup_password_screen_medium_padding),
                    end = dimensionResource(id = R.dimen.backup_password_screen_horizontal_padding),
                    bottom = dimensionResource(id = R.dimen.backup_password_screen_medium_padding)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // progress dialog shown while the backup key is being created
            if (showProgressDialogState.value) {
                // The dialog depends only on showProgressDialogState. That same state object is
                // handed to BackupPasswordSubmitAction at the bottom of the column, which makes
                // the submit path the place in this file that can raise or lower the dialog.
                ProgressDialog(stringResource(R.string.creating_backup_key_loader_message))
            }

            // the image and the title are hidden while the password field is focused
            if (!isFocussedState.value) {
                // The image and the title each check focus on their own. Because of this, the
                // column starts with the description text while the field has focus.
                Image(
                    painter = painterResource(R.drawable.ic_backup_password),
                    contentDescription = ""
                )
            }

            // This condition repeats the one above. Merging the two blocks must keep the image
            // before the title in the column order.
            if (!isFocussedState.value) {
                // The title text comes from the constructor rather than from a string resource.
                // Its h5 style is copied with a fixed 24sp size and a 32sp line height, so theme
                // changes to h5 sizes do not reach it.
                Text(
                    text = titleMessage,
                    modifier = Modifier
                        .padding(
                            start = 0.dp,
                            top = dimensionResource(id = R.dimen.backup_password_screen_default_padding),
                            end = 0.dp,
                            bottom = dimensionResource(id = R.dimen.backup_password_screen_medium_padding)
                        ),
                    style = MaterialTheme.typography.h5.copy(
                        fontSize = 24.sp,
                        lineHeight = 32.sp
                    )
                )
            }

            // The description has no condition. It stays visible in every focus and validity
            // state, so it is the one header element that is always present.
            Text(
                text = stringResource(id = R.string.screen_description),
                style = MaterialTheme.typography.body1.copy(
                    fontWeight = FontWeight.W400
                )
            )

            // main input field for the backup password
            OutlinedTextField(
                value = passwordState.value,
                onValueChange = PasswordChangeHandler(
                    maxTextFieldCharacters = maxTextFieldCharacters,
                    coroutineScope = coroutineScope,
                    passwordState = passwordState,
                    viewModel = viewModel,
                    eligibleCriteriaCount = eligibleCriteriaCount,
                    validCriteriasState = validCriteriasState,
                    isPasswordValidState = isPasswordValidState
                ),
                modifier = Modifier
                    .padding(
                        start = 0.dp,
                        top = dimensionResource(id = R.dimen.backup_password_screen_default_padding),
                        end = 0.dp,
                        bottom = dimensionResource(id = R.dimen.backup_password_screen_medium_padding)
                    )
                    .fillMaxWidth()
                    .onFocusChanged(remember { FocusChangedHandler(isFocussedState) }),
                label = {
                    Text("Password")
                },
                trailingIcon = {
                    PasswordVisibilityToggleButton(isPasswordVisible = isPasswordVisibleState)
                },
                visualTransformation = if (isPasswordVisibleState.value) VisualTransformation.None else PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = remember(keyboardController) {
                    // The handler is remembered with keyboardController as its key. A new handler
                    // is built only when a different controller instance arrives, and that
                    // controller may be null. The FocusChangedHandler above is remembered with no
                    // key, so it keeps the same instance across every recomposition.
                    KeyboardActionHandler(
                        keyboardController = keyboardController
                    )
                })
            )

            // password strength indicators, shown while the field is focused and the
            // password does not yet meet the criteria
            if (isFocussedState.value && !isPasswordValidState.value) {
                // Together with the check below, this gives three cases. If the field is focused
                // and the password is not valid, the strength indicators show. If it is unfocused
                // and not valid, neither the indicators nor the confirmation elements show. If the
                // password is valid, the confirmation elements show whatever the focus. The
                // indicators and the confirmation elements therefore never appear at the same
                // time.
                PasswordStrengthElements(
                    validCriteriasState.value,
                    colorStates
                )
            }

            // the password confirmation elements, shown once the password is valid
            if (isPasswordValidState.value) {
                // The confirmation elements receive a plain string snapshot of the text, while the
                // submit action receives the whole passwordState object. Like the
                // PasswordChangeHandler, this action is built again on each recomposition and is
                // not remembered.
                PasswordConfirmationElements(
                    passwordState.value.text,
                    BackupPasswordSubmitAction(
                        localContext = localContext,
                        coroutineScope = coroutineScope,
                        viewModel = viewModel,
                        onBackupKeyCreated = onBackupKeyCreated,
                        showProgressDialog = showProgressDialogState,
                        password = passwordState
                    )
                )
            }
        }
    }
}
