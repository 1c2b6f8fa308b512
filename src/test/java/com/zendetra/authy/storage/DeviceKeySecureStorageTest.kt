/*
 * Checks how the master device id and secret move between plain version 1 storage and encrypted
 * storage once the install is marked version 2. FakeAndroidKeyStore plays the key store: tests add
 * it as a JCA provider, or remove it, to act as a device with or without one. removeKeyStore takes
 * it out after each test. device() reads the pair through a new provider from the factory, so each
 * read goes through the provider's choice of storage.
 */
package com.zendetra.authy.storage

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.zendetra.authy.models.AuthyData
import com.zendetra.authy.models.AuthyDataProvider
import com.zendetra.authy.models.AuthyDataProvider.AuthyDataProviderEntryPoint
import com.zendetra.authy.models.AuthyDataProvider.MASTER_NAME
import com.zendetra.authy.services.StandInTest
import com.zendetra.commonandroid.internal.crypto.storage.FakeAndroidKeyStore
import com.zendetra.commonandroid.internal.crypto.storage.SecretKeyManager
import dagger.hilt.android.EntryPointAccessors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.security.Security

// The device's id and secret ("AuthyAppData") of an install marked version 2, kept by AuthyData2 in encrypted
// storage under the key-store key, through the app's own AuthyDataProvider.Factory and entry point.
@RunWith(RobolectricTestRunner::class)
class DeviceKeySecureStorageTest : StandInTest() {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Gives the tests the app's version, base API level, key pair, secret key and encrypted
     * storage objects.
     */
    private val app = EntryPointAccessors.fromApplication(context, AuthyDataProviderEntryPoint::class.java)
    private val keyStore = FakeAndroidKeyStore()

    @After fun removeKeyStore() = Security.removeProvider(keyStore.name)

    private fun device() = AuthyDataProvider.Factory().create(MASTER_NAME).let { it.id to it.secretKey }

    @Test
    fun deviceKeyMovesIntoEncryptedStorageAndReadsBack() {
        Security.removeProvider(keyStore.name) // the host's key store: none at first
        AuthyDataProvider.Factory().create(MASTER_NAME, 42, "device-secret") // written as version 1
        app.authyDataVersionStorage().setAuthyDataStorageVersion(MASTER_NAME, 2) // as an earlier version marked it,
        app.baseApiLevelStorage().storeBaseApiLevel() // with the base API level (35: no OS migration)

        // No key store: the version 1 values are kept and served.
        assertEquals(42 to "device-secret", device())
        // With no key store, the plain version 1 AuthyData still holds valid values.
        assertTrue(AuthyData(MASTER_NAME).isValid)

        Security.addProvider(keyStore)
        assertEquals(42 to "device-secret", device())
        // Once the key store exists, a read still returns the pair but leaves the plain record
        // invalid.
        assertFalse(AuthyData(MASTER_NAME).isValid)
        val onDisk = context.getSharedPreferences("com.zendetra.authy.secret_key", Context.MODE_PRIVATE).all
        assertEquals(setOf("AuthyAppDataId", "AuthyAppDataSecret"), onDisk.keys)
        // The preferences hold only the two encrypted entries, and the secret does not appear
        // there as plain text; the next read still returns the pair.
        assertFalse(onDisk.values.joinToString().contains("device-secret"))
        assertEquals(42 to "device-secret", device())
    }

    @Test
    fun valuesUnderTheBasicKeyOfAnOlderOsAreReadAfterMovingToTheKeyStoreKey() {
        // Records base API level 21, so the values below are written under a BASIC secret key, as
        // on an older OS.
        context.getSharedPreferences(ConcreteBaseApiLevelStorage.BASE_API_LEVEL_PREFS, Context.MODE_PRIVATE).edit()
            .putInt(ConcreteBaseApiLevelStorage.BASE_API_LEVEL_KEY, 21).commit()
        val basic = SecretKeyManager.Builder().setStorageType(SecretKeyManager.StorageType.BASIC).build(context, app.keyPairManager())
        app.encryptedStorage().putString(basic.getSecretKey(), "AuthyAppDataId", "7")
        app.encryptedStorage().putString(basic.getSecretKey(), "AuthyAppDataSecret", "old-os-secret")
        app.authyDataVersionStorage().setAuthyDataStorageVersion(MASTER_NAME, 2)

        assertEquals(7 to "old-os-secret", device())
        // After the read, only the key-store secret key remains stored; the basic one is gone.
        assertFalse(basic.isSecretKeyStored())
        assertTrue(app.secretKeyManager().isSecretKeyStored())
    }

    @Test
    fun clearedDeviceSecretIsNotLoadedAgain() {
        app.authyDataVersionStorage().setAuthyDataStorageVersion(MASTER_NAME, 2)
        // Clearing the secret of a version 2 record leaves a later provider for the same name
        // invalid, without the secret being loaded again.
        AuthyDataProvider.Factory().create(MASTER_NAME, 42, "device-secret").clearSecretKey()
        assertFalse(AuthyDataProvider.Factory().create(MASTER_NAME).isValid)
    }

    @Test
    fun idWithoutSecretInEncryptedStorageFallsBackToVersion1() {
        Security.removeProvider(keyStore.name)
        AuthyDataProvider.Factory().create(MASTER_NAME, 42, "device-secret") // written as version 1
        app.authyDataVersionStorage().setAuthyDataStorageVersion(MASTER_NAME, 2)
        app.baseApiLevelStorage().storeBaseApiLevel()
        Security.addProvider(keyStore)
        app.encryptedStorage().putString(app.secretKeyManager().getSecretKey(), "AuthyAppDataId", "42") // no secret entry

        // Encrypted storage holds only the id, so both values come from the version 1 record.
        assertEquals(42 to "device-secret", device())
    }
}
