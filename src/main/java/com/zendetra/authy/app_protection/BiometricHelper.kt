/*
 * Wraps AndroidX biometric support. Prompt texts are read from resources once, at construction,
 * and the capability checks query strong biometrics. startAuthentication shows a prompt and turns
 * its callbacks into a success call or an integer error code for the caller. A flag from the
 * caller picks between the enable and authenticate texts, and the prompt itself is built by
 * BiometricPromptHelper, bound to the activity and the main thread.
 */
package com.zendetra.authy.app_protection

import android.content.Context
import androidx.biometric.BiometricManager as AndroidXBiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.zendetra.authy.R

class BiometricHelper(
    private val context: Context,
    private val biometricManager: AndroidXBiometricManager = AndroidXBiometricManager.from(context)
) {

    val enableBiometricsTitle: String =
        context.getString(R.string.protection_pin_config_fingerprint_enable_dialog_title)

    val enableBiometricsSubtitle: String =
        context.getString(R.string.protection_pin_config_fingerprint_enable_dialog_subtitle)

    val enableBiometricsNegativeOption: String =
        context.getString(R.string.dialogs_cancel)

    val authenticateBiometricsTitle: String =
        context.getString(R.string.protection_pin_config_fingerprint_dialog_title)

    val authenticateBiometricsSubtitle: String = ""

    val authenticateBiometricsNegativeOption: String =
        context.getString(R.string.authenticate_fingerprint_negative_option)

    val verifyBiometricsTitle: String =
        context.getString(R.string.protection_pin_change_validate_biometrics_title)

    val verifyBiometricsSubtitle: String =
        context.getString(R.string.protection_pin_change_validate_biometrics_subtitle)

    /**
     * True when strong-biometric hardware is usable even if nothing is enrolled: a sensor with no
     * registered finger reports BIOMETRIC_ERROR_NONE_ENROLLED and gives true here. Missing or
     * unavailable hardware, and any other status, give false.
     */
    fun isBiometricSupported() =
        when (
            biometricManager.canAuthenticate(
                AndroidXBiometricManager.Authenticators.BIOMETRIC_STRONG
            )
        ) {
            AndroidXBiometricManager.BIOMETRIC_SUCCESS,
            AndroidXBiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED,
            -> true

            AndroidXBiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE,
            AndroidXBiometricManager.BIOMETRIC_ERROR_NO_HARDWARE,
            -> false

            else -> false
        }

    /**
     * Stricter than isBiometricSupported because only BIOMETRIC_SUCCESS counts, so the same
     * unenrolled device returns false here.
     */
    fun hasBiometricEnrolled() =
        when (
            biometricManager.canAuthenticate(
                AndroidXBiometricManager.Authenticators.BIOMETRIC_STRONG
            )
        ) {
            AndroidXBiometricManager.BIOMETRIC_SUCCESS,
            -> true

            else -> false
        }

    /**
     * Results arrive on the main thread through the callbacks; isEnablingAuthentication chooses
     * between the enable and authenticate texts for the title, subtitle and negative button.
     */
    fun startAuthentication(
        fragmentActivity: FragmentActivity,
        isEnablingAuthentication: Boolean,
        success: () -> Unit,
        error: (Int) -> Unit,
        biometricPromptHelper: BiometricPromptHelper = BiometricPromptHelper()
    ) {
        val executor = biometricPromptHelper.createBiometricPrompt(
            fragmentActivity,
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    success()
                }

                // Fires for a single unrecognised biometric reading; the AndroidX prompt stays
                // open, so this can fire several times before a success or an error.
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    error.invoke(1)
                }

                // Maps the prompt's error codes to the app's unlock error codes
                override fun onAuthenticationError(errCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errCode, errString)
                    when (errCode) {
                        BiometricPrompt.ERROR_UNABLE_TO_PROCESS,
                        -> {
                            error.invoke(9)
                        }
                        BiometricPrompt.ERROR_TIMEOUT,
                        -> {
                            error.invoke(6)
                        }
                        BiometricPrompt.ERROR_NO_SPACE,
                        -> {
                            error.invoke(11)
                        }
                        // Cancelling and tapping the negative button report the same code.
                        BiometricPrompt.ERROR_USER_CANCELED,
                        BiometricPrompt.ERROR_NEGATIVE_BUTTON,
                        -> {
                            error.invoke(5)
                        }
                        BiometricPrompt.ERROR_LOCKOUT,
                        -> {
                            error.invoke(3)
                        }
                        BiometricPrompt.ERROR_VENDOR,
                        -> {
                            error.invoke(10)
                        }
                        BiometricPrompt.ERROR_LOCKOUT_PERMANENT,
                        -> {
                            error.invoke(4)
                        }
                        else -> {
                            // Any error code not listed above falls back to this code.
                            error.invoke(2)
                        }
                    }
                }
            }
        )
        // The negative button text must be set, since AndroidX refuses to build prompt info
        // without it when device credentials are not allowed.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(
                if (isEnablingAuthentication) {
                    enableBiometricsTitle
                } else {
                    authenticateBiometricsTitle
                }
            )
            .setSubtitle(
                if (isEnablingAuthentication) {
                    enableBiometricsSubtitle
                } else {
                    authenticateBiometricsSubtitle
                }
            )
            .setNegativeButtonText(
                if (isEnablingAuthentication) {
                    enableBiometricsNegativeOption
                } else {
                    authenticateBiometricsNegativeOption
                }
            )
            .build()
        executor.authenticate(promptInfo)
    }

    /**
     * Isolates prompt construction; startAuthentication takes it as a parameter with a default, so
     * another instance can be supplied.
     */
    class BiometricPromptHelper {
        fun createBiometricPrompt(
            activity: FragmentActivity,
            callback: BiometricPrompt.AuthenticationCallback
        ): BiometricPrompt {
            // Callbacks are delivered through the activity's main-thread executor.
            val executor = ContextCompat.getMainExecutor(activity)
            return BiometricPrompt(activity, executor, callback)
        }
    }

    /**
     * Three modes of biometric use; LockManager.enableFingerprint defaults to ENABLE.
     */
    enum class BiometricType {
        ENABLE,
        AUTHENTICATE,
        VERIFY
    }
}
