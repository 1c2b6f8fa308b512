/*
 * Defines the user settings store as one read-only property and one save method per setting. A
 * setting changes only through its save method, and the property returns the stored value or a
 * default.
 */
package com.zendetra.authy.user.repository

import com.zendetra.authy.ui.viewholders.tokens.TokensViewType
import com.zendetra.authy.user.entity.SelectedAccount

interface UserPreferencesRepositoryContract {

    val selectedAccount: SelectedAccount?
    fun saveSelectedAccount(selectedAccount: SelectedAccount)
    val accountDeletionStep: AccountDeletionStep
    fun saveAccountDeletionStep(step: AccountDeletionStep)
    val preferredView: TokensViewType
    fun savePreferredView(type: TokensViewType)
    val darkMode: Int
    fun saveDarkMode(mode: Int)
    val isDarkModeEnabled: Boolean
    fun saveDarkMode(enabled: Boolean)
    val securityTestNumber: Int
    fun saveSecurityTestNumber(securityTestNumber: Int)
    val encryptedValue: String?
    fun saveEncryptedValue(encryptedValue: String)
    val appOpenedNumber: Int
    fun saveAppOpenedNumber(appOpened: Int)
}
