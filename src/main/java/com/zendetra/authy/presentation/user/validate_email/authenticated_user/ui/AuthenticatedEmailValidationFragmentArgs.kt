/*
 * Carries four required strings and an optional fromReminder flag between destinations in an
 * Android Bundle, with each property stored under its own name as the key. toBundle writes all
 * five keys. fromBundle reads them back and throws IllegalArgumentException when a required string
 * is absent or null.
 */
package com.zendetra.authy.presentation.user.validate_email.authenticated_user.ui

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.Boolean
import kotlin.String
import kotlin.jvm.JvmStatic

public data class AuthenticatedEmailValidationFragmentArgs(
  public val email: String,
  public val phoneNumber: String,
  public val countryCode: String,
  public val userId: String,
  public val fromReminder: Boolean = false,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("email", this.email)
    result.putString("phoneNumber", this.phoneNumber)
    result.putString("countryCode", this.countryCode)
    result.putString("userId", this.userId)
    result.putBoolean("fromReminder", this.fromReminder)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AuthenticatedEmailValidationFragmentArgs {
      bundle.setClassLoader(AuthenticatedEmailValidationFragmentArgs::class.java.classLoader)
      val __email : String = requiredString(bundle, "email")
      val __phoneNumber : String = requiredString(bundle, "phoneNumber")
      val __countryCode : String = requiredString(bundle, "countryCode")
      val __userId : String = requiredString(bundle, "userId")
      val __fromReminder : Boolean
      // fromReminder is optional: a bundle without the key yields false, matching the constructor
      // default, so callers that never set it still parse.
      if (bundle.containsKey("fromReminder")) {
        __fromReminder = bundle.getBoolean("fromReminder")
      } else {
        __fromReminder = false
      }
      return AuthenticatedEmailValidationFragmentArgs(__email, __phoneNumber, __countryCode, __userId, __fromReminder)
    }

    /**
     * Separates two failures, an absent key and a key mapped to null, because Bundle.getString
     * returns null in both cases and only containsKey tells them apart.
     */
    private fun requiredString(bundle: Bundle, name: String): String {
      if (!bundle.containsKey(name)) {
        throw IllegalArgumentException("Required argument \"" + name +
            "\" is missing and does not have an android:defaultValue")
      }
      return bundle.getString(name) ?: throw IllegalArgumentException("Argument \"" + name +
          "\" is marked as non-null but was passed a null value.")
    }
  }
}
