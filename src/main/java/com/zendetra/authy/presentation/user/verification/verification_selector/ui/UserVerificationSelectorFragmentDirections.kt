/*
 * Builds the navigation actions that leave the verification selector screen, each as a
 * NavDirections with an action id and an argument Bundle. Two routes carry data through private
 * data classes whose arguments getter fills a fresh Bundle on every read. The two recovery routes
 * carry no arguments. Callers can only reach these objects through the companion factories,
 * because the class constructor is private.
 */
package com.zendetra.authy.presentation.user.verification.verification_selector.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zendetra.authy.R
import com.zendetra.authy.domain.user.verification.use_case.VerificationMethod
import java.io.Serializable

class UserVerificationSelectorFragmentDirections private constructor() {
  /**
   * The action that leads to the verification process screen. It carries the user's identity, the
   * chosen VerificationMethod and the device flags.
   */
  private data class ActionVerificationFragmentToUserVerificationProcessFragment(
    val userId: String,
    val countryCode: String,
    val phoneNumber: String,
    val verificationMethod: VerificationMethod,
    val isNewUser: Boolean,
    val deviceCount: Int,
    val multiDevicePushOnly: Boolean = false,
  ) : NavDirections {
    /**
     * The destination is chosen only by this action id. The receiving screen has to read the
     * Bundle keys below by the same names.
     */
    override val actionId: Int = R.id.action_verification_fragment_to_user_verification_process_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("userId", this.userId)
        result.putString("countryCode", this.countryCode)
        result.putString("phoneNumber", this.phoneNumber)
        // VerificationMethod is checked for Parcelable first and for Serializable second. An enum
        // type takes the Serializable branch. If the type is neither, the exception is thrown when
        // arguments is read, not when the object is built.
        if (Parcelable::class.java.isAssignableFrom(VerificationMethod::class.java)) {
          result.putParcelable("verificationMethod", this.verificationMethod as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VerificationMethod::class.java)) {
          result.putSerializable("verificationMethod", this.verificationMethod as Serializable)
        } else {
          throw UnsupportedOperationException(VerificationMethod::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The key order does not matter; the receiving screen looks each value up by its name.
        result.putBoolean("isNewUser", this.isNewUser)
        result.putInt("deviceCount", this.deviceCount)
        result.putBoolean("multiDevicePushOnly", this.multiDevicePushOnly)
        return result
      }
  }

  /**
   * The action that leads to the WhatsApp selector screen. Unlike the process action, it carries
   * switchModeTo and no device count or method.
   */
  private data class ActionVerificationFragmentToWhatsAppSelectorFragment(
    val phoneNumber: String,
    val switchModeTo: String,
    val userId: String,
    val countryCode: String,
    val isNewUser: Boolean,
  ) : NavDirections {
    override val actionId: Int = R.id.action_verification_fragment_to_whats_app_selector_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("phoneNumber", this.phoneNumber)
        result.putString("switchModeTo", this.switchModeTo)
        result.putString("userId", this.userId)
        result.putString("countryCode", this.countryCode)
        result.putBoolean("isNewUser", this.isNewUser)
        return result
      }
  }

  companion object {
    /**
     * The parameters go into the data class in the same order they are declared.
     */
    fun actionVerificationFragmentToWhatsAppSelectorFragment(
      phoneNumber: String,
      switchModeTo: String,
      userId: String,
      countryCode: String,
      isNewUser: Boolean,
    ): NavDirections = ActionVerificationFragmentToWhatsAppSelectorFragment(phoneNumber,
        switchModeTo, userId, countryCode, isNewUser)

    /**
     * ActionOnlyNavDirections has only an action id, so the recovery device screen receives an
     * empty argument Bundle.
     */
    fun actionUserVerificationSelectorToRecoveryDeviceSelectorFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_user_verification_selector_to_recovery_device_selector_fragment)

    /**
     * Like the recovery device route, this action passes no arguments.
     */
    fun actionUserVerificationSelectorToRecoveryCodeVerificationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_user_verification_selector_to_recovery_code_verification_fragment)

    /**
     * multiDevicePushOnly defaults to false, and the process screen also receives that false under
     * its key. Note that isNewUser comes before deviceCount here, the reverse of the selector's
     * own argument order.
     */
    fun actionVerificationFragmentToUserVerificationProcessFragment(
      userId: String,
      countryCode: String,
      phoneNumber: String,
      verificationMethod: VerificationMethod,
      isNewUser: Boolean,
      deviceCount: Int,
      multiDevicePushOnly: Boolean = false,
    ): NavDirections =
        ActionVerificationFragmentToUserVerificationProcessFragment(userId, countryCode,
        phoneNumber, verificationMethod, isNewUser, deviceCount, multiDevicePushOnly)
  }
}
