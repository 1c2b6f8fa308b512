/*
 * Builds the navigation action from email verification to phone verification, packing userId,
 * countryCode, phoneNumber and email into a Bundle under their property names. The outer
 * constructor and the action class are both private, so callers reach it only through the
 * companion factory.
 */
package com.zendetra.authy.presentation.user.validate_email.authenticated_user.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zendetra.authy.R
import kotlin.Int
import kotlin.String

public class AuthenticatedEmailValidationFragmentDirections private constructor() {
  private data class ActionEmailVerificationFragmentToPhoneVerificationFragment(
    public val userId: String,
    public val countryCode: String,
    public val phoneNumber: String,
    public val email: String,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_email_verification_fragment_to_phone_verification_fragment

    /**
     * A new Bundle is built on every read, so edits to one returned Bundle never show up in the
     * next.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("userId", this.userId)
        result.putString("countryCode", this.countryCode)
        result.putString("phoneNumber", this.phoneNumber)
        result.putString("email", this.email)
        return result
      }
  }

  public companion object {
    public fun actionEmailVerificationFragmentToPhoneVerificationFragment(userId: String,
        countryCode: String, phoneNumber: String, email: String): NavDirections =
        ActionEmailVerificationFragmentToPhoneVerificationFragment(userId, countryCode,
        phoneNumber, email)
  }
}
