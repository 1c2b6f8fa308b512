package com.zendetra.analytics

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.DelegatingWorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.gson.Gson
import com.zendetra.analytics.api.AuthyLogsService
import com.zendetra.analytics.di.ANALYTICS_SHARED_PREFERENCES
import com.zendetra.analytics.events.SecurityInstallationEvent
import com.zendetra.analytics.events.models.EventType
import com.zendetra.analytics.repository.AccessTokenProvider
import com.zendetra.analytics.repository.FirebaseAnalyticsController
import com.zendetra.analytics.repository.FirebaseEvent
import com.zendetra.analytics.repository.FirebaseEventRepository
import com.zendetra.analytics.repository.JwtLocalStorage
import com.zendetra.analytics.repository.NonAuthenticatedEventRepository
import com.zendetra.analytics.sender.ANALYTICS_SENDER_TAG
import com.zendetra.analytics.sender.AnalyticsSender
import com.zendetra.analytics.sender.AnalyticsSenderWorker
import com.zendetra.analytics.sender.AnalyticsSenderWorker_MembersInjector
import com.zendetra.analytics.sender.AnalyticsStorage
import com.zendetra.analytics.sender.EventObfuscatorImpl
import com.zendetra.analytics.sender.ExceptionLogger
import com.zendetra.analytics.sender.JwtProviderImpl
import com.zendetra.analytics.sender.SendAnalyticsWorkScheduler
import com.zendetra.authy.api.client.setupOkHttpClient
import com.zendetra.authy.api.requestInterceptors.RegistrationRequestInterceptor
import com.zendetra.authy.domain.deviceAttestation.AttestationError
import com.zendetra.authy.domain.deviceAttestation.DeviceAttestationManager
import com.zendetra.authy.models.analytics.authentication.ConcreteIntegrityTokenProvider
import com.zendetra.authy.util.DeviceHelper2
import com.zendetra.common.utils.NetworkConnectivityCheckerImpl
import com.zendetra.database.di.DatabaseModule
import com.zendetra.network.apiUrl
import com.zendetra.authy.services.startStandIn
import com.zendetra.authy.services.stopStandIn
import com.zendetra.stubserver.StubServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.Executors

