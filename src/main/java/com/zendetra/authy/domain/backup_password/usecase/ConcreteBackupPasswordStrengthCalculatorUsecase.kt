/*
 * Checks a backup password against five rules: a minimum length and at least one uppercase,
 * lowercase, digit and special character. Each rule the password meets adds one enum level to a
 * list, in a fixed order. The finished list is emitted once as a Flow.
 */
package com.zendetra.authy.domain.backup_password.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class ConcreteBackupPasswordStrengthCalculatorUsecase : BackupPasswordStrengthCalculatorUsecase {

    companion object {
        private const val minOneUppercaseCharRegex: String = "(?=.*[A-Z])"
        private const val minOneLowercaseCharRegex: String = "(?=.*[a-z])"
        private const val minOneNumberRegex: String = "(?=.*[0-9])"
        /**
         * The class counts only these characters as special, including the space, period and
         * comma. Other symbols, such as a slash, do not count.
         */
        private const val minOneSpecialCharRegex: String = "(?=.*[-+_!@#\$%^&*., ?])"
        private const val minPasswordLength: Int = 12

        enum class BackupPasswordStrengthLevels {
            MIN_CHARACTER, UPPERCASE, LOWERCASE, NUMBERS, SPECIAL_CHARACTER
        }
    }

    /**
     * Worked example: "Abcdefgh1!" has 10 characters and yields [UPPERCASE, LOWERCASE, NUMBERS,
     * SPECIAL_CHARACTER] but no MIN_CHARACTER. An empty password yields an empty list.
     */
    override fun checkPasswordStrength(password: String): Flow<List<BackupPasswordStrengthLevels>> {
        val list = mutableListOf<BackupPasswordStrengthLevels>()

        if (password.length >= minPasswordLength) {
            list.add(BackupPasswordStrengthLevels.MIN_CHARACTER)
        }
        if (checkRegex(minOneUppercaseCharRegex, password)) {
            list.add(BackupPasswordStrengthLevels.UPPERCASE)
        }
        if (checkRegex(minOneLowercaseCharRegex, password)) {
            list.add(BackupPasswordStrengthLevels.LOWERCASE)
        }
        if (checkRegex(minOneNumberRegex, password)) {
            list.add(BackupPasswordStrengthLevels.NUMBERS)
        }
        if (checkRegex(minOneSpecialCharRegex, password)) {
            list.add(BackupPasswordStrengthLevels.SPECIAL_CHARACTER)
        }

        return flowOf(list)
    }

    /**
     * Each pattern is a lookahead. With containsMatchIn, it matches if the required character
     * appears anywhere in the password. The classes cover ASCII only, so accented letters count as
     * neither case.
     */
    private fun checkRegex(
        regex: String,
        password: String,
    ): Boolean {
        val regex = Regex(regex)
        return regex.containsMatchIn(password)
    }
}
