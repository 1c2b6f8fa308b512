/*
 * Wraps each registration call in a cold Flow that makes one network request each time it is
 * collected and emits that single result. The status check clears stored sign-up data and sets
 * analytics flags, and user creation saves the submitted values locally. Every local write comes
 * after its network call returns, so a call that throws ends the flow before anything local
 * changes.
 */
package com.zendetra.authy.data.user.registration.repository

import com.zendetra.authy.data.user.datasource.SignUpRegistrationLocalDataSource
import com.zendetra.authy.data.user.registration.datasource.UserRegistrationNetworkDataSource
import com.zendetra.authy.models.data.CreateUserResponse
import com.zendetra.authy.models.data.DeviceStatus
import com.zendetra.authy.models.data.PhoneFormatResponse
import com.zendetra.authy.storage.AnalyticsInfoStorage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ConcreteUserRegistrationRepository(
    private val registrationNetworkDataSource: UserRegistrationNetworkDataSource,
    private val signUpRegistrationLocalDataSource: SignUpRegistrationLocalDataSource,
    private val analyticsInfoStorage: AnalyticsInfoStorage
) : UserRegistrationRepository {
    /**
     * No request is made until a collector subscribes; each new collection makes another request.
     */
    override fun formatRawPhoneNumber(rawPhoneNumber: String): Flow<PhoneFormatResponse> = flow {
        emit(registrationNetworkDataSource.formatRawPhoneNumber(rawPhoneNumber))
    }

    override fun userStatus(countryCode: String, phoneNumber: String, uuid: String): Flow<DeviceStatus> = flow {
        val deviceStatus = registrationNetworkDataSource.userStatus(countryCode, phoneNumber, uuid)
        // Stored sign-up data is wiped only after the status call succeeds and before the status
        // is emitted.
        signUpRegistrationLocalDataSource.clearData()
        // Both flags come from the same value. For an existing user, isUserNew is false, so both
        // flags become true; for a new user, both become false.
        analyticsInfoStorage.setHasAuthenticatorToken(!deviceStatus.isUserNew)
        analyticsInfoStorage.setHasAuthyToken(!deviceStatus.isUserNew)
        emit(deviceStatus)
    }

    override fun createUser(
        countryCode: String,
        phoneNumber: String,
        email: String,
        signature: String
    ): Flow<CreateUserResponse> = flow {
        val createUserData = registrationNetworkDataSource.createUser(
            countryCode, phoneNumber, email, signature
        )
        // The values are saved only after createUser returns. The registration token saved is the
        // one taken from the response.
        signUpRegistrationLocalDataSource.saveCountryCode(countryCode)
        signUpRegistrationLocalDataSource.savePhoneNumber(phoneNumber)
        signUpRegistrationLocalDataSource.saveEmail(email)
        signUpRegistrationLocalDataSource.saveRegistrationToken(createUserData.registrationToken)
        emit(createUserData)
    }
}
