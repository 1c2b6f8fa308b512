/*
 * Backs the token screen by turning use-case flows into LiveData for the email validation
 * reminder, in-app updates, and the backup and change-password reminder dialogs, and by sending an
 * analytics event for each user step. Reads are cold flows converted with asLiveData, gated by
 * feature flags and caught so that a failure becomes a "do not show" value. Writes such as marking
 * a reminder shown or deleting data are launched in viewModelScope and drained with an empty
 * collect(), so they are cancelled when the view model is cleared. Device invalidation deletes
 * session info first and tokens second.
 */
package com.zendetra.authy.presentation.token

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.zendetra.authy.OpenAnnotation
import com.zendetra.authy.app_update.AppUpdateUseCase
import com.zendetra.authy.domain.backup_password.usecase.ChangeBackupPasswordReminderUseCase
import com.zendetra.authy.domain.backup_password.usecase.EnableBackupReminderUseCase
import com.zendetra.authy.domain.device_invalidation.DeviceInvalidationUseCase
import com.zendetra.authy.domain.tokens.DeleteTokensUseCase
import com.zendetra.authy.domain.tokens.TokensCountUseCase
import com.zendetra.authy.models.BackupManager
import com.zendetra.authy.models.analytics.AnalyticsController
import com.zendetra.authy.models.analytics.events.BackupEvent
import com.zendetra.authy.models.analytics.events.DeviceInvalidationEvent
import com.zendetra.authy.models.analytics.events.EmailValidationEvent
import com.zendetra.authy.models.analytics.events.EventFactory
import com.zendetra.authy.models.analytics.events.EventType
import com.zendetra.authy.models.analytics.events.InAppUpdateEvent
import com.zendetra.authy.models.data.device_invalidation.DeviceInvalidationCause
import com.zendetra.authy.models.tokens.TokensCollection
import com.zendetra.authy.presentation.token.ui.BackupPitch
import com.zendetra.authy.util.Log
import com.zendetra.common.feature_flag.InAppNotice
import com.zendetra.common.feature_flag.entity.Config
import com.zendetra.common.feature_flag.entity.ExperimentFlag
import com.zendetra.common.feature_flag.entity.FeatureFlag
import com.zendetra.common.feature_flag.repository.RemoteConfigRepository
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase
import com.google.android.play.core.ktx.AppUpdateResult
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * All dependencies arrive through constructor injection and the class keeps no mutable fields, so
 * every answer is computed from use cases, flags or the token collection at the moment it is
 * requested.
 */