// AnalyticsModule's graph built by hand on a bare Application, so that the events of the app's own
// start stay out of the counts. Play Integrity answers through DeviceAttestationManager.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsSenderTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = StubServer.start(0)
    private val direct = Executor { it.run() }
    private val dao = DatabaseModule.provideAuthyDatabase(context).analyticsEventDao()
    private val logged = mutableListOf<Throwable>()
    private val exceptionLogger = object : ExceptionLogger {
        override fun logException(throwable: Throwable) { logged += throwable }
    }
    private val jwtStorage = JwtLocalStorage(context.getSharedPreferences(ANALYTICS_SHARED_PREFERENCES, Context.MODE_PRIVATE))

    @Before
    fun setUp() {
        WorkManagerImpl.setDelegate(null)
        val background = Executors.newSingleThreadExecutor()
        WorkManager.initialize(context, Configuration.Builder().setExecutor(background).setTaskExecutor(background).build())
        val cm = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
    }

    @After
    fun tearDown() = stopStandIn(server)

    private fun sender(port: Int): AnalyticsSender {
        System.setProperty("zendetra.api.url", "http://127.0.0.1:$port/")
        val registration = Retrofit.Builder().baseUrl(apiUrl("https://api.zendetra.com"))
            .addConverterFactory(GsonConverterFactory.create())
            .client(setupOkHttpClient(context).addInterceptor(RegistrationRequestInterceptor(context)).build()).build()
        val attestation = object : DeviceAttestationManager {
            override suspend fun prepareIntegrityTokenProvider() = Unit
            override suspend fun requestIntegrityToken() = "play-integrity-token"
            override val errorChannel = emptyFlow<AttestationError>()
        }
        val jwtProvider = JwtProviderImpl(ConcreteIntegrityTokenProvider(attestation), registration.create(),
            registration.create(), jwtStorage, DeviceHelper2(context).getDeviceUuid())
        val logs = Retrofit.Builder().baseUrl(apiUrl("https://logs.backend.example"))
            .addConverterFactory(GsonConverterFactory.create()).build().create(AuthyLogsService::class.java)
        return AnalyticsSender(EventObfuscatorImpl(), jwtProvider, logs, dao, exceptionLogger,
            SendAnalyticsWorkScheduler(WorkManager.getInstance(context)), NetworkConnectivityCheckerImpl(context))
    }

    private fun repository(sender: AnalyticsSender, firebase: MutableList<String>) = NonAuthenticatedEventRepository(
        FirebaseEventRepository(object : FirebaseAnalyticsController {
            override fun sendEvent(event: FirebaseEvent) { firebase += event.event }
        }, exceptionLogger),
        object : AccessTokenProvider {
            override suspend fun isAvailable() = true
            override suspend fun canBeAvailable() = true
        },
        AnalyticsStorage(dao, Gson(), EventObfuscatorImpl(), AnalyticsLoggerImpl()), sender)

    private fun event() = SecurityInstallationEvent(EventType.SECURITY_INSTALLATION)

    private fun recordsAtStandIn(): Int {
        val body = OkHttpClient().newCall(Request.Builder().url("http://127.0.0.1:${server.port()}/admin/state").build())
            .execute().use { it.body!!.string() }
        return Regex("\"analytics_records\":(\\d+)").find(body)!!.groupValues[1].toInt()
    }

    private fun closedPort() = StubServer.start(0).let { val port = it.port(); it.stop(); port }

    private fun worker(sender: AnalyticsSender) = AnalyticsSenderWorker(context, WorkerParameters(UUID.randomUUID(),
        Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, direct, Dispatchers.Unconfined,
        WorkManagerTaskExecutor(direct), DelegatingWorkerFactory(),
        { _, _, _ -> error("unused") }, { _, _, _ -> error("unused") })).also {
        AnalyticsSenderWorker_MembersInjector.injectAnalyticsSender(it, sender)
        AnalyticsSenderWorker_MembersInjector.injectLocalDataSource(it, dao)
    }

    @Test
    fun storedEventIsSentWithEventsJwtAndRemoved() = runBlocking {
        val firebase = mutableListOf<String>()
        repository(sender(server.port()), firebase).sendEvent(event())
        assertEquals(listOf("security_installation"), firebase)
        assertEquals(1, recordsAtStandIn())
        assertNotNull(jwtStorage.getNonauthenticatedJwt())
        assertTrue(dao.getList(100).isEmpty())
    }

    @Test
    fun failedSendKeepsEventUnsentAndSchedulesWorker() = runBlocking {
        repository(sender(closedPort()), mutableListOf()).sendEvent(event())
        assertEquals(listOf(false), dao.getList(100).map { it.sending })
        assertTrue(logged.single() is AnalyticsEventSubmissionException)
        assertEquals(1, WorkManager.getInstance(context).getWorkInfosForUniqueWork(ANALYTICS_SENDER_TAG).get().size)
    }

    @Test
    fun workerSendsEveryQueuedBatchOrAsksForRetry() = runBlocking {
        val storage = AnalyticsStorage(dao, Gson(), EventObfuscatorImpl(), AnalyticsLoggerImpl())
        repeat(20) { storage.save(event(), false) }

        assertEquals(ListenableWorker.Result.retry(), worker(sender(closedPort())).doWork())
        assertEquals(20, dao.getUnsentCount())

        assertEquals(ListenableWorker.Result.success(), worker(sender(server.port())).doWork())
        assertEquals(20, recordsAtStandIn())
        assertTrue(dao.getList(100).isEmpty())
    }

    @Test
    fun secondScheduleEnqueuesNewSenderWork() {
        val scheduler = SendAnalyticsWorkScheduler(WorkManager.getInstance(context))
        val ids = { WorkManager.getInstance(context).getWorkInfosForUniqueWork(ANALYTICS_SENDER_TAG).get().map { it.id } }
        scheduler.schedule()
        val first = ids()
        scheduler.schedule()
        assertTrue(ids().any { it !in first })
    }

    // AnalyticsSender refreshes the JWT only on a 401 from the logs gateway; a JWT signed by another
    // server stands for one the server no longer takes.
    @Test
    fun rejectedStoredJwtIsRefreshedOnceAndEventSent() = runBlocking {
        val foreign = StubServer.start(0)
        repository(sender(foreign.port()), mutableListOf()).sendEvent(event())
        foreign.stop()
        val staleJwt = jwtStorage.getNonauthenticatedJwt()!!
        repository(sender(server.port()), mutableListOf()).sendEvent(event())
        assertEquals(1, recordsAtStandIn())
        assertNotEquals(staleJwt, jwtStorage.getNonauthenticatedJwt())
        assertTrue(dao.getList(100).isEmpty())
    }
}

