package com.zendetra.authy.app_protection.repository

import androidx.fragment.app.FragmentActivity
import com.zendetra.authy.app_protection.BiometricHelper

/**
 * Repository to handle the app protection authentication mechanisms, pin and biometrics, to allow
 * a user to verify its identity.
 */
interface AppProtectionRepository {

  /**
   * Saves a [pin] to use as an app protection authentication mechanism
   */
  fun setPin(pin: String)

  /**
   * Removes the pin stored for app protection
   */
  fun removePin()

  /**
   * Verifies if a [pin] matches to the pin stored on encrypted storage
   */
  fun verifyPin(pin: String): Boolean

  /**
   * Checks if there is an app protection pin configured
   */
  fun isPinConfigured(): Boolean

  /**
   * Enable biometrics by propagating the pin fetched from encrypted storage
   */
  fun enableBiometrics(
    fragmentActivity: FragmentActivity,
    biometricType: BiometricHelper.BiometricType,
    success: () -> Unit,
    error: (errorCode: Int) -> Unit
  )

  /**
   * Removes the biometrics authentication
   */
  fun disableBiometrics()

  /**
   * Checks if biometric authentication is supported by the device
   * @return true if biometric authentication is supported
   * @return false if not
   */
  fun isBiometricSupported(): Boolean

  /**
   * Checks if there is biometric authentication enrolled
   * @return true if a biometric authentication is enrolled
   * @return false if not
   */
  fun hasBiometricEnrolled(): Boolean

  /**
   * Performs a biometric authentication prompt, both [success] and [error] is performed depending
   * on the authentication result
   */
  fun authenticateBiometrics(
    fragmentActivity: FragmentActivity,
    success: () -> Unit,
    error: (errorCode: Int) -> Unit
  )

  companion object {
    // The pin is stored under this one key in both the plain and the biometric-bound storage, so
    // the two copies can be compared.
    const val pinKey = "authy_pin"
    // Name for the plain encrypted storage that keeps the pin.
    const val encryptedStorageAlias = "com.zendetra.authy.app_protection"
    // A separate name for the biometric-bound storage, so it stays apart from the plain pin
    // storage.
    const val authenticatedEncryptedStorageAlias = "com.zendetra.authy.app_biometric_protection"
  }
}
