/*
 * Carries the country code and phone number that the email-input screen needs, and converts them
 * to and from a Bundle or a SavedStateHandle under the keys "countryCode" and "phoneNumber". The
 * two to-methods write both values, and the two from-methods read them back. A from-method throws
 * IllegalArgumentException if either key is absent or holds null, so a round trip works only when
 * both keys were written with non-null strings.
 */
package com.zendetra.authy.presentation.user.registration.input_email.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class RegistrationInputEmailFragmentArgs(
    val countryCode: String,
    val phoneNumber: String
) : NavArgs {

    /**
     * These key strings must match the ones read in fromBundle; renaming a key on one side only
     * makes fromBundle throw as if the argument were missing.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putString("countryCode", this@RegistrationInputEmailFragmentArgs.countryCode)
        putString("phoneNumber", this@RegistrationInputEmailFragmentArgs.phoneNumber)
    }

    /**
     * Uses the same keys as toBundle, so fromSavedStateHandle reads back exactly what this writes.
     */
    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply {
        set("countryCode", this@RegistrationInputEmailFragmentArgs.countryCode)
        set("phoneNumber", this@RegistrationInputEmailFragmentArgs.phoneNumber)
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): RegistrationInputEmailFragmentArgs {
            // Points the bundle at this class's loader before any value is read from it.
            bundle.classLoader = RegistrationInputEmailFragmentArgs::class.java.classLoader
            // Absence and a stored null are rejected separately, each with its own message. For
            // example, a bundle with "countryCode" but no "phoneNumber" passes this block and then
            // throws the missing-argument error at the next one.
            val __countryCode : String?
            if (bundle.containsKey("countryCode")) {
                __countryCode = bundle.getString("countryCode")
                if (__countryCode == null) {
                    throw IllegalArgumentException("Argument \"countryCode\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"countryCode\" is missing and does not have an android:defaultValue")
            }
            val __phoneNumber : String?
            if (bundle.containsKey("phoneNumber")) {
                __phoneNumber = bundle.getString("phoneNumber")
                if (__phoneNumber == null) {
                    throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
            }
            // Reached only after both checks pass, so both locals are known non-null and fit the
            // non-null constructor parameters.
            return RegistrationInputEmailFragmentArgs(__countryCode, __phoneNumber)
        }

        /**
         * Applies the same per-key checks as fromBundle, with no class-loader step; its null
         * messages lack the trailing period.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                RegistrationInputEmailFragmentArgs {
            val __countryCode : String?
            if (savedStateHandle.contains("countryCode")) {
                __countryCode = savedStateHandle["countryCode"]
                if (__countryCode == null) {
                    throw IllegalArgumentException("Argument \"countryCode\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"countryCode\" is missing and does not have an android:defaultValue")
            }
            val __phoneNumber : String?
            if (savedStateHandle.contains("phoneNumber")) {
                __phoneNumber = savedStateHandle["phoneNumber"]
                if (__phoneNumber == null) {
                    throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
            }
            return RegistrationInputEmailFragmentArgs(__countryCode, __phoneNumber)
        }
    }
}
