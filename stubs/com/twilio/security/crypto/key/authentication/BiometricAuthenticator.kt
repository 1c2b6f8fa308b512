// Stand-in for the Security SDK (not served): a biometric prompt shown before a protected key is used.
package com.twilio.security.crypto.key.authentication

import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.twilio.security.crypto.KeyException

interface BiometricAuthenticator {
    fun startAuthentication(success: () -> Unit, error: (Exception) -> Unit)
}

class BiometricAuthenticatorContext(
    private val title: String,
    private val subtitle: String,
    private val context: FragmentActivity,
    private val negativeOption: String
) : BiometricAuthenticator {
    override fun startAuthentication(success: () -> Unit, error: (Exception) -> Unit) {
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) = success()

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) =
                error(KeyException(IllegalStateException(BiometricError.fromCode(errorCode).message)))
        }
        // Unlike the SDK, which hands a key's cipher to the prompt as a CryptoObject, this prompt
        // guards no key, so success only runs the callback.
        BiometricPrompt(context, ContextCompat.getMainExecutor(context), callback).authenticate(
            BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setSubtitle(subtitle)
                .setNegativeButtonText(negativeOption)
                .build()
        )
    }
}

/** Prompt errors by message; [fromCode] maps BiometricPrompt error codes. */
enum class BiometricError(val message: String, private vararg val codes: Int) {
    AuthenticationFailed("Biometric authentication failed"),
    KeyInvalidated("Biometric key invalidated"),
    Lockout("Too many attempts, try again later", BiometricPrompt.ERROR_LOCKOUT),
    LockoutPermanent("Too many attempts, biometrics locked", BiometricPrompt.ERROR_LOCKOUT_PERMANENT),
    UserCanceled("Biometric authentication canceled", BiometricPrompt.ERROR_CANCELED, BiometricPrompt.ERROR_USER_CANCELED, BiometricPrompt.ERROR_NEGATIVE_BUTTON),
    Timeout("Biometric authentication timed out", BiometricPrompt.ERROR_TIMEOUT),
    Unsupported("Biometric authentication not supported", BiometricPrompt.ERROR_NO_BIOMETRICS),
    HardwareUnavailable("Biometric hardware unavailable", BiometricPrompt.ERROR_HW_UNAVAILABLE),
    NoHardware("No biometric hardware", BiometricPrompt.ERROR_HW_NOT_PRESENT),
    SecureUpdateRequired("Security update required", BiometricPrompt.ERROR_SECURITY_UPDATE_REQUIRED),
    NoDeviceCredential("No device credential", BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL),
    UnableToProcess("Unable to process biometric", BiometricPrompt.ERROR_UNABLE_TO_PROCESS),
    Vendor("Biometric vendor error", BiometricPrompt.ERROR_VENDOR),
    DeviceStorage("Not enough device storage", BiometricPrompt.ERROR_NO_SPACE);

    companion object {
        fun fromCode(code: Int): BiometricError = values().firstOrNull { code in it.codes } ?: AuthenticationFailed
    }
}
