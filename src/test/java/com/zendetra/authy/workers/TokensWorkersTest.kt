package com.zendetra.authy.workers

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.DefaultWorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.zendetra.authy.apps.authy.repository.AuthyAppsRepositoryContract
import com.zendetra.authy.scan.entity.AuthyAppJWT
import com.zendetra.authy.services.StandInTest
import com.zendetra.authy.services.admin
import com.zendetra.authy.services.graph
import com.zendetra.authy.services.jsonValue
import com.zendetra.authy.services.registered
import com.zendetra.authy.start.RegisteredUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

// The background sync: an app enrolled on the stand-in reaches the device's tokens through the sync work.
@RunWith(RobolectricTestRunner::class)
class TokensWorkersTest : StandInTest() {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun syncWorkBringsTheEnrolledAppToTheDevice() {
        registered(server, "5550301")
        val jwt = server.admin("/admin/app_enroll_token", "name=Shop").jsonValue("jwt_token")
        val serialId = RegisteredUser.onMainLooper { runBlocking { graph<AuthyAppsRepositoryContract>().addApp(AuthyAppJWT(jwt)) } }.serialId
        val stored = { runBlocking { graph<AuthyAppsRepositoryContract>().getApp(serialId) }?.name }
        assertEquals(null, stored())

        // The app enqueues the sync; WorkManager's scheduler does not run it under Robolectric (no network
        // callbacks), so the enqueued worker is run here with the parameters WorkManager would give it.
        AppsWorker(WorkManager.getInstance(app)).syncTokensWork()
        val work = WorkManager.getInstance(app).getWorkInfosByTag(AppsWorker.SYNC_TOKENS_TAG).get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        val done = SettableFuture.create<Void>().apply { set(null) }
        val params = WorkerParameters(work.id, Data.EMPTY, work.tags, WorkerParameters.RuntimeExtras(), 0, 0,
            Executors.newSingleThreadExecutor(), Dispatchers.Default, WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()),
            DefaultWorkerFactory, { _, _, _ -> done }, { _, _, _ -> done })
        val result = RegisteredUser.onMainLooper { runBlocking { TokensSyncWorker(app, params).doWork() } }
        assertEquals(ListenableWorker.Result.success(), result)
        assertEquals("Shop", stored())
    }
}
