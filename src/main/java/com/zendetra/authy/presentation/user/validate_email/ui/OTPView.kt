/*
 * Hosts the view-based VerificationPinView inside Compose. The factory builds the view once, sets
 * the pin length and optional center gravity, and adds a callback that passes each entered pin to
 * onPinEntered. Both factory and update then show errorMessage when it is non-null and hide the
 * error otherwise. Only that error state is refreshed on recomposition.
 */
package com.zendetra.authy.presentation.user.validate_email.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.zendetra.authy.ui.VerificationPinView

@Composable
fun OTPView(
    onPinEntered: (String) -> Unit,
    modifier: Modifier = Modifier,
    pinLength: Int = 4,
    errorMessage: String? = null,
    shouldCenterAlign: Boolean = false
) {
    AndroidView(
        factory = { context ->
            VerificationPinView(context, null).apply {

                // The length, gravity and callback are set only here, so later changes to these
                // parameters do not reach an existing view.
                setPinLength(pinLength = pinLength)
                if (shouldCenterAlign) {
                    setCenterGravity()
                }

                setCallback(object : VerificationPinView.VerificationPinViewCallback {
                    override fun onVerificationPinEntered(pin: String) {
                        onPinEntered(pin)
                    }
                })

                if (errorMessage != null) {
                    showError(errorMessage)
                } else {
                    hideError()
                }
            }
        },
        modifier = modifier,
        update = { view ->
            // Update view when error state changes
            if (errorMessage != null) {
                view.showError(errorMessage)
            } else {
                view.hideError()
            }
        }
    )
}

@Composable
fun PreviewOTPView() {
    OTPView(onPinEntered = { }, errorMessage = "error")
}
