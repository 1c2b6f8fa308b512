/*
 * Turns a scanned or typed code into a result reported to the optional output listener. loadUri
 * parses the text, then on the main dispatcher routes it to one of two paths: the otpauth path
 * maps it to a payload, and the Authy app JWT path adds the app through the repository, sends
 * analytics events, syncs if the added app allows it, then looks the app up and reports it as
 * newly added or already present. Both paths catch failures and report them through
 * onErrorLoadingUri instead of throwing. Results are dropped unless output is set before a load
 * starts.
 */
package com.zendetra.authy.scan.interactor

import android.net.Uri

import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.events.AccountEvent
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.models.EventType
import com.zendetra.authy.apps.authy.repository.AuthyAppsRepositoryContract
import com.zendetra.authy.apps.entity.AddedAuthyApp
import com.zendetra.authy.apps.entity.ExistingAuthyApp
import com.zendetra.authy.domain.token.use_case.MarkAuthyTokenAsNewUseCase
import com.zendetra.authy.scan.ScanContracts
import com.zendetra.authy.scan.entity.AuthyAppJWT
import com.zendetra.authy.scan.entity.mapper.AuthyAppJWTMapper
import com.zendetra.authy.scan.entity.mapper.OtpAuthPayloadMapper
import com.zendetra.authy.scan.errors.AddAppError
import com.zendetra.authy.scan.errors.AppNotFoundError
import com.zendetra.authy.scan.errors.FormatNotSupportedError
import com.zendetra.authy.scan.errors.SyncAppsError
import com.zendetra.authy.storage.AnalyticsInfoStorage
import com.zendetra.authy.util.TimeUnit
import com.zendetra.common.utils.launch

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.CoroutineDispatcher

class ScanInteractor @Inject constructor(
    private val authyAppsRepository: AuthyAppsRepositoryContract,
    private val otpAuthPayloadMapper: OtpAuthPayloadMapper,
    private val authyAppJWTMapper: AuthyAppJWTMapper,
    private val analyticsInfoStorage: AnalyticsInfoStorage,
    private val analyticsController: AnalyticsController,
    private val markAuthyTokenAsNewUseCase: MarkAuthyTokenAsNewUseCase,
    @Named("main") private val mainDispatcher: CoroutineDispatcher
) : ScanContracts.Interactor {

    /**
     * While null, every report is skipped because each call on it is a safe call.
     */
    override var output: ScanContracts.Interactor.Output? = null

    override fun loadUri(code: String) {
        // An unparsable code is reported as an unsupported format below
        val uri: Uri? = try {
            Uri.parse(code)
        } catch (ignored: Exception) {
            null
        }

        // The otpauth check runs first, so a uri accepted by both mappers takes the otpauth path;
        // a null or unrecognised uri falls to FormatNotSupportedError, whose scheme may itself be
        // null.
        mainDispatcher.launch {
            if (uri != null && otpAuthPayloadMapper.isOtpAuthUri(uri)) {
                loadOtpAuthUri(uri)
            } else if (uri != null && authyAppJWTMapper.isAuthyAppJWTUri(uri)) {
                loadAuthyAppJWT(uri)
            } else {
                output?.onErrorLoadingUri(FormatNotSupportedError(uri?.scheme))
            }
        }
    }

    /**
     * Unlike loadUri, this maps and reports directly on the caller's thread.
     */
    override fun loadSecretKey(secretKey: String) {
        try {
            val otpAuthPayload = otpAuthPayloadMapper.fromSecretSeed(secretKey)
            output?.onOtpAuthPayloadLoaded(otpAuthPayload)
        } catch (e: Exception) {
            output?.onErrorLoadingUri(e)
        }
    }

    private suspend fun loadAuthyAppJWT(uri: Uri) {
        try {
            val jwt = authyAppJWTMapper.fromUri(uri)
            // A repository failure arrives here as AddAppError, which the catch below reports, so
            // no analytics events are sent for it.
            val addedApp: AddedAuthyApp = addApp(jwt)
            sendAddAuthyAccountEvent()
            sendFirstAuthyAccountEvent()

            // With sync off, the sync and lookup are skipped, but both analytics events have
            // already gone out.
            if (!addedApp.sync) {
                output?.onSyncDisabledAuthyAppAdded()
                return
            }

            // A sync failure surfaces as SyncAppsError, which skips the lookup and every later
            // report except the error.
            syncApps()

            // The app is looked up by serialId only after syncing; if it is still absent,
            // AppNotFoundError is reported.
            val app = authyAppsRepository.getApp(addedApp.serialId) ?: run {
                output?.onErrorLoadingUri(AppNotFoundError)
                return
            }

            if (!addedApp.newRegistration) {
                output?.onAppAlreadyAdded(app.uniqueId, app.name)
                return
            }

            // Only ExistingAuthyApp instances are marked as new tokens; other app types are
            // reported as added without marking.
            if (app is ExistingAuthyApp) {
                markAuthyTokenAsNewUseCase(app.uniqueId, true)
            }

            output?.onAddedApp(app.uniqueId, app.name)
        } catch (e: Exception) {
            output?.onErrorLoadingUri(e)
        }
    }

    private suspend fun addApp(authyAppJWT: AuthyAppJWT) = try {
        authyAppsRepository.addApp(authyAppJWT)
    } catch (e: Exception) {
        throw AddAppError(e)
    }

    private suspend fun syncApps() {
        try {
            authyAppsRepository.syncApps()
        } catch (e: Exception) {
            throw SyncAppsError
        }
    }

    private fun sendAddAuthyAccountEvent() {
        val accountEvent = EventFactory.createEvent(EventType.ACCOUNT_ADD) as AccountEvent
        accountEvent.setLogoType("authy")
        accountEvent.setAccountType("authy")
        analyticsController.sendAccountEvent(accountEvent)
    }

    /**
     * The stored flag is set before the event is built, so this sends at most once even if a later
     * step throws. Example: first open at 0 ms and now at 180000 ms gives 3 minutes.
     */
    private fun sendFirstAuthyAccountEvent() {
        if (analyticsInfoStorage.hasAuthyToken()) {
            return
        }
        analyticsInfoStorage.setHasAuthyToken(true)
        val appFirstOpenTime = analyticsInfoStorage.appFirstOpenTime
        val currentTime = System.currentTimeMillis()
        val minutesTokenWasAdded = TimeUnit.MILLISECONDS.toMinutes(currentTime - appFirstOpenTime)
        val accountEvent = EventFactory.createEvent(EventType.FIRST_ACCOUNT_ADDED) as AccountEvent
        accountEvent.setFirstAuthyAccountAddTimeInMinutes(minutesTokenWasAdded)
        accountEvent.setLogoType("authy")
        accountEvent.setAccountType("authy")
        analyticsController.sendAccountEvent(accountEvent)
    }

    /**
     * Not a suspend function, but loadUri calls it inside the coroutine on the main dispatcher.
     */
    private fun loadOtpAuthUri(uri: Uri) {
        try {
            val otpAuthPayload = otpAuthPayloadMapper.fromUri(uri)
            output?.onOtpAuthPayloadLoaded(otpAuthPayload)
        } catch (e: Exception) {
            output?.onErrorLoadingUri(e)
        }
    }
}
