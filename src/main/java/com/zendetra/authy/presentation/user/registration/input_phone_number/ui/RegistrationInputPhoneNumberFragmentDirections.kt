/*
 * Builds Navigation component NavDirections for the three routes out of the phone-number input
 * screen: country selector, email input and verification. Callers go through the companion
 * factories, which hide the private data classes. Each data class pairs a fixed action id with a
 * Bundle of its constructor values, built anew on every read of arguments.
 */
package com.zendetra.authy.presentation.user.registration.input_phone_number.ui

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zendetra.authy.R

class RegistrationInputPhoneNumberFragmentDirections private constructor() {
  private data class ActionInputPhoneNumberFragmentToInputEmailFragment(
    public val countryCode: String,
    public val phoneNumber: String,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_input_phone_number_fragment_to_input_email_fragment

    /**
     * These string keys are what the email destination looks up, so renaming one here breaks that
     * lookup.
     */
    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        result.putString("countryCode", this.countryCode)
        result.putString("phoneNumber", this.phoneNumber)
        return result
      }
  }

  private data class ActionInputPhoneNumberFragmentToVerificationFragment(
    public val userId: String,
    public val countryCode: String,
    public val phoneNumber: String,
    public val deviceCount: Int,
    public val multiDevicePushOnly: Boolean,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_input_phone_number_fragment_to_verification_fragment

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        result.putString("userId", this.userId)
        result.putString("countryCode", this.countryCode)
        result.putString("phoneNumber", this.phoneNumber)
        // The count and flag go in as typed int and boolean entries, so the destination has to
        // read them with matching types.
        result.putInt("deviceCount", this.deviceCount)
        result.putBoolean("multiDevicePushOnly", this.multiDevicePushOnly)
        return result
      }
  }

  public companion object {
    /**
     * This route takes no arguments, so the action id alone is enough.
     */
    public fun actionInputPhoneNumberFragmentToCountrySelectorDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_input_phone_number_fragment_to_country_selector_dialog)

    public fun actionInputPhoneNumberFragmentToInputEmailFragment(countryCode: String,
        phoneNumber: String): NavDirections =
        ActionInputPhoneNumberFragmentToInputEmailFragment(countryCode, phoneNumber)

    /**
     * The three String parameters come in a different order from PreviousRegistrationData's
     * fields, and a swapped call would still compile.
     */
    public fun actionInputPhoneNumberFragmentToVerificationFragment(userId: String,
        countryCode: String, phoneNumber: String, deviceCount: Int, multiDevicePushOnly: Boolean):
        NavDirections = ActionInputPhoneNumberFragmentToVerificationFragment(userId, countryCode,
        phoneNumber, deviceCount, multiDevicePushOnly)
  }
}
