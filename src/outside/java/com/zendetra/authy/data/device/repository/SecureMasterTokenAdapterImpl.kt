package com.zendetra.authy.data.device.repository

import com.zendetra.authy.models.AuthyDataProvider
import com.zendetra.authy.storage.migrations.EncryptedPreferencesAdapter
import java.util.Date

/**
 * Missing keys fall back to defaults instead of null.
 */
internal class SecureMasterTokenAdapterImpl(
    private val encryptedPreferencesAdapter: EncryptedPreferencesAdapter
) : MasterTokenAdapter {
    /**
     * "-1" is returned when no id has been stored.
     */
    override fun getMasterTokenId(): String =
        encryptedPreferencesAdapter.getString("master_token_id", "-1")

    override fun getMasterTokenSecretSeed(): String =
        encryptedPreferencesAdapter.getString("master_token_secret", "")

    override fun setMasterTokenSecretSeed(value: String) {
        encryptedPreferencesAdapter.putString("master_token_secret", value)
    }

    /**
     * Never null: a missing or reset date reads back as Date(0), the epoch.
     */
    override fun getLastVerificationDate(): Date =
        Date(encryptedPreferencesAdapter.getLong("master_token_verification_date", 0))

    override fun setLastVerificationDate(value: Date?) {
        // Null is stored as 0, so it reads back as Date(0), not null.
        encryptedPreferencesAdapter.putLong("master_token_verification_date", value?.time ?: 0)
    }

    override fun clear() {
        encryptedPreferencesAdapter.clear()
    }

    override fun setData(authyData: AuthyDataProvider) {
        authyData.secretKey.also { secret ->
            setMasterTokenSecretSeed(secret)
        }

        encryptedPreferencesAdapter.putString("master_token_id", authyData.id.toString())
        // New data resets the verification date to 0.
        encryptedPreferencesAdapter.putLong("master_token_verification_date", 0)
    }
}
