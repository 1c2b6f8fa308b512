/*
 * Stores the app-protection pin in EncryptedStorage and gates it behind biometrics by copying it
 * into AuthenticatedEncryptedStorage under a biometric prompt. Later biometric checks read the
 * copy back and compare it with the plainly stored pin. When a storage is null, pin calls do
 * nothing or return false, and biometric calls fall back to BiometricHelper's plain prompt.
 * Failures are logged, and the error callback receives one of the integer codes built by
 * mapBiometricError.
 */
package com.zendetra.authy.app_protection.repository

import androidx.annotation.IntDef
import androidx.fragment.app.FragmentActivity
import com.zendetra.authy.app_protection.BiometricHelper
import com.zendetra.authy.util.Log
import com.twilio.security.crypto.KeyException
import com.twilio.security.crypto.key.authentication.BiometricAuthenticator
import com.twilio.security.crypto.key.authentication.BiometricAuthenticatorContext
import com.twilio.security.crypto.key.authentication.BiometricError
import com.twilio.security.storage.AuthenticatedEncryptedStorage
import com.twilio.security.storage.EncryptedStorage
import com.twilio.security.storage.StorageException

/**
 * Both storages are nullable, and every method checks for null before touching them, so the class
 * works with either storage, both, or neither.
 */
class ConcreteAppProtectionRepository constructor(
  private val encryptedStorage: EncryptedStorage?,
  private val authenticatedEncryptedStorage: AuthenticatedEncryptedStorage?,
  private val biometricHelper: BiometricHelper
) : AppProtectionRepository {

  /**
   * Builds the instance with no storage at all, so setPin and removePin do nothing, verifyPin and
   * isPinConfigured return false, and every biometric request goes straight to the plain prompt.
   */
  constructor(biometricHelper: BiometricHelper) : this(null, null, biometricHelper)

  override fun setPin(pin: String) {
    // Storage errors are logged and swallowed, so the caller cannot tell whether the pin was
    // saved.
    try {
      encryptedStorage?.put(AppProtectionRepository.pinKey, pin)
    } catch (exception: Exception) {
      Log.logException(exception)
    }
  }

  override fun removePin() {
    try {
      encryptedStorage?.remove(AppProtectionRepository.pinKey)
    } catch (exception: Exception) {
      Log.logException(exception)
    }
  }

  override fun verifyPin(pin: String): Boolean {
    // The pin parameter is non-null, so a missing stored pin (getPin returning null) always makes
    // this false.
    return try {
      pin == getPin()
    } catch (exception: Exception) {
      Log.logException(exception)
      false
    }
  }

  override fun isPinConfigured(): Boolean {
    return try {
      encryptedStorage?.contains(AppProtectionRepository.pinKey) ?: false
    } catch (exception: Exception) {
      Log.logException(exception)
      false
    }
  }

  /**
   * Exceptions thrown synchronously while starting the flow are mapped here, and asynchronous
   * prompt failures arrive through the storage's error lambda.
   */
  override fun enableBiometrics(
    fragmentActivity: FragmentActivity,
    biometricType: BiometricHelper.BiometricType,
    success: () -> Unit,
    error: @BiometricErrorCode (errorCode: Int) -> Unit
  ) {
    try {
      if (authenticatedEncryptedStorage != null) {
        putPinInAuthenticatedStorage(
          authenticatedEncryptedStorage,
          fragmentActivity,
          biometricType,
          success,
          error
        )
      } else {
        // Without authenticated storage, fall back to a plain biometric prompt
        authenticate(
          activityContext = fragmentActivity,
          isEnablingAuthentication = true,
          success = success,
          error = error
        )
      }
    } catch (exception: Exception) {
      Log.logException(exception)
      error(mapBiometricError(exception))
    }
  }

  @kotlin.Throws(KeyException::class, StorageException::class)
  private fun putPinInAuthenticatedStorage(
    authenticatedStorage: AuthenticatedEncryptedStorage,
    context: FragmentActivity,
    biometricType: BiometricHelper.BiometricType,
    success: () -> Unit,
    error: (Int) -> Unit
  ) {
    // recreate() runs before the pin is read, so it happens even when no pin is stored and the
    // plain-prompt branch follows.
    authenticatedStorage.recreate()
    val pin = getPin()
    if (pin != null) {
      authenticatedStorage.put(
        AppProtectionRepository.pinKey,
        pin,
        getBiometricAuthenticator(context, biometricType),
        success,
        { exception ->
          Log.logException(exception)
          error(mapBiometricError(exception))
        }
      )
    } else {
      // Only ENABLE counts as enabling; for example, AUTHENTICATE reaches here with
      // isEnablingAuthentication = false.
      authenticate(
        activityContext = context,
        isEnablingAuthentication = biometricType == BiometricHelper.BiometricType.ENABLE,
        success = success,
        error = error
      )
      // The missing pin is logged after the prompt is launched, and the prompt's result still
      // reaches the caller through success and error.
      Log.logException(IllegalStateException("Pin isn't stored when enabling biometrics"))
    }
  }

  /**
   * Unlike the other storage calls, nothing here catches exceptions, so they reach the caller.
   */
  override fun disableBiometrics() {
    authenticatedEncryptedStorage?.remove(AppProtectionRepository.pinKey)
  }

  override fun isBiometricSupported(): Boolean {
    return biometricHelper.isBiometricSupported()
  }

  override fun hasBiometricEnrolled(): Boolean {
    return biometricHelper.hasBiometricEnrolled()
  }

  override fun authenticateBiometrics(
    fragmentActivity: FragmentActivity,
    success: () -> Unit,
    error: (Int) -> Unit
  ) {
    try {
      // There are three cases: a stored copy is read back under a prompt; storage without a copy
      // gets the pin written now under an AUTHENTICATE prompt; no storage falls back to the plain
      // prompt.
      if (authenticatedEncryptedStorage?.contains(AppProtectionRepository.pinKey) == true) {
        authenticateWithEncryptedStorage(
          authenticatedEncryptedStorage,
          fragmentActivity,
          success,
          error
        )
      } else if (authenticatedEncryptedStorage != null) {
        putPinInAuthenticatedStorage(
          authenticatedEncryptedStorage,
          fragmentActivity,
          BiometricHelper.BiometricType.AUTHENTICATE,
          success,
          error
        )
      } else {
        authenticate(
          activityContext = fragmentActivity,
          isEnablingAuthentication = false,
          success = success,
          error = error
        )
      }
    } catch (exception: Exception) {
      Log.logException(exception)
      error(mapBiometricError(exception))
    }
  }

  @Throws(StorageException::class)
  private fun authenticateWithEncryptedStorage(
    authenticatedEncryptedStorage: AuthenticatedEncryptedStorage,
    activity: FragmentActivity,
    success: () -> Unit,
    error: (Int) -> Unit
  ) {
    // The read is asynchronous, and the prompt is built with the AUTHENTICATE strings.
    authenticatedEncryptedStorage.get(
      key = AppProtectionRepository.pinKey,
      primitive = String::class,
      authenticationLauncher = getBiometricAuthenticator(
        activity,
        BiometricHelper.BiometricType.AUTHENTICATE
      ),
      success = { pinFetched: String ->
        if (pinFetched != getPin()) {
          throw IllegalStateException("Pin stored doesn't match with authenticated pin")
        }
        success()
      },
      error = { exception: Exception ->
        Log.logException(exception)
        error(mapBiometricError(exception))
      }
    )
  }

  private fun authenticate(
    activityContext: FragmentActivity,
    isEnablingAuthentication: Boolean,
    success: () -> Unit,
    error: @BiometricErrorCode (errorCode: Int) -> Unit
  ) {
    biometricHelper.startAuthentication(
      fragmentActivity = activityContext,
      isEnablingAuthentication = isEnablingAuthentication,
      success = success,
      error = error
    )
  }

  /**
   * Returns null when encryptedStorage is null. Storage exceptions are not caught here; the
   * callers' try blocks handle them.
   */
  private fun getPin(): String? {
    return encryptedStorage?.get(
      key = AppProtectionRepository.pinKey,
      primitive = String::class
    )
  }

  private fun getBiometricAuthenticator(
    context: FragmentActivity,
    biometricType: BiometricHelper.BiometricType
  ): BiometricAuthenticator {
    // The when over biometricType covers all three values, so these empty defaults are always
    // overwritten.
    var title = ""
    var subtitle = ""
    var negativeOption = ""
    when (biometricType) {
      BiometricHelper.BiometricType.ENABLE -> {
        title = biometricHelper.enableBiometricsTitle
        subtitle = biometricHelper.enableBiometricsSubtitle
        negativeOption = biometricHelper.enableBiometricsNegativeOption
      }
      BiometricHelper.BiometricType.AUTHENTICATE -> {
        title = biometricHelper.authenticateBiometricsTitle
        subtitle = biometricHelper.authenticateBiometricsSubtitle
        negativeOption = biometricHelper.authenticateBiometricsNegativeOption
      }
      BiometricHelper.BiometricType.VERIFY -> {
        title = biometricHelper.verifyBiometricsTitle
        subtitle = biometricHelper.verifyBiometricsSubtitle
        negativeOption = biometricHelper.enableBiometricsNegativeOption
      }
    }
    return BiometricAuthenticatorContext(title, subtitle, context, negativeOption)
  }

  // Maps a biometric exception, by its message, to one of the error codes below
  @BiometricErrorCode
  fun mapBiometricError(exception: Exception): Int {
    // Errors are matched by comparing message strings with BiometricError messages, not by
    // exception type. Five causes collapse into one code: a NoHardware or NoDeviceCredential
    // message both give HARDWARE_UNAVAILABLE (2). A message that matches none of them yields
    // UNEXPECTED (8).
    val message = exception.message
    return when {
      message == BiometricError.AuthenticationFailed.message -> {
        AUTHENTICATION_FAILED
      }
      message == BiometricError.KeyInvalidated.message -> {
        KEY_INVALIDATED
      }
      message == BiometricError.Lockout.message -> {
        LOCKOUT
      }
      message == BiometricError.LockoutPermanent.message -> {
        LOCKOUT_PERMANENT
      }
      message == BiometricError.UserCanceled.message -> {
        USER_CANCELED
      }
      message == BiometricError.Timeout.message -> {
        TIMEOUT
      }
      message == BiometricError.Unsupported.message
        || message == BiometricError.HardwareUnavailable.message
        || message == BiometricError.NoHardware.message
        || message == BiometricError.SecureUpdateRequired.message
        || message == BiometricError.NoDeviceCredential.message -> {
        HARDWARE_UNAVAILABLE
      }
      message == BiometricError.UnableToProcess.message -> {
        SENSOR
      }
      message == BiometricError.Vendor.message -> {
        VENDOR
      }
      message == BiometricError.DeviceStorage.message -> {
        STORAGE
      }
      else -> {
        UNEXPECTED
      }
    }
  }

  /**
   * Lint uses this to limit the annotated Ints to the constants below. With SOURCE retention
   * nothing is checked at runtime, and the TYPE target lets error lambda types such as
   * enableBiometrics' carry it.
   */
  @Retention(AnnotationRetention.SOURCE)
  @Target(AnnotationTarget.TYPE, AnnotationTarget.FUNCTION)
  @IntDef(
    value = [
      AUTHENTICATION_FAILED,
      HARDWARE_UNAVAILABLE,
      LOCKOUT,
      LOCKOUT_PERMANENT,
      USER_CANCELED,
      TIMEOUT,
      KEY_INVALIDATED,
      UNEXPECTED,
      SENSOR,
      VENDOR,
      STORAGE
    ]
  )
  annotation class BiometricErrorCode

  /**
   * Eleven distinct codes, 1 through 11, used as error callback arguments and listed in
   * BiometricErrorCode. A new code needs an entry in both places.
   */
  companion object {
    const val AUTHENTICATION_FAILED: Int = 1
    const val HARDWARE_UNAVAILABLE: Int = 2
    const val LOCKOUT: Int = 3
    const val LOCKOUT_PERMANENT: Int = 4
    const val USER_CANCELED: Int = 5
    const val TIMEOUT: Int = 6
    const val KEY_INVALIDATED: Int = 7
    const val UNEXPECTED: Int = 8
    const val SENSOR: Int = 9
    const val VENDOR: Int = 10
    const val STORAGE: Int = 11
  }
}
