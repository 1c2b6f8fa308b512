/*
 * Sets out the registration steps: formatting and checking input, storing the confirmed phone and
 * email, looking up the user's status and creating the account. Remote work returns flows, while
 * checks and stored values return at once.
 */
package com.zendetra.authy.domain.user.registration.use_case

import com.zendetra.authy.models.data.CreateUserResponse
import com.zendetra.authy.models.data.DeviceStatus
import com.zendetra.authy.models.data.PhoneFormatResponse
import com.zendetra.authy.presentation.user.registration.input_phone_number.ui.PreviousRegistrationData
import kotlinx.coroutines.flow.Flow

interface UserRegistrationUseCase {
    fun formatRawPhoneNumber(rawPhoneNumber: String): Flow<PhoneFormatResponse>

    /**
     * The return type is the enum nested in the implementing class, so every implementation
     * depends on that class.
     */
    fun validateCountryCode(countryCode: String): ConcreteUserRegistrationUseCase.Validator

    fun validatePhoneNumber(phoneNumber: String): ConcreteUserRegistrationUseCase.Validator

    fun validateEmail(email: String): ConcreteUserRegistrationUseCase.Validator

    /**
     * Replaces both parts at once, so the country code and the phone number stay matched.
     */
    fun setConfirmedFullPhoneNumber(countryCode: String, phoneNumber: String)

    /**
     * Returns null until setConfirmedFullPhoneNumber has been called.
     */
    fun getConfirmedCountryCode(): String?

    fun getConfirmedPhoneNumber(): String?

    fun setConfirmedEmail(email: String)

    /**
     * Returns null until setConfirmedEmail has been called.
     */
    fun getConfirmedEmail(): String?

    fun userStatus(countryCode: String, phoneNumber: String): Flow<DeviceStatus>

    /**
     * Only the inputs are passed here, so implementations supply anything else the account needs.
     */
    fun createUser(countryCode: String, phoneNumber: String, email: String): Flow<CreateUserResponse>

    var previousRegistrationData: PreviousRegistrationData?
}
