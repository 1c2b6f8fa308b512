/*
 * Turns each verification-process result into the next view state, filling in localized texts from
 * the application context and choosing them per verification method. reduce dispatches on the
 * result kind. Most branches hand off to a transformer on the previous state, while private
 * helpers build the started-screen texts, loading messages, resend call-to-action text with its
 * icon, and the list of alternative methods. The WhatsApp flags are read from WhatsAppVerification
 * on every reduce call, so wording and availability follow the flag at that moment. The reducer
 * holds no mutable state, so each output depends only on the previous state, the result and those
 * lookups.
 */
package com.zendetra.authy.presentation.user.verification.verification_process.mvi

import android.content.Context

import com.zendetra.authy.R
import com.zendetra.authy.base_mvi.presentation.mvi.ViewStateReducer
import com.zendetra.authy.domain.user.verification.use_case.VerificationMethod
import com.zendetra.authy.extensions.throwableErrorMessage
import com.zendetra.authy.presentation.user.verification.WhatsAppVerification

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class UserVerificationProcessViewStateReducer @Inject constructor(
    @ApplicationContext private val context: Context,
    private val whatsAppVerification: WhatsAppVerification,
) : ViewStateReducer<UserVerificationProcessViewState, UserVerificationProcessViewResult> {
    /**
     * The when has no else branch, so a new result kind must get a branch here before the code
     * compiles again.
     */
    override fun reduce(
        previous: UserVerificationProcessViewState,
        result: UserVerificationProcessViewResult
    ): UserVerificationProcessViewState = when (result) {
        is UserVerificationProcessViewResult.VerificationStartedResult ->
            verificationStarted(previous, result)

        is UserVerificationProcessViewResult.LoadingResult ->
            loading(previous, result.verificationMethod, result.loadingType)

        is UserVerificationProcessViewResult.ErrorResult ->
            previous.errorState(error = result.cause.throwableErrorMessage)

        // This result and the others matched without `is` are singletons that carry no data, so
        // they are matched by equality.
        UserVerificationProcessViewResult.InvalidVerificationPinResult ->
            previous.invalidVerificationPinState()

        is UserVerificationProcessViewResult.CompletedVerificationResult ->
            previous.verificationCompletedState(result.restoredTokensCount)

        is UserVerificationProcessViewResult.ResendVerificationRemainingSecondsResult ->
            remainingSecondsToSendVerification(previous, result)

        is UserVerificationProcessViewResult.VerificationMethodResult ->
            verificationMethodsFetched(
                previous,
                result.currentVerificationMethod,
                result.availableMethods
            )

        // The rejected-push result carries no texts, so both the headline and the hint come from
        // string resources here.
        UserVerificationProcessViewResult.DeviceRejectedResult -> previous.deviceRejectedState(
            context.getString(R.string.push_verification_rejected),
            context.getString(R.string.resend_push_or_use_other_method),
        )

        is UserVerificationProcessViewResult.StartingVerificationErrorResult ->
            previous.startingVerificationErrorState(result.message, result.errorCode)

        UserVerificationProcessViewResult.InvalidWhatsAppVerificationResult ->
            previous.invalidWhatsAppVerificationState()

        UserVerificationProcessViewResult.SmsAutomaticallyReadResult ->
            previous.smsAutomaticallyReadState()

        // Returns the same previous instance untouched, so observers comparing states see no
        // change.
        UserVerificationProcessViewResult.IdleResult -> previous
    }

    /**
     * Builds the resend call-to-action for one countdown tick. The timer counts as running while
     * remainingSeconds is above zero. For example, 30 gives the timer variant of the text with
     * "30" filled in, and 0 or less gives the plain resend text.
     */
    private fun remainingSecondsToSendVerification(
        previous: UserVerificationProcessViewState,
        result: UserVerificationProcessViewResult.ResendVerificationRemainingSecondsResult,
    ): UserVerificationProcessViewState {
        val areResendVerificationEnabled = result.remainingSeconds > 0

        // Each branch yields a pair of text and drawable resource, which is destructured here.
        // Because the when covers every VerificationMethod without else, adding a method requires
        // a new branch.
        val (resendVerificationCta, iconDrawable) = when (result.verificationMethod) {
            VerificationMethod.PUSH -> {
                val cta = if (areResendVerificationEnabled)
                    context.getString(
                        R.string.push_can_be_resent,
                        result.remainingSeconds.toString()
                    )
                else
                    context.getString(R.string.resend_push)
                cta to R.drawable.ic_existing_device_icon
            }

            VerificationMethod.SMS -> {
                val cta = if (areResendVerificationEnabled)
                    // Only SMS depends on the orchestration flag, which picks between two string
                    // families. The flag is read on every tick, so a change shows up on the next
                    // countdown update.
                    if (whatsAppVerification.isWhatsAppSmsOrchestrationEnabled())
                        context.getString(R.string.resend_code_timer, result.remainingSeconds.toString())
                    else
                        context.getString(R.string.resend_sms_code_timer, result.remainingSeconds.toString())
                else
                    if (whatsAppVerification.isWhatsAppSmsOrchestrationEnabled())
                        context.getString(R.string.resend_code)
                    else
                        context.getString(R.string.resend_sms_code)
                cta to R.drawable.ic_sms_icon
            }

            VerificationMethod.CALL -> {
                val cta = if (areResendVerificationEnabled)
                    context.getString(R.string.call_me_again_timer, result.remainingSeconds.toString())
                else
                    context.getString(R.string.call_me_again)
                cta to R.drawable.ic_call_icon
            }

            VerificationMethod.WHATS_APP -> {
                val cta = if (areResendVerificationEnabled)
                    context.getString(R.string.resend_whatsapp_code_timer, result.remainingSeconds.toString())
                else
                    context.getString(R.string.resend_whatsapp_code)
                cta to R.drawable.ic_whatsapp_icon
            }
        }

        // The running flag, text and icon are passed together so the button label and its enabled
        // look stay consistent.
        return previous.resendVerificationRemainingSecondsState(
            isResendVerificationTimerRunning = areResendVerificationEnabled,
            actionText = resendVerificationCta,
            actionIcon = iconDrawable
        )
    }

    private fun verificationStarted(
        previous: UserVerificationProcessViewState,
        result: UserVerificationProcessViewResult.VerificationStartedResult
    ): UserVerificationProcessViewState {
        // Only PUSH gets its own title. SMS, CALL and WHATS_APP all share the enter-code title.
        val topMessage = when (result.verificationMethod) {
            VerificationMethod.PUSH -> context.getString(R.string.push_request_sent)
            VerificationMethod.SMS -> context.getString(R.string.enter_verification_code)
            VerificationMethod.CALL -> context.getString(R.string.enter_verification_code)
            VerificationMethod.WHATS_APP -> context.getString(R.string.enter_verification_code)
        }

        val bottomMessage = when (result.verificationMethod) {
            VerificationMethod.PUSH -> context.getString(R.string.push_verification_sent_to_devices)
            VerificationMethod.SMS -> {
                if (whatsAppVerification.isWhatsAppSmsOrchestrationEnabled())
                    // The phone is shown as "+" + countryCode + " " + phoneNumber. For example,
                    // country code 1 and number 5550100 become "+1 5550100". The orchestration
                    // flag again picks between the two SMS text variants.
                    context.getString(R.string.enter_6_digit_code, "+" + result.countryCode + " " + result.phoneNumber)
                else
                    context.getString(R.string.enter_6_digit_code_sms, "+" + result.countryCode + " " + result.phoneNumber)
            }
            VerificationMethod.CALL -> context.getString(R.string.answer_incoming_call, "+" + result.countryCode + " " + result.phoneNumber)
            VerificationMethod.WHATS_APP -> context.getString(R.string.enter_6_digit_code_whatsapp, "+" + result.countryCode + " " + result.phoneNumber)
        }

        // The pin length comes from the verification method itself, so the input field size
        // follows the method that was started.
        return previous.verificationStartedState(
            title = topMessage,
            description = bottomMessage,
            pinLength = result.verificationMethod.pinLength
        )
    }

    /**
     * For every method, any loading type other than StartingVerification shows the same
     * confirming-pin message. Only the message for starting a verification differs between
     * methods.
     */
    private fun loading(
        previous: UserVerificationProcessViewState,
        verificationMethod: VerificationMethod,
        loadingType: UserVerificationProcessViewResult.LoadingType,
    ): UserVerificationProcessViewState = when (verificationMethod) {
        VerificationMethod.PUSH -> {
            if (loadingType == UserVerificationProcessViewResult.LoadingType.StartingVerification)
                previous.loadingState(
                    message = context.getString(R.string.setting_up_push),
                    verificationMethod = verificationMethod
                )
            else
                previous.loadingState(
                    message = context.getString(R.string.confirming_verification_pin),
                    verificationMethod = verificationMethod
                )
        }

        VerificationMethod.SMS -> {
            if (loadingType == UserVerificationProcessViewResult.LoadingType.StartingVerification) {
                // With orchestration on, SMS uses the generic sending message. Otherwise the
                // localized "sms" label is inserted into the sending-via-mode template.
                val message = if (whatsAppVerification.isWhatsAppSmsOrchestrationEnabled()) {
                    context.getString(R.string.sending_verification_code)
                } else {
                    val method = context.getString(R.string.sms)
                    context.getString(R.string.sending_verification_code_via_mode, method)
                }
                previous.loadingState(message = message, verificationMethod = verificationMethod)
            } else
                previous.loadingState(
                    message = context.getString(R.string.confirming_verification_pin),
                    verificationMethod = verificationMethod
                )
        }

        VerificationMethod.CALL -> {
            if (loadingType == UserVerificationProcessViewResult.LoadingType.StartingVerification)
                previous.loadingState(
                    message = context.getString(R.string.setting_up_call),
                    verificationMethod = verificationMethod
                )
            else
                previous.loadingState(
                    message = context.getString(R.string.confirming_verification_pin),
                    verificationMethod = verificationMethod
                )
        }
        VerificationMethod.WHATS_APP -> {
            if (loadingType == UserVerificationProcessViewResult.LoadingType.StartingVerification) {
                // WhatsApp always uses the sending-via-mode template with the "whatsapp" label,
                // without checking any flag.
                val method = context.getString(R.string.whatsapp)
                val message = context.getString(R.string.sending_verification_code_via_mode, method)
                previous.loadingState(message = message, verificationMethod = verificationMethod)
            } else
                previous.loadingState(
                    message = context.getString(R.string.confirming_verification_pin),
                    verificationMethod = verificationMethod
                )
        }
    }

    /**
     * Produces the alternatives offered to the user. The order of the input list is kept, and an
     * empty input or one holding only excluded methods yields an empty list.
     */
    private fun verificationMethodsFetched(
        previous: UserVerificationProcessViewState,
        currentVerificationMethod: VerificationMethod,
        availableVerificationMethod: List<VerificationMethod>
    ): UserVerificationProcessViewState {
        // filter out current verification method, push method and disabled WhatsApp method
        val availableVerificationMethods = availableVerificationMethod
            .filter { it != currentVerificationMethod }
            .filterNot { it == VerificationMethod.PUSH }
            .filterNot {
                // A WhatsApp entry survives only while WhatsApp verification is enabled. The flag
                // is read once per WhatsApp element during filtering.
                it == VerificationMethod.WHATS_APP && !whatsAppVerification.isWhatsAppVerificationEnabled()
            }

        // Duplicates in the input are not removed, so the state receives them as they came minus
        // the excluded methods.
        return previous.verificationMethodsFetchedState(availableVerificationMethods)
    }
}
