/*
 * Turns actions from the registration phone-number screen into flows of view results, using the
 * injected user registration use case for formatting, validation and user-status lookups. Shared
 * state lives in that use case: the confirmed country code and number, and
 * previousRegistrationData. Confirming or formatting a number writes the confirmed pair. Returning
 * from verification saves previous data, and ClearPreviousRegistrationAction drops it.
 * ConsentTosAndContinue reads both to choose between revalidating, skipping to verification or
 * fetching user status. Flows that call the use case emit ClearStateResult then LoadingResult
 * first, and turn thrown errors into ErrorResult.
 */
package com.zendetra.authy.presentation.user.registration.input_phone_number.processor

import android.content.Context
import com.zendetra.authy.R
import com.zendetra.authy.base_mvi.presentation.processor.ActionProcessor
import com.zendetra.authy.domain.user.registration.use_case.ConcreteUserRegistrationUseCase
import com.zendetra.authy.domain.user.registration.use_case.UserRegistrationUseCase
import com.zendetra.authy.extensions.onSafeCompletion
import com.zendetra.authy.extensions.toReadableError
import com.zendetra.authy.models.data.PhoneFormatResponse
import com.zendetra.authy.presentation.user.registration.di.RegistrationScope
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewAction
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewAction.BackFromVerificationEvent
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewAction.ClearPreviousRegistrationAction
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewAction.ConfirmedPhoneNumberAction
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewAction.ConsentTosAndContinue
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewAction.FormatRawPhoneNumberAction
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewResult
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewResult.ClearPreviousRegistrationResult
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewResult.ClearStateResult
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewResult.CountryCodeErrorResult
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewResult.ErrorResult
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewResult.ExistingUserResult
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewResult.FormattedPhoneNumberResult
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewResult.LoadingResult
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewResult.NewUserResult
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewResult.NoChangeResult
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewResult.PhoneNumberErrorResult
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewResult.ShowPhoneNumberConfirmationResult
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewResult.SkipToVerificationResult
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * Keeps no state of its own; everything that must survive between actions is stored on
 * userRegistrationUseCase.
 */
