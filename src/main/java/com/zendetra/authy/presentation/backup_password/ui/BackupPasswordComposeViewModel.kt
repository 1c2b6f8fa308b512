/*
 * Backs the backup-password screens. It exposes the stored backup password as a state flow, rates
 * candidate passwords, and saves a new password by running save, app sync and upload, and a state
 * refresh in sequence. A mutable flag, set through setNewPasswordFlag, chooses between the create
 * and update variants of the success event and of the offline message, so callers should set it
 * before those calls. All analytics methods go through sendBackupEvent, which builds the event
 * from its type and sends it as a backup event.
 */
package com.zendetra.authy.presentation.backup_password.ui

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.events.BackupEvent
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.models.EventType
import com.zendetra.authy.OpenAnnotation
import com.zendetra.authy.R
import com.zendetra.authy.domain.backup_password.usecase.BackupPasswordStrengthCalculatorUsecase
import com.zendetra.authy.domain.backup_password.usecase.SyncBackupPasswordUseCase
import com.zendetra.authy.extensions.convertToDateString
import com.zendetra.authy.models.PasswordTimestampProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

@OpenAnnotation
class BackupPasswordComposeViewModel @Inject constructor(
    private val backupPasswordStrengthCalculator: BackupPasswordStrengthCalculatorUsecase,
    private val backupPasswordUseCase: SyncBackupPasswordUseCase,
    private val backupKeyTimestampProvider: PasswordTimestampProvider,
    private val analyticsController: AnalyticsController
) : ViewModel() {

    private var isNewPassword = true
    /**
     * Seeded once at construction with the currently stored password; after that only
     * getCurrentPassword updates it.
     */
    private val _passwordStateFlow = MutableStateFlow(backupPasswordUseCase.getBackupPassword())
    val passwordStateFlow = _passwordStateFlow.asStateFlow()

    fun getPasswordStrength(password: String) = backupPasswordStrengthCalculator
        .checkPasswordStrength(password)

    /**
     * The three inner flows are obtained when this is called, but flattenConcat collects them one
     * after another, so the state refresh runs only after saving and syncing finish, and an
     * exception in an earlier flow stops the later ones.
     */
    fun saveBackupPassword(password: String) = flowOf(
        backupPasswordUseCase.saveBackupPassword(password),
        backupPasswordUseCase.syncAndUploadApps(),
        getCurrentPassword()
    ).flattenConcat()

    /**
     * Cold flow, so the state update happens only when it is collected, which is why it sits last
     * in the concatenation.
     */
    private fun getCurrentPassword() = flow<Unit> {
        _passwordStateFlow.value = backupPasswordUseCase.getBackupPassword()
        emit(Unit)
    }

    fun getPasswordCreationDate(): String {
        // The stored timestamp is multiplied by 1000 before formatting, so a stored 5 is formatted
        // as 5000; the pattern matches BACKUP_CREATION_DATE_FORMAT, so change both together.
        return (backupKeyTimestampProvider.getPasswordTimestamp() * 1000).convertToDateString(
            "MMM dd, yyyy"
        )
    }

    fun sendBackUpSkippedEvent() {
        sendBackupEvent(EventType.CREATE_BACKUP_KEY_FAILED)
    }

    fun sendBackupSuccessEvent() {
        // isNewPassword starts as true, so unless setNewPasswordFlag(false) is called, an update
        // is reported as a creation.
        if (isNewPassword) {
            sendBackupEvent(EventType.CREATE_BACKUP_KEY_SUCCESS)
        } else {
            sendBackupEvent(EventType.UPDATE_BACKUP_KEY_SUCCESS)
        }
    }

    fun sendBackupCopySuccessEvent() {
        sendBackupEvent(EventType.CREATE_BACKUP_KEY_COPY_SUCCESSFUL)
    }

    fun sendBackupCopySkippedEvent() {
        sendBackupEvent(EventType.CREATE_BACKUP_KEY_COPY_SKIPPED)
    }

    /**
     * The cast throws if the factory returns something other than a BackupEvent for the given
     * type.
     */
    private fun sendBackupEvent(eventType: EventType) {
        analyticsController
            .sendBackupEvent(
                EventFactory
                    .createEvent(eventType) as BackupEvent
            )
    }

    fun setNewPasswordFlag(newPassword: Boolean) {
        isNewPassword = newPassword
    }

    @StringRes
    fun getOfflineMessage() = if (isNewPassword) {
        R.string.backups_toast_cant_enable_password_offline
    } else {
        R.string.backups_toast_cant_change_password_offline
    }

    fun handleOnDestinationChanged(route: String) {
        // Matches the route string against the fully qualified class name of
        // BackupKeyAccountabilityRoute; any other route sends nothing.
        if (route == BackupKeyAccountabilityRoute::class.qualifiedName) {
            sendBackupEvent(EventType.COPY_BACKUP_KEY_SCREEN_IS_DISPLAYED)
        }
    }

    fun sendCopyBackupKeyScreenCheckboxClicked(checked: Boolean) {
        // Unchecking the box sends no event.
        if (checked) {
            sendBackupEvent(EventType.COPY_BACKUP_KEY_SCREEN_CHECKBOX_CLICKED)
        }
    }

    fun sendCopyBackupKeyScreenDoneButtonClicked() {
        sendBackupEvent(EventType.COPY_BACKUP_KEY_SCREEN_DONE_BUTTON_CLICKED)
    }

    fun sendCopyBackupKeyScreenBackButtonPressed() {
        sendBackupEvent(EventType.COPY_BACKUP_KEY_SCREEN_BACK_BUTTON_PRESSED)
    }

    fun sendCopyBackupKeyScreenIUnderstandButtonClicked() {
        sendBackupEvent(EventType.COPY_BACKUP_KEY_SCREEN_I_UNDERSTAND_BUTTON_CLICKED)
    }

    fun sendImplicationModalDismissedEvent() {
        sendBackupEvent(EventType.COPY_BACKUP_KEY_SCREEN_IMPLICATION_MODAL_DISMISSED)
    }
}
