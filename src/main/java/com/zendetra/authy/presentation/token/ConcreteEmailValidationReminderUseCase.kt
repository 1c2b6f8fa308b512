/*
 * Decides whether to remind the user to verify their email, using a skipped flag, a dialog flag, a
 * shown count and a last-shown time held in EmailValidationReminderStorage. isReminderToBeShown
 * reads those values and fetches user info only when every check passes. onDialogShown must be
 * called after each display, because the count and time it writes are what later checks read.
 */
package com.zendetra.authy.presentation.token

import com.zendetra.authy.data.user.info.repository.UserInfoRepository
import com.zendetra.authy.models.UserIdProvider
import com.zendetra.authy.models.data.UserInfo
import com.zendetra.authy.storage.EmailValidationReminderStorage
import com.zendetra.authy.util.TimeUnit
import com.zendetra.data.time_corrector.CurrentTimeProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class ConcreteEmailValidationReminderUseCase(
    private val userInfoRepository: UserInfoRepository,
    private val emailValidationReminderStorage: EmailValidationReminderStorage,
    private val userIdProvider: UserIdProvider,
    private val currentTimeProvider: CurrentTimeProvider,
    private val deviceId: String
) : EmailValidationReminderUseCase {

    companion object {
        /**
         * Reminders stop once the stored count reaches this value: counts 0, 1 and 2 pass, and 3
         * does not.
         */
        private const val MAX_REMINDER_TO_BE_SHOWN = 3
        private val reminderShownTimeGap = TimeUnit.DAYS.toMillis(1)
    }

    override fun isReminderToBeShown(): Flow<EmailValidationReminderState> {
        val emailValidationSkipped = emailValidationReminderStorage.isEmailValidationSkipped
        val emailValidationDialogToBeShown =
            emailValidationReminderStorage.isEmailValidationDialogToBeShown
        // The comparison is strictly greater than one day. A reminder shown at time T passes this
        // check only after T plus one day, not at exactly that moment.
        val timeGapPassed =
            (currentTimeProvider.currentTimeMillis() - emailValidationReminderStorage.getEmailValidationReminderShownTime()) > reminderShownTimeGap

        return if (emailValidationSkipped &&
            emailValidationDialogToBeShown &&
            timeGapPassed &&
            isReminderCountNotExceeded()
        ) {
            // The flow is cold, so the user info request runs when a collector starts, not when
            // this method returns.
            getUserInfo().map { updateAndReturnReminderToBeShown(it) }
        } else {
            // Re-arm the dialog so a later check can show it
            emailValidationReminderStorage.isEmailValidationDialogToBeShown = true

            flow<EmailValidationReminderState> {
                emit(EmailValidationReminderState.ShouldNotShow)
            }
        }
    }

    /**
     * Raises the stored count by one and stores now as the shown time. The next check then fails
     * until more than a day has passed.
     */
    override fun onDialogShown() {
        val reminderCount = emailValidationReminderStorage.reminderCount()

        emailValidationReminderStorage.setEmailValidationReminderCount(reminderCount + 1)
        emailValidationReminderStorage.setEmailValidationReminderShownTime(
            currentTimeProvider.currentTimeMillis()
        )
    }

    override fun reminderShownCount(): Int {
        return emailValidationReminderStorage.reminderCount()
    }

    internal fun updateAndReturnReminderToBeShown(userInfo: UserInfo): EmailValidationReminderState {
        return if (userInfo.emailVerified) {
            // A verified email clears the skipped flag, so later checks fail at the first
            // condition while the flag stays false.
            emailValidationReminderStorage.isEmailValidationSkipped = false
            EmailValidationReminderState.ShouldNotShow
        } else {
            EmailValidationReminderState.ShouldShow(
                userInfo.email,
                userInfo.countryCode,
                userInfo.phone,
                userIdProvider.getId()
            )
        }
    }

    /**
     * Reads the user id when the flow is collected and emits the one UserInfo that the repository
     * returns for that id and the device id.
     */
    private fun getUserInfo(): Flow<UserInfo> {
        return flow {
            val userId = userIdProvider.getId()
            emit(userInfoRepository.getUserInfo(userId, deviceId))
        }
    }

    private fun isReminderCountNotExceeded(): Boolean {
        return emailValidationReminderStorage.reminderCount() < MAX_REMINDER_TO_BE_SHOWN
    }
}