@RegistrationScope
class RegistrationInputPhoneNumberActionProcessor @Inject constructor(
    @ApplicationContext private val context: Context,
    internal val userRegistrationUseCase: UserRegistrationUseCase
) :
    ActionProcessor<RegistrationInputPhoneNumberViewAction, RegistrationInputPhoneNumberViewResult> {

    /**
     * Use-case writes in the ConfirmedPhoneNumberAction, BackFromVerificationEvent and
     * ClearPreviousRegistrationAction branches run here, when the action is mapped, not when the
     * returned flow is collected.
     */
    override fun actionToResult(viewAction: RegistrationInputPhoneNumberViewAction): Flow<RegistrationInputPhoneNumberViewResult> {
        return when (viewAction) {
            is FormatRawPhoneNumberAction -> formatRawPhoneNumber(viewAction.rawPhoneNumber)

            is ConfirmedPhoneNumberAction -> {
                // Recording the pair before the lookup means a later ConsentTosAndContinue with
                // the same values passes the first check below and does not revalidate.
                userRegistrationUseCase.setConfirmedFullPhoneNumber(
                    viewAction.countryCode,
                    viewAction.phoneNumber
                )
                userStatus(viewAction.countryCode, viewAction.phoneNumber)
            }

            is ConsentTosAndContinue -> {
                // A pair that differs from the confirmed one goes back through validation and
                // confirmation; for example, with "1"/"5551234" confirmed, consenting with
                // "44"/"5551234" differs on country code and revalidates.
                if (userRegistrationUseCase.getConfirmedCountryCode() != viewAction.countryCode ||
                    userRegistrationUseCase.getConfirmedPhoneNumber() != viewAction.phoneNumber
                ) {
                    phoneNumberValidation(viewAction.countryCode, viewAction.phoneNumber)
                } else {
                    // With the confirmed pair matched, saved previous registration data for the
                    // same pair skips straight to verification, data for another pair forces
                    // revalidation, and no saved data falls through to the user-status lookup.
                    userRegistrationUseCase.previousRegistrationData?.let {
                        if (it.countryCode != viewAction.countryCode ||
                            it.phoneNumber != viewAction.phoneNumber
                        ) {
                            phoneNumberValidation(viewAction.countryCode, viewAction.phoneNumber)
                        } else {
                            flow { emit(SkipToVerificationResult(it)) }
                        }
                    } ?: userStatus(viewAction.countryCode, viewAction.phoneNumber)
                }
            }

            is BackFromVerificationEvent -> {
                // Saved so that consenting again with the same number can reuse this data instead
                // of fetching status anew.
                userRegistrationUseCase.previousRegistrationData = viewAction.previousRegistrationData
                flow { emit(NoChangeResult) }
            }

            // With the data gone, the next consent on the confirmed number takes the user-status
            // path.
            ClearPreviousRegistrationAction -> {
                userRegistrationUseCase.previousRegistrationData = null
                flow { emit(ClearPreviousRegistrationResult) }
            }
        }
    }

    /**
     * Each format response is stored as the confirmed pair and shown; after the stream ends, the
     * status of whatever pair is confirmed is appended.
     */
    private fun formatRawPhoneNumber(rawPhoneNumber: String): Flow<RegistrationInputPhoneNumberViewResult> =
        userRegistrationUseCase.formatRawPhoneNumber(rawPhoneNumber)
            .map<PhoneFormatResponse, RegistrationInputPhoneNumberViewResult> { phoneFormatResponse ->
                val countryCode = phoneFormatResponse.countryCode.toString()
                // A null cellphone throws here; the catch at the end of the chain reports it as
                // ErrorResult.
                val phoneNumber = phoneFormatResponse.cellphone!!
                // Stored so the onCompletion step can read it back and so consent can compare
                // against it.
                userRegistrationUseCase.setConfirmedFullPhoneNumber(countryCode, phoneNumber)
                FormattedPhoneNumberResult(countryCode, phoneNumber)
            }
            .onStart {
                // Emitted before the format request runs, so the screen resets and shows progress
                // first.
                emit(ClearStateResult)
                emit(LoadingResult)
            }
            // Once formatting ends, look up the status of the confirmed number, if any
            .onCompletion {
                // If formatting emitted nothing, a pair confirmed by an earlier action is used; if
                // no pair was ever confirmed, nothing more is emitted.
                userRegistrationUseCase.getConfirmedCountryCode()?.let { countryCode ->
                    userRegistrationUseCase.getConfirmedPhoneNumber()?.let { phoneNumber ->
                        emitAll(userStatus(countryCode, phoneNumber))
                    }
                }
            }
            .catch { emit(ErrorResult(it.toReadableError())) }

    /**
     * Emits field errors when validation fails, otherwise asks the screen to show the number for
     * confirmation.
     */
    private fun phoneNumberValidation(
        countryCode: String,
        phoneNumber: String
    ): Flow<RegistrationInputPhoneNumberViewResult> {
        // Holds only failures, at most one per field, country code first.
        val validationList = validateFields(countryCode, phoneNumber)

        // Failure emits ClearStateResult before the errors; an empty country code with an invalid
        // number gives ClearStateResult, CountryCodeErrorResult, PhoneNumberErrorResult.
        return if (validationList.any()) {
            validationList.asFlow().onStart { emit(ClearStateResult) }
        } else {
            // On success ClearStateResult comes after the confirmation result, the reverse of the
            // failure order.
            flowOf<RegistrationInputPhoneNumberViewResult>(ShowPhoneNumberConfirmationResult)
                .onSafeCompletion { emit(ClearStateResult) }
        }
    }

    /**
     * Maps each status reply to a new-user or existing-user result.
     */
    private fun userStatus(countryCode: String, phoneNumber: String): Flow<RegistrationInputPhoneNumberViewResult> =
        userRegistrationUseCase.userStatus(countryCode, phoneNumber)
            .flatMapMerge { deviceStatus ->
                if (deviceStatus.isUserNew) {
                    // A new user carries no details; the existing-user branch passes on the user
                    // id as text, the device count and the push-only flag.
                    flowOf(NewUserResult)
                } else {
                    flowOf(
                        ExistingUserResult(
                            deviceStatus.userId.toString(),
                            deviceStatus.devicesCount,
                            deviceStatus.isMultiDevicePushOnly
                        )
                    )
                }
            }
            .onStart {
                // Emitted before the status request runs, as in the format flow.
                emit(ClearStateResult)
                emit(LoadingResult)
            }
            .catch { emit(ErrorResult(it.toReadableError())) }

    /**
     * Nullable entries let each validator report "no error" as null; filterNotNull drops those, so
     * an empty result means both fields passed.
     */
    private fun validateFields(countryCode: String, phoneNumber: String): List<RegistrationInputPhoneNumberViewResult> =
        mutableListOf<RegistrationInputPhoneNumberViewResult?>().apply {
            add(validateCountryCode(countryCode))
            add(validatePhoneNumber(phoneNumber))
        }.filterNotNull()

    /**
     * Only EMPTY counts as a country-code error; any other validator result passes.
     */
    private fun validateCountryCode(countryCode: String): CountryCodeErrorResult? =
        when (userRegistrationUseCase.validateCountryCode(countryCode)) {
            ConcreteUserRegistrationUseCase.Validator.EMPTY -> CountryCodeErrorResult(
                error = context.getString(R.string.data_required)
            )

            else -> null
        }

    /**
     * EMPTY and INVALID get different messages; any other validator result passes.
     */
    private fun validatePhoneNumber(phoneNumber: String): PhoneNumberErrorResult? =
        when (userRegistrationUseCase.validatePhoneNumber(phoneNumber)) {
            ConcreteUserRegistrationUseCase.Validator.EMPTY -> PhoneNumberErrorResult(
                error = context.getString(R.string.data_required)
            )

            ConcreteUserRegistrationUseCase.Validator.INVALID -> PhoneNumberErrorResult(
                error = context.getString(R.string.invalid_phone_number)
            )

            else -> null
        }
}
