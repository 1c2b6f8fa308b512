/*
 * Stores user settings in one SharedPreferences file and passes the selected account through to
 * TokenSelector. Enums are saved by constant name and read back with valueOf. Each save uses
 * Editor.apply, so reads see the new value at once while the disk write finishes later. Dark mode
 * settings also depend on the DARK_MODE feature flag.
 */
package com.zendetra.authy.user.repository

import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_UNSPECIFIED

import com.zendetra.authy.models.tokens.TokenSelector
import com.zendetra.authy.ui.viewholders.tokens.TokensViewType
import com.zendetra.authy.user.entity.SelectedAccount
import com.zendetra.authy.user.entity.SelectedApp
import com.zendetra.authy.user.entity.SelectedFactor
import com.zendetra.common.feature_flag.entity.FeatureFlag
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase

class UserPreferencesRepository (
    private val sharedPreferences: SharedPreferences,
    private val tokenSelector: TokenSelector = TokenSelector(sharedPreferences),
    private val featureFlagUsecase: FeatureFlagUsecase,
) : UserPreferencesRepositoryContract {

    /**
     * A saved token id wins over a saved factor id, and with neither saved the result is null.
     */
    override val selectedAccount: SelectedAccount?
        get() {
            val savedTokenId = tokenSelector.savedTokenId
            if (savedTokenId != null) {
                return SelectedApp(savedTokenId)
            }
            val savedFactorId = tokenSelector.savedFactorId
            if (savedFactorId != null) {
                return SelectedFactor(savedFactorId)
            }
            return null
        }

    override fun saveSelectedAccount(selectedAccount: SelectedAccount) {
        // The when is exhaustive over the sealed type, so a new SelectedAccount subclass has to be
        // added here.
        when(selectedAccount) {
            is SelectedFactor -> tokenSelector.saveSelectedFactor(selectedAccount.sid)
            is SelectedApp -> tokenSelector.saveSelectedToken(selectedAccount.id)
        }
    }

    override val accountDeletionStep: AccountDeletionStep
        get() {
            val defaultValue = AccountDeletionStep.DEFAULT.toString()
            // A stored string that is not a constant name makes valueOf throw, because the elvis
            // fallback only covers a null from getString.
            return sharedPreferences.getString(ACCOUNT_DELETION_STEP, defaultValue)
                ?.let { AccountDeletionStep.valueOf(it) }
                ?: AccountDeletionStep.DEFAULT
        }

    override fun saveAccountDeletionStep(step: AccountDeletionStep) {
        sharedPreferences.edit().putString(ACCOUNT_DELETION_STEP, step.toString()).apply()
    }

    override val preferredView: TokensViewType
        get() {
            val defaultValue = TokensViewType.grid.toString()
            // Read the same way as accountDeletionStep, defaulting to grid when the key is absent.
            return sharedPreferences.getString(KEY_VIEW_TYPE, defaultValue)
                ?.let { TokensViewType.valueOf(it) }
                ?: TokensViewType.grid
        }

    override fun savePreferredView(type: TokensViewType) {
        sharedPreferences.edit().putString(KEY_VIEW_TYPE, type.toString()).apply()
    }

    /**
     * With the flag off this is always MODE_NIGHT_NO. With it on, it is the saved mode, or
     * MODE_NIGHT_UNSPECIFIED when no mode has been saved.
     */
    override val darkMode: Int
        get() =
            if (featureFlagUsecase.isFeatureEnabled(FeatureFlag.DARK_MODE))
                if (sharedPreferences.contains(DARK_MODE))
                    sharedPreferences.getInt(DARK_MODE, MODE_NIGHT_NO)
                else MODE_NIGHT_UNSPECIFIED
            else
                MODE_NIGHT_NO

    override fun saveDarkMode(mode: Int) {
        sharedPreferences.edit().putInt(DARK_MODE, mode).apply()
    }

    /**
     * Uses its own key, separate from darkMode, and counts as true when never saved, but only
     * while the flag is on.
     */
    override val isDarkModeEnabled: Boolean
        get() =
            featureFlagUsecase.isFeatureEnabled(FeatureFlag.DARK_MODE) &&
                    sharedPreferences.getBoolean(DARK_MODE_ENABLED, true)

    /**
     * Overloaded by parameter type: a Boolean writes DARK_MODE_ENABLED, while an Int writes
     * DARK_MODE.
     */
    override fun saveDarkMode(enabled: Boolean) {
        sharedPreferences.edit().apply {
            putBoolean(DARK_MODE_ENABLED, enabled)
            // Inside the scope function, this bare call is Editor.apply(), which saves the edit.
            apply()
        }
    }

    /**
     * Reads 0 until a number has been saved.
     */
    override val securityTestNumber: Int
        get() = sharedPreferences.getInt(SECURITY_TEST_NUMBER, 0)

    override fun saveSecurityTestNumber(securityTestNumber: Int) {
        sharedPreferences.edit().putInt(SECURITY_TEST_NUMBER, securityTestNumber).apply()
    }

    override val encryptedValue: String?
        get() = sharedPreferences.getString(ENCRYPTED_VALUE, null)

    override fun saveEncryptedValue(encryptedValue: String) {
        sharedPreferences.edit().putString(ENCRYPTED_VALUE, encryptedValue).apply()
    }

    override val appOpenedNumber: Int
        get() = sharedPreferences.getInt(APP_OPENED, 0)

    /**
     * Stores the count as given, and nothing here increments it.
     */
    override fun saveAppOpenedNumber(appOpened: Int) {
        sharedPreferences.edit().putInt(APP_OPENED, appOpened).apply()
    }
}
