/*
 * Stores the master token id, secret seed and last verification date under fixed keys in encrypted
 * preferences.
 */
package com.zendetra.authy.data.device.repository

import com.zendetra.authy.models.AuthyDataProvider
import com.zendetra.authy.storage.migrations.EncryptedPreferencesAdapter
import java.util.Date

class SecureMasterTokenAdapterImpl(
    private val encryptedPreferencesAdapter: EncryptedPreferencesAdapter
) : MasterTokenAdapter {
    /**
     * A missing id reads as "-1".
     */
    override val masterTokenId: String get() =
        encryptedPreferencesAdapter.getString("master_token_id", "-1")

    override var masterTokenSecretSeed: String get() =
        encryptedPreferencesAdapter.getString("master_token_secret", "")

    set(value) {
        encryptedPreferencesAdapter.putString("master_token_secret", value)
    }

    /**
     * Never returns null: a missing key, or a date that was stored as null, reads back as Date(0),
     * the epoch.
     */
    override var lastVerificationDate: Date? get() =
        Date(encryptedPreferencesAdapter.getLong("master_token_verification_date", 0))

    set(value) {
        encryptedPreferencesAdapter.putLong("master_token_verification_date", value?.time ?: 0)
    }

    override fun clear() {
        encryptedPreferencesAdapter.clear()
    }

    override fun setData(authyData: AuthyDataProvider) {
        authyData.secretKey.also { secret ->
            masterTokenSecretSeed = secret
        }

        encryptedPreferencesAdapter.putString("master_token_id", authyData.id.toString())
        // setData resets the verification date to 0, so after it the date reads as Date(0).
        encryptedPreferencesAdapter.putLong("master_token_verification_date", 0)
    }
}
