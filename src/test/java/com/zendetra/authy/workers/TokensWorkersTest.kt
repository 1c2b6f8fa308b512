package com.zendetra.authy.workers

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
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
import com.zendetra.authy.apps.entity.ExistingAuthyApp
import com.zendetra.authy.models.tasks.FileDownloaderTask
import com.zendetra.authy.presentation.token.Screen
import com.zendetra.authy.presentation.token.ui.NewTokensActivity
import com.zendetra.authy.scan.entity.AuthyAppJWT
import com.zendetra.authy.services.StandInTest
import com.zendetra.authy.services.admin
import com.zendetra.authy.services.graph
import com.zendetra.authy.services.jsonValue
import com.zendetra.authy.services.registered
import com.zendetra.authy.start.RegisteredUser
import com.zendetra.authy.util.AuthyAssetsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO

// The background sync: an app enrolled on the stand-in reaches the device's tokens through the sync work.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the account list is drawn to see the app's images
@Config(qualifiers = "w411dp-h914dp") // a phone's screen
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

        // The sync also downloads the app's images from the stand-in into the app's assets group, on the
        // download executor (with no error there); the account list then shows them instead of the bundled default.
        val downloaded = CountDownLatch(1)
        FileDownloaderTask.FILE_DOWNLOADER_EXECUTOR.execute { downloaded.countDown() }
        assertTrue(downloaded.await(10, TimeUnit.SECONDS))
        val group = runBlocking { graph<AuthyAppsRepositoryContract>().getApp(serialId) as ExistingAuthyApp }.token.assetGroup
        val files = listOf("logo", "menu_item", "menu_item_v2").map { File(app.getDir("assets", 0), "$group/$it.png") }
        val res = AuthyAssetsManager.getScreenRes(app)
        for (f in files) assertArrayEquals(f.name, URL("http://127.0.0.1:${server.port()}/files/$group/${f.nameWithoutExtension}_url/$res").readBytes(), f.readBytes())
        val screen = Screen(NewTokensActivity::class.java)
        val root = screen.controller.get().window.decorView
        fun shown() = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
            .let { b -> IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) } }
        screen.waitFor("the app's logo and tile image") { "Shop" in it && shown().let { p -> listOf(files[0], files[2]).all { f -> ImageIO.read(f).getRGB(0, 0) in p } } }
    }
}
