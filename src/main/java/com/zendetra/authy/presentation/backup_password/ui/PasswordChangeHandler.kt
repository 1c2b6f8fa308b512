package com.zendetra.authy.presentation.backup_password.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.zendetra.authy.domain.backup_password.usecase.ConcreteBackupPasswordStrengthCalculatorUsecase.Companion.BackupPasswordStrengthLevels
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Takes a typed password of at most maxTextFieldCharacters, then rates it: the password is valid
 * once it meets all eligible criteria.
 */
internal class PasswordChangeHandler(
    private val maxTextFieldCharacters: Int,
    private val coroutineScope: CoroutineScope,
    private val passwordState: MutableState<TextFieldValue>,
    private val viewModel: BackupPasswordComposeViewModel,
    private val eligibleCriteriaCount: Int,
    private val validCriteriasState: MutableState<List<BackupPasswordStrengthLevels>>,
    private val isPasswordValidState: MutableState<Boolean>,
) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        // Longer input is refused, so the field keeps its previous text.
        if (value.text.length > maxTextFieldCharacters) return
        passwordState.value = value
        coroutineScope.launch {
            viewModel.getPasswordStrength(value.text).collect { validCriterias ->
                validCriteriasState.value = validCriterias
                isPasswordValidState.value = validCriterias.size == eligibleCriteriaCount
            }
        }
    }
}
