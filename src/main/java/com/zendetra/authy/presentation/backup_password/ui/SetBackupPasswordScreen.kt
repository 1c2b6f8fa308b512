/*
 * Builds the Compose screen for choosing a backup password, along with its confirmation field,
 * strength bar and criteria list. SetBackupPasswordScreen remembers the screen's state and passes
 * the MutableState holders themselves, not their current values, into
 * SetBackupPasswordScreenContent together with the color table and limits.
 * PasswordStrengthElements turns a list of satisfied criteria into a five-segment bar through
 * IndicatorGenerator and a bulleted list where each met criterion is bold.
 * PasswordConfirmationElements checks a second entry against the chosen password while the user
 * types. It flags a wrong prefix at once and enables the create button only on an exact, non-empty
 * match.
 */
package com.zendetra.authy.presentation.backup_password.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.zendetra.authy.R
import com.zendetra.authy.domain.backup_password.usecase.ConcreteBackupPasswordStrengthCalculatorUsecase.Companion.BackupPasswordStrengthLevels
import com.zendetra.authy.domain.backup_password.usecase.ConcreteBackupPasswordStrengthCalculatorUsecase.Companion.BackupPasswordStrengthLevels.LOWERCASE
import com.zendetra.authy.domain.backup_password.usecase.ConcreteBackupPasswordStrengthCalculatorUsecase.Companion.BackupPasswordStrengthLevels.MIN_CHARACTER
import com.zendetra.authy.domain.backup_password.usecase.ConcreteBackupPasswordStrengthCalculatorUsecase.Companion.BackupPasswordStrengthLevels.NUMBERS
import com.zendetra.authy.domain.backup_password.usecase.ConcreteBackupPasswordStrengthCalculatorUsecase.Companion.BackupPasswordStrengthLevels.SPECIAL_CHARACTER
import com.zendetra.authy.domain.backup_password.usecase.ConcreteBackupPasswordStrengthCalculatorUsecase.Companion.BackupPasswordStrengthLevels.UPPERCASE
import com.zendetra.authy_theme.animalBlood
import com.zendetra.authy_theme.errorLight
import com.zendetra.authy_theme.greenPigment
import com.zendetra.authy_theme.mustardYellow
import com.zendetra.authy_theme.platinum
import com.zendetra.authy_theme.tulip
import com.zendetra.authy_theme.venetianRed
import kotlin.math.min

@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun SetBackupPasswordScreen(
    viewModel: BackupPasswordComposeViewModel,
    titleMessage: String,
    onBackPressed: () -> Unit,
    onBackupKeyCreated: () -> Unit
) {
    // Keys are filled-segment counts. Key 0 is the color of empty segments, and keys 1 to 5 give
    // the one color shared by every filled segment at that count. IndicatorGenerator skips any
    // segment whose key is missing here.
    val colorStates = mapOf(
        0 to platinum,
        1 to animalBlood,
        2 to tulip,
        3 to venetianRed,
        4 to mustardYellow,
        5 to greenPigment
    )
    val coroutineScope = rememberCoroutineScope()
    // remember keeps these holders across recompositions. Without it, each recomposition would
    // reset the typed password, toggles and criteria to their initial values.
    val password = remember { mutableStateOf(TextFieldValue("")) }
    val isPasswordVisible = remember { mutableStateOf(false) }
    val isFocussed = remember { mutableStateOf(false) }
    val isPasswordValid = remember { mutableStateOf(false) }
    val showProgressDialog = remember { mutableStateOf(false) }
    // Matches the five criteria rows listed by PasswordStrengthElements and the five segments
    // drawn by IndicatorGenerator. It is only passed on here.
    val ELIGIBLE_CRITERIA_COUNT = 5
    val validCriterias =
        remember { mutableStateOf(emptyList<BackupPasswordStrengthLevels>()) }
    val keyboardController = LocalSoftwareKeyboardController.current
    val context = LocalContext.current

    // Only handed to the content lambda; this function itself does not limit the length.
    val maxTextFieldCharacters = 24

    // testTagsAsResourceId exposes the testTag values set further down as resource IDs, so UI test
    // tools outside Compose can find them.
    Scaffold(
        modifier = Modifier.semantics { testTagsAsResourceId = true },
        topBar = {
            TopAppBar(
                modifier = Modifier
                    .fillMaxWidth(),
                backgroundColor = MaterialTheme.colors.surface,
                elevation = 0.dp
            ) {
                SetBackupPasswordTopBarContent(
                    viewModel = viewModel,
                    onBackPressed = onBackPressed
                )
            }
        }
    ) {
        Surface {
            // SetBackupPasswordScreenContent returns a composable function, and the trailing ()
            // calls it right away so its UI is emitted inside this Surface.
            SetBackupPasswordScreenContent(
                titleMessage = titleMessage,
                keyboardController = keyboardController,
                colorStates = colorStates,
                showProgressDialogState = showProgressDialog,
                isFocussedState = isFocussed,
                isPasswordVisibleState = isPasswordVisible,
                passwordState = password,
                maxTextFieldCharacters = maxTextFieldCharacters,
                coroutineScope = coroutineScope,
                viewModel = viewModel,
                eligibleCriteriaCount = ELIGIBLE_CRITERIA_COUNT,
                validCriteriasState = validCriterias,
                isPasswordValidState = isPasswordValid,
                localContext = context,
                onBackupKeyCreated = onBackupKeyCreated
            )()
        }
    }
}

