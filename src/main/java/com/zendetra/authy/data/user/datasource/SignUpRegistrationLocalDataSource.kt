/*
 * Declares save and nullable get pairs for four sign-up strings, plus a call that clears them.
 */
package com.zendetra.authy.data.user.datasource

interface SignUpRegistrationLocalDataSource {
    fun saveCountryCode(countryCode: String)
    fun getCountryCode(): String?

    fun savePhoneNumber(phoneNumber: String)
    fun getPhoneNumber(): String?

    fun saveEmail(email: String)
    fun getEmail(): String?

    fun saveRegistrationToken(registrationToken: String)
    fun getRegistrationToken(): String?

    fun clearData()
}
