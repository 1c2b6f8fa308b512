/*
 * Checks registration input, keeps the confirmed phone number and email between steps, and passes
 * phone formatting, status lookup and account creation on to the registration repository. Each
 * check returns EMPTY for blank input before any format check runs. Confirmed values live in
 * mutable fields of this instance, so their getters return null until the matching setter has run.
 */
package com.zendetra.authy.domain.user.registration.use_case

import com.zendetra.authy.data.user.registration.repository.UserRegistrationRepository
import com.zendetra.authy.extensions.isValidEmail
import com.zendetra.authy.models.data.CreateUserResponse
import com.zendetra.authy.models.data.DeviceStatus
import com.zendetra.authy.models.data.PhoneFormatResponse
import com.zendetra.authy.presentation.user.registration.input_phone_number.ui.PreviousRegistrationData
import com.zendetra.authy.util.DeviceHelper2
import com.zendetra.common.cryptography.Cryptography
import kotlinx.coroutines.flow.Flow

class ConcreteUserRegistrationUseCase(
    private val userRegistrationRepository: UserRegistrationRepository,
    private val deviceHelper: DeviceHelper2,
    private val cryptography: Cryptography,
) : UserRegistrationUseCase {
    /**
     * Holds the country code as first and the phone number as second, and is set only as a pair.
     */
    private var confirmedPhoneNumber: Pair<String, String>? = null

    override var previousRegistrationData: PreviousRegistrationData? = null

    private var confirmedEmail: String? = null

    override fun formatRawPhoneNumber(rawPhoneNumber: String): Flow<PhoneFormatResponse> {
        return userRegistrationRepository.formatRawPhoneNumber(rawPhoneNumber)
    }

    override fun validateCountryCode(countryCode: String): Validator =
        if (countryCode.isBlank()) Validator.EMPTY else Validator.VALID

    /**
     * Counts only digits, so formatting characters neither help nor hurt: "(555) 1" has digits
     * "5551", which is 4, so the result is INVALID, while "555-12" has 5 digits and is VALID.
     */
    override fun validatePhoneNumber(phoneNumber: String): Validator {
        return if (phoneNumber.isBlank()) {
            Validator.EMPTY
        } else {
            val phoneNumberLen = phoneNumber.filter { it.isDigit() }.length
            return if (phoneNumberLen < MIN_PHONE_NUMBER_LENGTH) {
                return Validator.INVALID
            } else {
                Validator.VALID
            }
        }
    }

    override fun validateEmail(email: String): Validator {
        return if (email.isBlank()) {
            Validator.EMPTY
        } else {
            // Blank input never gets here, so an INVALID result always means the email was
            // non-blank.
            if (email.isValidEmail()) {
                Validator.VALID
            } else {
                Validator.INVALID
            }
        }
    }

    override fun setConfirmedFullPhoneNumber(countryCode: String, phoneNumber: String) {
        confirmedPhoneNumber = Pair(countryCode, phoneNumber)
    }

    override fun getConfirmedCountryCode(): String? {
        return confirmedPhoneNumber?.first
    }

    override fun getConfirmedPhoneNumber(): String? {
        return confirmedPhoneNumber?.second
    }

    override fun setConfirmedEmail(email: String) {
        confirmedEmail = email
    }

    override fun getConfirmedEmail(): String? {
        return confirmedEmail
    }

    /**
     * The device UUID is supplied here, so callers pass only the phone details.
     */
    override fun userStatus(countryCode: String, phoneNumber: String): Flow<DeviceStatus> {
        return userRegistrationRepository.userStatus(countryCode, phoneNumber, deviceHelper.getDeviceUuid())
    }

    override fun createUser(countryCode: String, phoneNumber: String, email: String): Flow<CreateUserResponse> {
        // A new random salt is made on every call, so two createUser calls never share a salt.
        val salt = cryptography.generateRandomSalt()
        return userRegistrationRepository.createUser(countryCode, phoneNumber, email, salt)
    }

    /**
     * Ordered from no input, to input that fails the check, to input that passes.
     */
    enum class Validator {
        EMPTY,
        INVALID,
        VALID,
    }
}