@Composable
internal fun PasswordConfirmationElements(
    passwordToMatch: String,
    onButtonPress: () -> Unit
) {
    val confirmationPasswordFieldModifier = Modifier
        .fillMaxWidth()
        .testTag("backupKeyScreen_confirmInput")
    // State local to the confirmation field, so its show/hide toggle is independent of the main
    // password field's toggle.
    var confirmationPassword by remember { mutableStateOf(TextFieldValue("")) }
    var isPasswordVisible by remember { mutableStateOf(false) }
    val keyboardController = LocalSoftwareKeyboardController.current

    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Recomputed on every recomposition from the current text, so the error appears as soon as
        // the typed prefix diverges and clears again when it is corrected.
        val isConfirmationErrorVisible = isConfirmationPasswordIncorrect(
            confirmationPassword = confirmationPassword.text,
            passwordToMatch = passwordToMatch
        )
        OutlinedTextField(
            modifier = confirmationPasswordFieldModifier,
            value = confirmationPassword,
            onValueChange = { confirmationPassword = it },
            label = { ConfirmationPasswordLabel() },
            trailingIcon = {
                val visibilityIcon = if (isPasswordVisible) Icons.Outlined.Visibility else Icons.Outlined.VisibilityOff
                IconButton(onClick = { isPasswordVisible = !isPasswordVisible }) {
                    Icon(imageVector = visibilityIcon, contentDescription = null)
                }
            },
            isError = isConfirmationErrorVisible,
            visualTransformation = if (isPasswordVisible) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = { keyboardController?.hide() }
            )
        )
        if (isConfirmationErrorVisible) {
            Text(
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.backup_password_screen_spacer))
                    .align(Alignment.Start)
                    .testTag("backupKeyScreen_wrongConfirmation"),
                text = stringResource(R.string.text_field_confirmation_error_message),
                style = MaterialTheme.typography.subtitle1.copy(
                    color = errorLight
                )
            )
        }
        val createButtonModifier = Modifier
            .padding(top = dimensionResource(R.dimen.backup_password_screen_default_padding))
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.backup_password_screen_button_height))
            .testTag("backupKeyScreen_createButton")
        // Requires an exact match, which is stricter than the error check that accepts any correct
        // prefix. An empty chosen password keeps the button disabled even when both fields are
        // empty.
        Button(
            onClick = onButtonPress,
            modifier = createButtonModifier,
            enabled = passwordToMatch.isNotEmpty() && passwordToMatch == confirmationPassword.text,
            shape = CircleShape,
            content = {
                CreateButtonLabel()
            }
        )
    }
}

@Composable
fun PasswordStrengthElements(
    validCriterias: List<BackupPasswordStrengthLevels>,
    colorStates: Map<Int, Color>,
) {
    // Caps the count at 5. With 6 criteria, IndicatorGenerator would find no key 6 in colorStates
    // for the filled segments and its empty loop (7..5) would run zero times, so no bar would be
    // drawn.
    IndicatorGenerator(min(validCriterias.size, 5), colorStates)

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.criteria_title),
            modifier = Modifier.padding(
                top = dimensionResource(id = R.dimen.backup_password_screen_medium_padding),
                bottom = dimensionResource(id = R.dimen.backup_password_screen_small_padding)
            ),
            style = MaterialTheme.typography.body2
        )
        // Rows always appear in this fixed order, whatever order validCriterias holds; only their
        // weight changes.
        SpannableText(MIN_CHARACTER, validCriterias)
        SpannableText(UPPERCASE, validCriterias)
        SpannableText(LOWERCASE, validCriterias)
        SpannableText(NUMBERS, validCriterias)
        SpannableText(SPECIAL_CHARACTER, validCriterias)
    }
}

