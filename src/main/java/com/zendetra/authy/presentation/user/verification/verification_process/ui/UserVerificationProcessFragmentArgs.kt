/*
 * Carries the seven navigation arguments for the verification process screen and converts them to
 * and from a Bundle and a SavedStateHandle. The two writer methods and the two reader factories
 * use the same string keys, so a key renamed in one place breaks the round trip. The readers
 * require userId, countryCode, phoneNumber, verificationMethod and isNewUser, throwing
 * IllegalArgumentException when one is absent or null. They fall back to 0 and false for
 * deviceCount and multiDevicePushOnly. verificationMethod is stored as Parcelable or Serializable
 * depending on what VerificationMethod implements, which is checked at runtime; if it implements
 * neither, every conversion throws UnsupportedOperationException.
 */
package com.zendetra.authy.presentation.user.verification.verification_process.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zendetra.authy.domain.user.verification.use_case.VerificationMethod
import java.io.Serializable

/**
 * The defaults of deviceCount and multiDevicePushOnly match the values both readers use when those
 * keys are absent, so omitting them gives the same object either way.
 */
public data class UserVerificationProcessFragmentArgs(
    public val userId: String,
    public val countryCode: String,
    public val phoneNumber: String,
    public val verificationMethod: VerificationMethod,
    public val isNewUser: Boolean,
    public val deviceCount: Int = 0,
    public val multiDevicePushOnly: Boolean = false
) : NavArgs {
    /**
     * All seven values are written, defaults included, so fromBundle gets back an equal object;
     * for example deviceCount 0 is stored and read as 0 rather than relying on the fallback.
     */
    public fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("userId", this.userId)
        result.putString("countryCode", this.countryCode)
        result.putString("phoneNumber", this.phoneNumber)
        // Parcelable is checked first, so a type implementing both interfaces is stored as
        // Parcelable. An enum takes the Serializable branch, because every Java enum is
        // Serializable.
        if (Parcelable::class.java.isAssignableFrom(VerificationMethod::class.java)) {
            result.putParcelable("verificationMethod", this.verificationMethod as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VerificationMethod::class.java)) {
            result.putSerializable("verificationMethod", this.verificationMethod as Serializable)
        } else {
            // The test depends only on the class, never on the instance, so it fails for every
            // call or for none.
            throw UnsupportedOperationException("${VerificationMethod::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }

        result.putBoolean("isNewUser", this.isNewUser)
        result.putInt("deviceCount", this.deviceCount)
        result.putBoolean("multiDevicePushOnly", this.multiDevicePushOnly)
        return result
    }

    /**
     * This must write exactly the keys that fromSavedStateHandle reads, with the same boxed types
     * it expects back.
     */
    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("userId", this.userId)
        result.set("countryCode", this.countryCode)
        result.set("phoneNumber", this.phoneNumber)
        if (Parcelable::class.java.isAssignableFrom(VerificationMethod::class.java)) {
            result.set("verificationMethod", this.verificationMethod as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VerificationMethod::class.java)) {
            result.set("verificationMethod", this.verificationMethod as Serializable)
        } else {
            throw UnsupportedOperationException("${VerificationMethod::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }

        result.set("isNewUser", this.isNewUser)
        result.set("deviceCount", this.deviceCount)
        result.set("multiDevicePushOnly", this.multiDevicePushOnly)
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): UserVerificationProcessFragmentArgs {
            // The class loader is set before any value is read, so that a Parcelable stored under
            // verificationMethod can be unmarshalled into the app's own class.
            bundle.setClassLoader(UserVerificationProcessFragmentArgs::class.java.getClassLoader())
            val __userId : String?
            if (bundle.containsKey("userId")) {
                __userId = bundle.getString("userId")
                if (__userId == null) {
                    throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
            }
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
            val __verificationMethod : VerificationMethod?
            if (bundle.containsKey("verificationMethod")) {
                if (Parcelable::class.java.isAssignableFrom(VerificationMethod::class.java) ||
                        Serializable::class.java.isAssignableFrom(VerificationMethod::class.java)) {
                    // The stored value is cast to VerificationMethod?, so a value of another type
                    // under this key fails with ClassCastException instead of
                    // IllegalArgumentException.
                    __verificationMethod = bundle.get("verificationMethod") as VerificationMethod?
                } else {
                    throw UnsupportedOperationException(VerificationMethod::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__verificationMethod == null) {
                    throw IllegalArgumentException("Argument \"verificationMethod\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"verificationMethod\" is missing and does not have an android:defaultValue")
            }
            val __isNewUser : Boolean
            // The containsKey check is what makes isNewUser required, because getBoolean alone
            // would quietly return false for a missing key.
            if (bundle.containsKey("isNewUser")) {
                __isNewUser = bundle.getBoolean("isNewUser")
            } else {
                throw IllegalArgumentException("Required argument \"isNewUser\" is missing and does not have an android:defaultValue")
            }
            val __deviceCount : Int
            // An absent deviceCount becomes 0, so a bundle holding only the required keys yields
            // deviceCount 0 and multiDevicePushOnly false.
            if (bundle.containsKey("deviceCount")) {
                __deviceCount = bundle.getInt("deviceCount")
            } else {
                __deviceCount = 0
            }
            val __multiDevicePushOnly : Boolean
            if (bundle.containsKey("multiDevicePushOnly")) {
                __multiDevicePushOnly = bundle.getBoolean("multiDevicePushOnly")
            } else {
                __multiDevicePushOnly = false
            }
            return UserVerificationProcessFragmentArgs(__userId, __countryCode, __phoneNumber,
                    __verificationMethod, __isNewUser, __deviceCount, __multiDevicePushOnly)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): UserVerificationProcessFragmentArgs {
            val __userId : String?
            if (savedStateHandle.contains("userId")) {
                __userId = savedStateHandle["userId"]
                if (__userId == null) {
                    throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
            }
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
            val __verificationMethod : VerificationMethod?
            if (savedStateHandle.contains("verificationMethod")) {
                if (Parcelable::class.java.isAssignableFrom(VerificationMethod::class.java) ||
                        Serializable::class.java.isAssignableFrom(VerificationMethod::class.java)) {
                    __verificationMethod = savedStateHandle["verificationMethod"]
                } else {
                    throw UnsupportedOperationException(VerificationMethod::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__verificationMethod == null) {
                    throw IllegalArgumentException("Argument \"verificationMethod\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"verificationMethod\" is missing and does not have an android:defaultValue")
            }
            // isNewUser is declared as Boolean? so a stored null can be told apart from false and
            // rejected.
            val __isNewUser : Boolean?
            if (savedStateHandle.contains("isNewUser")) {
                __isNewUser = savedStateHandle["isNewUser"]
                if (__isNewUser == null) {
                    throw IllegalArgumentException("Argument \"isNewUser\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"isNewUser\" is missing and does not have an android:defaultValue")
            }
            // deviceCount behaves differently depending on the case: an absent key gives 0, but a
            // present key holding null throws.
            val __deviceCount : Int?
            if (savedStateHandle.contains("deviceCount")) {
                __deviceCount = savedStateHandle["deviceCount"]
                if (__deviceCount == null) {
                    throw IllegalArgumentException("Argument \"deviceCount\" of type integer does not support null values")
                }
            } else {
                __deviceCount = 0
            }
            // multiDevicePushOnly follows the same rule as deviceCount, with false as the value
            // for an absent key.
            val __multiDevicePushOnly : Boolean?
            if (savedStateHandle.contains("multiDevicePushOnly")) {
                __multiDevicePushOnly = savedStateHandle["multiDevicePushOnly"]
                if (__multiDevicePushOnly == null) {
                    throw IllegalArgumentException("Argument \"multiDevicePushOnly\" of type boolean does not support null values")
                }
            } else {
                __multiDevicePushOnly = false
            }
            // Every required value has passed its null check by this point, so the smart casts let
            // the non-null constructor parameters accept them.
            return UserVerificationProcessFragmentArgs(__userId, __countryCode, __phoneNumber,
                    __verificationMethod, __isNewUser, __deviceCount, __multiDevicePushOnly)
        }
    }
}
