/*
 * Builds the two navigation actions that leave the email-input screen, one to a verification
 * screen and one to an email-verification destination. Each factory wraps its values in a private
 * data class. That class's actionId names the navigation action, and its arguments getter packs
 * the values into a Bundle. The private constructor leaves the companion factories as the only
 * entry point, and the receiving screens must read the same keys written here.
 */
package com.zendetra.authy.presentation.user.registration.input_email.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zendetra.authy.R

class RegistrationInputEmailFragmentDirections private constructor() {

    companion object {

        /**
         * isNewUser defaults to true, so a caller that omits it navigates as a new user; the value
         * travels as a Boolean under "isNewUser".
         */
        fun actionInputEmailFragmentToVerificationFragment(
            userId: String,
            countryCode: String,
            phoneNumber: String,
            isNewUser: Boolean = true
        ): NavDirections = ActionInputEmailFragmentToVerificationFragment(userId, countryCode, phoneNumber, isNewUser)

        /**
         * Takes its strings in a different order from the first factory (email first, userId
         * last); named arguments help keep same-typed strings from being swapped.
         */
        fun actionInputEmailFragmentToNavEmailVerification(
            email: String,
            phoneNumber: String,
            countryCode: String,
            userId: String
        ): NavDirections = ActionInputEmailFragmentToNavEmailVerification(email, phoneNumber, countryCode, userId)
    }

    private data class ActionInputEmailFragmentToVerificationFragment(
        val userId: String,
        val countryCode: String,
        val phoneNumber: String,
        val isNewUser: Boolean = true
    ) : NavDirections {
        override val actionId: Int = R.id.action_input_email_fragment_to_verification_fragment

        /**
         * A new Bundle is built on every read, so editing a returned bundle does not change what
         * later reads produce.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("userId", this@ActionInputEmailFragmentToVerificationFragment.userId)
                putString("countryCode", this@ActionInputEmailFragmentToVerificationFragment.countryCode)
                putString("phoneNumber", this@ActionInputEmailFragmentToVerificationFragment.phoneNumber)
                putBoolean("isNewUser", this@ActionInputEmailFragmentToVerificationFragment.isNewUser)
            }
    }

    private data class ActionInputEmailFragmentToNavEmailVerification(
        val email: String,
        val phoneNumber: String,
        val countryCode: String,
        val userId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_input_email_fragment_to_nav_email_verification

        /**
         * Sends four string keys and no flag; the receiver reads "email" plus the same three
         * identifiers the other action sends.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("email", this@ActionInputEmailFragmentToNavEmailVerification.email)
                putString("phoneNumber", this@ActionInputEmailFragmentToNavEmailVerification.phoneNumber)
                putString("countryCode", this@ActionInputEmailFragmentToNavEmailVerification.countryCode)
                putString("userId", this@ActionInputEmailFragmentToNavEmailVerification.userId)
            }
    }
}