@Composable
private fun SpannableText(
    passwordStrengthLevel: BackupPasswordStrengthLevels,
    validCriterias: List<BackupPasswordStrengthLevels>
) {
    Text(
        buildAnnotatedString {
            // Bullet stays outside the styled span, so only the description text turns bold.
            append(" • ")
            withStyle(
                style = SpanStyle(
                    fontWeight = selectFontWeight(passwordStrengthLevel, validCriterias),
                    fontStyle = MaterialTheme.typography.body2.fontStyle
                )
            ) {
                append(
                    BackupPasswordComposeActivity.getStrengthDescription(
                        passwordStrengthLevel,
                        LocalContext.current
                    )
                )
            }
        }
    )
}

/**
 * Bold when the level is in the list, otherwise normal. For example, UPPERCASE with
 * [MIN_CHARACTER, UPPERCASE] gives Bold, and NUMBERS with the same list gives Normal.
 */
fun selectFontWeight(
    passwordStrengthLevel: BackupPasswordStrengthLevels,
    validCriterias: List<BackupPasswordStrengthLevels>
): FontWeight {
    return if (validCriterias.contains(passwordStrengthLevel)) {
        FontWeight.Bold
    } else {
        FontWeight.Normal
    }
}

/**
 * Reports an error only when the typed text cannot grow into passwordToMatch. With passwordToMatch
 * "abc1": "ab" gives false, "ax" gives true, "abc12" gives true, and "" gives false.
 */
fun isConfirmationPasswordIncorrect(
    confirmationPassword: String,
    passwordToMatch: String
): Boolean {
    return if (
        confirmationPassword.isNotEmpty()
        && confirmationPassword.length <= passwordToMatch.length
    ) {
        // The substring is safe here because the condition above guarantees confirmationPassword
        // is not longer than passwordToMatch. It compares only the part typed so far.
        confirmationPassword != passwordToMatch.substring(startIndex = 0, endIndex = confirmationPassword.length)
    } else {
        // Reached for an empty entry, where 0 > length is false so no error shows, and for an
        // entry longer than the target, which is always wrong. With an empty passwordToMatch, any
        // typed character is flagged.
        confirmationPassword.length > passwordToMatch.length
    }
}

@Composable
fun IndicatorGenerator(
    stateNumber: Int,
    colorStates: Map<Int, Color>,
) {
    // Every segment gets weight 1f, so the segments split the row width equally regardless of how
    // many are filled.
    Row(
        verticalAlignment = Alignment.Top,
        modifier = Modifier.fillMaxWidth()
    ) {
        // Filled segments all take the color of the current strength level
        for (i in 0 until stateNumber) {
            // Color is looked up by stateNumber, not by i. For example, stateNumber 3 draws three
            // venetianRed segments, not one each of animalBlood, tulip and venetianRed.
            colorStates[stateNumber]?.let {
                Box(
                    modifier = Modifier
                        .height(dimensionResource(id = R.dimen.backup_password_indicator_height))
                        .fillMaxWidth()
                        .clip(
                            RoundedCornerShape(
                                dimensionResource(id = R.dimen.backup_password_corner_radius)
                            )
                        )
                        .padding(end = dimensionResource(R.dimen.backup_password_indicator_spacing))
                        .weight(1f)
                        .background(it)
                )
            }
        }
        // Remaining segments use the empty-state color
        for (i in stateNumber + 1..5) {
            // The range starts at stateNumber + 1 and ends at 5 inclusive, giving 5 − stateNumber
            // segments. For stateNumber 3 that adds two platinum segments, and for stateNumber 5
            // it adds none, so for counts 0 to 5 the bar always totals five segments.
            colorStates[0]?.let {
                Box(
                    modifier = Modifier
                        .height(dimensionResource(id = R.dimen.backup_password_indicator_height))
                        .fillMaxWidth()
                        .clip(
                            RoundedCornerShape(
                                dimensionResource(id = R.dimen.backup_password_corner_radius)
                            )
                        )
                        .padding(end = dimensionResource(R.dimen.backup_password_indicator_spacing))
                        .weight(1f)
                        .background(it)
                )
            }
        }
    }
}
