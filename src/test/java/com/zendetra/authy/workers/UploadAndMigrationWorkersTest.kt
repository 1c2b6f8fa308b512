package com.zendetra.authy.workers

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.DefaultWorkerFactory
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zendetra.authy.apps.authenticator.add.view.AddAuthenticatorActivity
import com.zendetra.authy.presentation.backup_password.ui.BackupPasswordComposeActivity
import com.zendetra.authy.services.StandInTest
import com.zendetra.authy.services.registered
import com.zendetra.authy.start.RegisteredUser
import com.zendetra.authy.storage.migrations.EncryptedPreferencesAdapterImpl
import com.zendetra.domain.migration_tokens_secure_storage.SecurePreferencesAvailabilityLocalDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.util.UUID
import java.util.concurrent.Executors

// The upload and migration work: a backed-up account reaches the stand-in, the weak-encryption migration re-encrypts
// it with the iterations that remote config names (and the upload sends the new seed), and the secure-storage
// migration copies the master token into the encrypted preferences.
@RunWith(RobolectricTestRunner::class)
class UploadAndMigrationWorkersTest : StandInTest() {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** Run as WorkManager would (the network constraint never clears under Robolectric). */
    private fun run(worker: (WorkerParameters) -> ListenableWorker): ListenableWorker.Result {
        val done = SettableFuture.create<Void>().apply { set(null) }
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            Executors.newSingleThreadExecutor(), Dispatchers.Default, WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()),
            DefaultWorkerFactory, { _, _, _ -> done }, { _, _, _ -> done })
        return RegisteredUser.onMainLooper { runBlocking { (worker(params) as androidx.work.CoroutineWorker).doWork() } }
    }

    /** Remote config values as the Firebase server would serve them. */
    private fun remoteConfig(values: Map<String, Any>) = RegisteredUser.onMainLooper { Tasks.await(FirebaseRemoteConfig.getInstance().setDefaultsAsync(values)) }

    private fun seed(id: String) = Regex("\"encrypted_seed\":\"([^\"]*)").find(URL("http://127.0.0.1:${server.port()}/admin/users/$id/authenticator_tokens").readText())?.groupValues?.get(1)

    @Test
    fun uploadAndMigrationWorkers() {
        val id = registered(server, "5550501").authyId
        Robolectric.buildActivity(AddAuthenticatorActivity::class.java,
            AddAuthenticatorActivity.getIntent(app, "JBSWY3DPEHPK3PXP", "GitHub:me", "GitHub", 6, false)).setup().get().addApp("GitHub: me")
        val backup = Robolectric.buildActivity(BackupPasswordComposeActivity::class.java, BackupPasswordComposeActivity.getIntent(app)).setup().get()
        RegisteredUser.onMainLooper { runBlocking { backup.viewModel.saveBackupPassword("first-Password1").collect() } }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(ListenableWorker.Result.success(), run { AuthenticatorAppsUploaderWorker(app, it) })
        val first = seed(id)
        assertNotNull(first)

        // Accounts encrypted with fewer iterations than the config names are re-encrypted (1 migrated: ENCRYPT false).
        remoteConfig(mapOf("key_derivation_iterations_android" to 2000L))
        assertEquals(ListenableWorker.Result.success(Data.Builder().putBoolean("ENCRYPT", false).build()),
            run { WeakTokensMigrationWorker(app, it) })
        assertEquals(ListenableWorker.Result.success(), run { AuthenticatorAppsUploaderWorker(app, it) })
        assertNotEquals(first, seed(id))

        // Secure storage: with the preferences flag on and the security provider installed, the master token is copied
        // (the tokens' step, flag secure_storage_android, writes to SQLCipher, whose native library the JVM lacks).
        val masterToken = { EncryptedPreferencesAdapterImpl(app.getSharedPreferences("com.zendetra.storage.master_token", Context.MODE_PRIVATE),
            "com.zendetra.storage.master_token").getString("master_token_id") }
        assertNull(masterToken())
        SecurePreferencesAvailabilityLocalDataSource(app).setAvailable(true)
        remoteConfig(mapOf("key_derivation_iterations_android" to 2000L, "secure_storage_preferences_android" to true))
        assertEquals(ListenableWorker.Result.success(), run { SecureStorageMigrationWorker(app, it) })
        assertNotNull(masterToken())
    }
}
