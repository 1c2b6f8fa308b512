/*
 * Keeps sign-up values in the SharedPreferences it is given, under the four file-level key
 * constants. Each save writes one string through apply(), which commits to disk asynchronously.
 * Each getter returns null when its key was never written or has been cleared.
 */
package com.zendetra.authy.data.user.datasource

import android.content.SharedPreferences

class ConcreteSignUpRegistrationLocalDataSource(
    private val sharedPreferences: SharedPreferences
) : SignUpRegistrationLocalDataSource {
    /**
     * The expression body yields the Unit result of apply(), matching the interface's Unit return.
     */
    override fun saveCountryCode(countryCode: String) =
        sharedPreferences.edit().putString(COUNTRY_CODE_KEY, countryCode).apply()
    override fun getCountryCode(): String? = sharedPreferences.getString(COUNTRY_CODE_KEY, null)

    override fun savePhoneNumber(phoneNumber: String) =
        sharedPreferences.edit().putString(PHONE_NUMBER_KEY, phoneNumber).apply()
    override fun getPhoneNumber(): String? = sharedPreferences.getString(PHONE_NUMBER_KEY, null)

    override fun saveEmail(email: String) =
        sharedPreferences.edit().putString(EMAIL_KEY, email).apply()
    override fun getEmail(): String? = sharedPreferences.getString(EMAIL_KEY, null)

    override fun saveRegistrationToken(registrationToken: String) =
        sharedPreferences.edit().putString(REGISTRATION_TOKEN_KEY, registrationToken).apply()
    override fun getRegistrationToken(): String? = sharedPreferences.getString(REGISTRATION_TOKEN_KEY, null)

    /**
     * clear() removes every entry in this SharedPreferences instance, not only the four sign-up
     * keys, so any other data kept in the same preferences is removed too.
     */
    override fun clearData() {
        sharedPreferences.edit().clear().apply()
    }
}
