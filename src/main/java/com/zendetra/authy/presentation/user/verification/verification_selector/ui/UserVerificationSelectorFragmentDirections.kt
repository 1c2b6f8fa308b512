package com.zendetra.authy.presentation.user.verification.verification_selector.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zendetra.authy.R
import com.zendetra.authy.domain.user.verification.use_case.VerificationMethod
import java.io.Serializable

/**
 * The private constructor means directions come only from the companion factory.
 */
class UserVerificationSelectorFragmentDirections private constructor() {
  /**
   * Kept private so callers see only NavDirections.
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
    override val actionId: Int = R.id.action_verification_fragment_to_user_verification_process_fragment

    /**
     * Built fresh on each read. Keys must match the argument names the destination reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("userId", this.userId)
        result.putString("countryCode", this.countryCode)
        result.putString("phoneNumber", this.phoneNumber)
        // The test is on the declared class, so the branch is the same for every instance.
        // Parcelable wins if both interfaces apply, and an enum takes the Serializable branch.
        if (Parcelable::class.java.isAssignableFrom(VerificationMethod::class.java)) {
          result.putParcelable("verificationMethod", this.verificationMethod as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VerificationMethod::class.java)) {
          result.putSerializable("verificationMethod", this.verificationMethod as Serializable)
        } else {
          throw UnsupportedOperationException(VerificationMethod::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("isNewUser", this.isNewUser)
        result.putInt("deviceCount", this.deviceCount)
        result.putBoolean("multiDevicePushOnly", this.multiDevicePushOnly)
        return result
      }
  }

  companion object {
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
