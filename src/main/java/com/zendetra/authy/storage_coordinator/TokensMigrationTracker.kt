/*
 * Keeps two independent migration-completed flags in SharedPreferences, one for authenticator
 * tokens and one for Authy tokens, and each reads false until it is set.
 */
package com.zendetra.authy.storage_coordinator

import android.content.SharedPreferences
import androidx.core.content.edit

class TokensMigrationTracker(private val sharedPreferences: SharedPreferences) {

    var isAuthenticatorTokensMigrationComplete: Boolean
        get() = sharedPreferences.getBoolean(AUTHENTICATOR_MIGRATION_KEY, false)
        set(value) {
            // The KTX edit block applies rather than commits by default, so the value is readable
            // at once while the disk write happens asynchronously.
            sharedPreferences.edit {
                putBoolean(AUTHENTICATOR_MIGRATION_KEY, value)
            }
        }

    var isAuthyTokensMigrationComplete: Boolean
        get() = sharedPreferences.getBoolean(AUTHY_MIGRATION_KEY, false)
        set(value) {
            sharedPreferences.edit {
                putBoolean(AUTHY_MIGRATION_KEY, value)
            }
        }

    companion object {
        private const val AUTHENTICATOR_MIGRATION_KEY = "storage_coordinator_authenticator_migration_completed"
        private const val AUTHY_MIGRATION_KEY = "storage_coordinator_authy_migration_completed"
    }
}