@OpenAnnotation
class TokensViewModel @Inject constructor(
    private val deviceInvalidationUseCase: DeviceInvalidationUseCase,
    private val deleteTokensUseCase: DeleteTokensUseCase,
    private val tokensCountUseCase: TokensCountUseCase,
    private val emailValidationReminderUseCase: EmailValidationReminderUseCase,
    private val featureFlagUseCase: FeatureFlagUsecase,
    private val analyticsController: AnalyticsController,
    private val appUpdateUseCase: AppUpdateUseCase,
    private val backupManager: BackupManager,
    private val tokensCollection: TokensCollection,
    private val enableBackupReminderUseCase: EnableBackupReminderUseCase,
    private val configRepository: RemoteConfigRepository,
    private val changeBackupPasswordReminderUseCase: ChangeBackupPasswordReminderUseCase,
) : ViewModel() {

    /**
     * A getter, so each read builds a new flow and a new LiveData; observers should keep the
     * instance they get rather than re-reading the property.
     */
    val reminderToBeShown: LiveData<EmailValidationReminderState>
        get() = if (featureFlagUseCase.isFeatureEnabled(ExperimentFlag.SKIP_EMAIL_VALIDATION)) {
            // The reminder use case is consulted only while SKIP_EMAIL_VALIDATION is enabled, and
            // an upstream error is replaced by ShouldNotShow instead of reaching the observer.
            emailValidationReminderUseCase.isReminderToBeShown()
                .catch { emit(EmailValidationReminderState.ShouldNotShow) }
                .asLiveData()
        } else {
            flowOf(EmailValidationReminderState.ShouldNotShow).asLiveData()
        }

    /**
     * Delegates to the reminder use case, whose count is later read by sendEmailReminderEvent as
     * emailReminderShownCount.
     */
    fun onDialogShown() {
        emailValidationReminderUseCase.onDialogShown()
    }

    /**
     * Also a getter, so each access wraps a fresh update-result flow.
     */
    val updateResult: LiveData<AppUpdateResult>
        get() = appUpdateUseCase.getUpdateResult().asLiveData()

    /**
     * Emits true only for UpdateType.FORCE; any other update type maps to false.
     */
    val isImmediateUpdateAvailable: LiveData<Boolean>
        get() = appUpdateUseCase.getUpdateType()
            .map { it == AppUpdateUseCase.UpdateType.FORCE }
            .asLiveData()

    fun completeFlexibleUpdate() {
        viewModelScope.launch {
            // The empty collect() runs the flow to completion; without it the cold flow would do
            // nothing.
            appUpdateUseCase.completeFlexibleUpdate().collect()
        }
    }

    fun trackEmailReminderShown(countryCode: String) {
        sendEmailReminderEvent(EventType.EMAIL_VALIDATION_REMINDER_SHOWN, countryCode)
    }

    fun trackEmailReminderAccepted(countryCode: String) {
        sendEmailReminderEvent(EventType.EMAIL_VALIDATION_REMINDER_ACCEPTED, countryCode)
    }

    fun trackEmailReminderSkipped(countryCode: String) {
        sendEmailReminderEvent(EventType.EMAIL_VALIDATION_REMINDER_SKIPPED, countryCode)
    }

    /**
     * The when is an expression with no else, so the compiler requires it to cover every cause:
     * ACCOUNT_DELETED and RISKY_DEVICE wipe all tokens, while DEVICE_REMOVED and
     * PHONE_NUMBER_CHANGED delete only backed-up ones.
     */
    fun deleteUserData(deviceInvalidationCause: DeviceInvalidationCause) {
        val deleteTokens = when (deviceInvalidationCause) {
            DeviceInvalidationCause.ACCOUNT_DELETED, DeviceInvalidationCause.RISKY_DEVICE -> deleteTokensUseCase.deleteAll()
            DeviceInvalidationCause.DEVICE_REMOVED, DeviceInvalidationCause.PHONE_NUMBER_CHANGED -> deleteTokensUseCase.deleteBackedUp()
        }

        // Sequential collection means token deletion starts only after session deletion completes;
        // if session deletion throws, the token flow is never collected.
        viewModelScope.launch {
            deviceInvalidationUseCase.deleteSessionInfo().collect()
            deleteTokens.collect()
        }
    }

    /**
     * The cast requires the factory to return an EmailValidationEvent for these event types,
     * otherwise a ClassCastException is thrown; newUser is always set to true here.
     */
    private fun sendEmailReminderEvent(eventType: EventType, countryCode: String) {
        val event = EventFactory.createEvent(eventType) as EmailValidationEvent
        event.newUser = true
        event.countryCode = countryCode
        event.emailReminderShownCount = emailValidationReminderUseCase.reminderShownCount()
        analyticsController.sendEmailValidationEvent(event)
    }

    fun trackDeviceInvalidationEvent(invalidationCause: DeviceInvalidationCause) {
        viewModelScope.launch {
            // Only the first emitted count is taken, so the event reflects a single snapshot taken
            // when the coroutine runs.
            val unuploadedAuthenticatorTokensCount = tokensCountUseCase.unuploadedAuthenticatorTokensCount()
                .first()
            val event = EventFactory.createEvent(EventType.DEVICE_INVALIDATED) as DeviceInvalidationEvent
            // The enum name is lowercased, e.g. RISKY_DEVICE is sent as "risky_device".
            event.invalidationCause = invalidationCause.name.lowercase()
            event.unuploadedAuthenticatorTokensCount = unuploadedAuthenticatorTokensCount
            analyticsController.sendDeviceInvalidationEvent(event)
        }
    }

    /**
     * In-app update events carry nothing but their type.
     */
    private fun sendInAppUpdatesEvent(eventType: EventType) {
        val event = EventFactory.createEvent(eventType) as InAppUpdateEvent
        analyticsController.sendInAppUpdateEvent(event)
    }

    fun trackInAppImmediateFlowStarted() {
        sendInAppUpdatesEvent(EventType.IN_APP_UPDATE_IMMEDIATE_FLOW_STARTED)
    }

    fun trackInAppFlexibleFlowDownloadCompleted() {
        sendInAppUpdatesEvent(EventType.IN_APP_UPDATE_FLEXIBLE_FLOW_DOWNLOAD_COMPLETED)
    }

    fun trackInAppFlexibleFlowInstallationApproved() {
        sendInAppUpdatesEvent(EventType.IN_APP_UPDATE_FLEXIBLE_FLOW_INSTALLATION_APPROVED)
    }

    fun trackInAppFlexibleFlowInstallationDenied() {
        sendInAppUpdatesEvent(EventType.IN_APP_UPDATE_FLEXIBLE_FLOW_INSTALLATION_DENIED)
    }

    fun trackInAppFallbackDialogInteraction() {
        sendInAppUpdatesEvent(EventType.IN_APP_UPDATE_FALLBACK_DIALOG_INTERACTION)
    }

    fun trackInAppImmediateFlowCancelled() {
        sendInAppUpdatesEvent(EventType.IN_APP_UPDATE_IMMEDIATE_FLOW_CANCELLED)
    }

    fun trackImmediateFlowFailed() {
        sendInAppUpdatesEvent(EventType.IN_APP_UPDATE_IMMEDIATE_FLOW_FAILED)
    }

    /**
     * Counts authenticator tokens already in the collection. With the flag on and no backup
     * password, a count of 1 gives the dialog and 3 gives the snackbar; 0, 2, 4 and higher give
     * None, so each pitch appears only at that exact count.
     */
    fun shouldAskBackupOnTokenAddition(): BackupPitch {
        if (featureFlagUseCase.isFeatureEnabled(FeatureFlag.BACKUP_PASSWORD_FLOW_ANDROID) && !backupManager.isPasswordSet()) {
            val count = tokensCollection.getAuthenticatorTokens()
                .size
            return when (count) {
                1 -> BackupPitch.ShowBackupDialog
                3 -> BackupPitch.ShowBackupSnackbar
                else -> BackupPitch.None
            }
        }
        return BackupPitch.None
    }

    /**
     * Reads the IN_APP_NOTICE remote config entry deserialized into an InAppNotice.
     */
    fun getInAppNoticeConfig(): InAppNotice {
        return configRepository.getValue(Config.IN_APP_NOTICE, InAppNotice::class.java)
    }

    /**
     * Flag off yields a constant false; otherwise the use case decides and any error becomes
     * false.
     */
    fun shouldShowBackupReminderDialog(): LiveData<Boolean> =
        if (!featureFlagUseCase.isFeatureEnabled(FeatureFlag.BACKUP_PASSWORD_FLOW_ANDROID)) {
            flowOf(false).asLiveData()
        } else {
            enableBackupReminderUseCase.shouldShowReminder()
                .catch { emit(false) }
                .asLiveData()
        }

    fun sendEnableBackupDialogAcceptedEvent() {
        sendEnableBackupDialogEvent(EventType.ENABLE_BACKUP_DIALOG_ACCEPTED)
    }

    fun sendEnableBackupDialogSkippedEvent() {
        sendEnableBackupDialogEvent(EventType.ENABLE_BACKUP_DIALOG_SKIPPED)
    }

    fun sendEnableBackupDialogStoppedEvent() {
        sendEnableBackupDialogEvent(EventType.ENABLE_BACKUP_DIALOG_STOPPED)
    }

    /**
     * Fire-and-forget; the caller gets no completion signal.
     */
    fun stopBackupReminderDialogs() {
        viewModelScope.launch {
            enableBackupReminderUseCase.stopReminder().collect()
        }
    }

    /**
     * Launched asynchronously, so a getReminderShownCount read made right after this call may
     * still see the old count.
     */
    fun setBackupDialogShown() {
        viewModelScope.launch {
            enableBackupReminderUseCase.setReminderShown().collect()
        }
    }

    fun sendEnableBackupSnackBarAcceptedEvent() {
        sendEnableBackupEvent(EventType.ENABLE_BACKUP_SNACKBAR_ACCEPTED)
    }

    fun sendEnableBackupSnackBarSkippedEvent() {
        sendEnableBackupEvent(EventType.ENABLE_BACKUP_SNACKBAR_SKIPPED)
    }

    /**
     * Each call of this method builds a new chain that starts with recordNewSession; for every
     * value it emits, flatMapMerge subscribes to shouldShowReminder, and errors from either step
     * are logged and turned into false.
     */
    fun shouldShowChangePasswordDialog(): LiveData<Boolean> =
        changeBackupPasswordReminderUseCase.recordNewSession()
            .flatMapMerge {
                changeBackupPasswordReminderUseCase.shouldShowReminder()
            }
            .catch {
                Log.logException(it)
                emit(false)
            }.asLiveData()

    /**
     * Marks the change-password reminder as shown in the background, mirroring
     * setBackupDialogShown.
     */
    fun setChangePasswordDialogShown() {
        viewModelScope.launch {
            changeBackupPasswordReminderUseCase.setReminderShown().collect()
        }
    }

    /**
     * Update-backup dialog events go through sendEnableBackupEvent, so unlike the enable-backup
     * dialog events they carry no pitch number.
     */
    fun sendUpdateBackupDialogAccepted() {
        sendEnableBackupEvent(EventType.UPDATE_BACKUP_DIALOG_ACCEPTED)
    }

    fun sendUpdateBackupDialogSkipped() {
        sendEnableBackupEvent(EventType.UPDATE_BACKUP_DIALOG_SKIPPED)
    }

    /**
     * Attaches the first value of the reminder-shown count as backupPitchNumber, so the event is
     * sent asynchronously after that lookup completes.
     */
    private fun sendEnableBackupDialogEvent(eventType: EventType) {
        viewModelScope.launch {
            val backupPitchNumber = enableBackupReminderUseCase.getReminderShownCount()
                .first()
            val event = EventFactory.createEvent(eventType) as BackupEvent
            event.backupPitchNumber = backupPitchNumber
            analyticsController.sendBackupEvent(event)
        }
    }

    /**
     * Sends the event at once, without a pitch number, on the calling thread.
     */
    private fun sendEnableBackupEvent(eventType: EventType) {
        val event = EventFactory.createEvent(eventType) as BackupEvent
        analyticsController.sendBackupEvent(event)
    }
}
