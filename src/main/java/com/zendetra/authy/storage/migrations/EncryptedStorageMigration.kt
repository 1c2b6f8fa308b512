/*
 * Moves every non-empty value in encrypted storage from a secret key held by a BASIC-type
 * SecretKeyManager to one held by a KEYSTORE-type manager, and sends start, success and failure
 * events to analytics. isMigrationAvailable uses the stored base API level to decide whether the
 * move applies, and performMigration runs it only while a basic key is still stored. Each value is
 * read with the old key and rewritten under the same name with the new key. If a TwilioException
 * interrupts this, restoreBasicValues writes the values already moved back with the basic key.
 */
package com.zendetra.authy.storage.migrations

import android.os.Build
import android.text.TextUtils
import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.events.EncryptedStorageEvent
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.models.EventType
import com.zendetra.authy.Authy
import com.zendetra.authy.storage.BaseApiLevelStorage
import com.zendetra.authy.util.Log
import com.zendetra.commonandroid.external.TwilioException
import com.zendetra.commonandroid.internal.crypto.storage.EncryptedStorage
import com.zendetra.commonandroid.internal.crypto.storage.KeyPairManager
import com.zendetra.commonandroid.internal.crypto.storage.SecretKeyManager
import dagger.Lazy

class EncryptedStorageMigration(
        private val baseApiLevelStorage: BaseApiLevelStorage,
        private val encryptedStorage: EncryptedStorage,
        private val keyPairManager: KeyPairManager,
        private val analyticsController: Lazy<AnalyticsController>) {

    fun isMigrationAvailable(): Boolean {
        val baseApiLevel = baseApiLevelStorage.getBaseApiLevel()
        // True only when the recorded base API level is below both the running SDK and M (23).
        // Base 21 on SDK 26 gives true, base 23 on SDK 26 gives false, and base 21 on SDK 21 gives
        // false.
        return baseApiLevel < Build.VERSION.SDK_INT && baseApiLevel < Build.VERSION_CODES.M
    }

    fun performMigration() {
        val keyStoreSecretKeyManager = SecretKeyManager.Builder().setStorageType(SecretKeyManager.StorageType.KEYSTORE)
                .build(Authy.getAppContext(), keyPairManager)
        // The basic key is cleared only after every value is rewritten, so while it is stored the
        // migration is still due, even if a keystore key was already created.
        val secretKeyManager = SecretKeyManager.Builder().setStorageType(SecretKeyManager.StorageType.BASIC)
                .build(Authy.getAppContext(), keyPairManager)
        if (secretKeyManager.isSecretKeyStored()) {
            val keys: Set<String> = encryptedStorage.keySet()
            // Records each value written under the new key, so a failure part way through can
            // write exactly those values back with the old key.
            val migrated = mutableMapOf<String, String>()
            try {
                sendOsMigrationStartedEvent()
                val oldSecretKey = secretKeyManager.getSecretKey()
                val newSecretKey = keyStoreSecretKeyManager.getSecretKey()
                keys.forEach {
                    val value = encryptedStorage.getString(oldSecretKey, it)
                    // Null or empty values are neither rewritten nor recorded, so they stay as
                    // they were.
                    if (!TextUtils.isEmpty(value)) {
                        migrated[it] = value!!
                        encryptedStorage.putString(newSecretKey, it, value)
                    }
                }
                // Reached only when every read and write above returned without throwing.
                secretKeyManager.clearSecretKey()
                sendOsMigrationSucceededEvent()
            } catch (exception: TwilioException) {
                sendOsMigrationFailedEvent(exception)
                Log.d("Unable to migrate encrypted storage")
                // Restores only the entries recorded before the failure: if two of five keys were
                // moved, just those two are rewritten.
                restoreBasicValues(secretKeyManager, migrated)
            }
        }
    }

    private fun restoreBasicValues(basicManager: SecretKeyManager, migrated: Map<String, String>) {
        try {
            val oldSecretKey = basicManager.getSecretKey()
            migrated.forEach { (key, value) -> encryptedStorage.putString(oldSecretKey, key, value) }
        } catch (exception: TwilioException) {
            // A failure here is only logged and does not reach the caller of performMigration.
            Log.d("Unable to restore encrypted storage")
        }
    }

    private fun sendOsMigrationStartedEvent() {
        val event: EncryptedStorageEvent = EventFactory.createEvent(EventType.ENCRYPTED_STORAGE_OS_MIGRATION_STARTED) as EncryptedStorageEvent
        analyticsController.get().sendEncryptedStorageEvent(event)
    }

    private fun sendOsMigrationSucceededEvent() {
        val event: EncryptedStorageEvent = EventFactory.createEvent(EventType.ENCRYPTED_STORAGE_OS_MIGRATION_SUCCEEDED) as EncryptedStorageEvent
        analyticsController.get().sendEncryptedStorageEvent(event)
    }

    private fun sendOsMigrationFailedEvent(exception: TwilioException) {
        val event: EncryptedStorageEvent = EventFactory.createEvent(EventType.ENCRYPTED_STORAGE_OS_MIGRATION_FAILED) as EncryptedStorageEvent
        val tw = android.util.Log.getStackTraceString(exception)
        // The full stack trace of the failure is attached as text to the failure event.
        event.stackTrace = tw
        analyticsController.get().sendEncryptedStorageEvent(event)
    }
}
