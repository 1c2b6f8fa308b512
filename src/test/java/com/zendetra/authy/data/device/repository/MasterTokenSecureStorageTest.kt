package com.zendetra.authy.data.device.repository

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.zendetra.authy.models.MasterApp
import com.zendetra.authy.services.StandInTest
import com.zendetra.authy.services.graph
import com.zendetra.authy.services.registered
import com.zendetra.authy.start.RegisteredUser
import com.zendetra.authy.storage.migrations.MasterTokenMigrationHandler
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase
import com.zendetra.domain.migration_tokens_secure_storage.SecurePreferencesAvailabilityLocalDataSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The master token that registration stored, moved by the app's migration into the encrypted
// preferences and read back through the coordinator that the app's clients use.
@RunWith(RobolectricTestRunner::class)
class MasterTokenSecureStorageTest : StandInTest() {
    @Test
    fun registeredMasterTokenMigratesToSecureStorageAndReadsBack() {
        registered(server, "5550411")
        graph<FeatureFlagUsecase>() // the app's Remote Config manager sets its defaults first
        // The served flag (Remote Config) and the security provider that SecurityInstaller installs on a device.
        RegisteredUser.onMainLooper { Tasks.await(Firebase.remoteConfig.setDefaultsAsync(mapOf("secure_storage_preferences_android" to true))) }
        graph<SecurePreferencesAvailabilityLocalDataSource>().setAvailable(true)
        val master = MasterApp.getInstance()

        runBlocking { graph<MasterTokenMigrationHandler>().performMigration() }
        val secure = graph<SecureMasterTokenAdapterImpl>()
        assertEquals(master.uniqueId.toString(), secure.masterTokenId)
        assertEquals(master.secretKey, secure.masterTokenSecretSeed)
        val onDisk = ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences("com.zendetra.storage.master_token", Context.MODE_PRIVATE).all.values.joinToString()
        assertFalse(onDisk.contains(master.secretKey))

        val coordinator = graph<MasterTokenStorageCoordinator>()
        assertEquals(master.secretKey, coordinator.masterTokenSecretSeed)
        coordinator.clear()
        assertEquals("", secure.masterTokenSecretSeed)
    }
}
