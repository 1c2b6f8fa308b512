/*
 * Holds two fixed composable lambdas for the account recovery modal. The first draws the close
 * icon, and the second renders the modal with a set message.
 */
package com.zendetra.authy.presentation.user.verification.verification_process.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.zendetra.authy.R

object `ComposableSingletons$AccountRecoveryModalKt` {
    /**
     * Draws the close drawable with an empty content description.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_close_new), "")
    }

    /**
     * Renders AccountRecoveryModal with a set recovery message and a trailing lambda that does
     * nothing.
     */
    internal val lambda_2: @Composable () -> Unit = {
        AccountRecoveryModal("You are receiving this message as a security precaution to prevent fraudulent activity on your Authy account. Our system indicates that you may have previously disabled the Multi-device setting on your Authy account or disabled the setting to Use an existing device to approve a new device registration.\n\nIf you have lost access to all your devices with an Authy app installed, visit: https://www.account-reset.example/phones/reset to start the Account Recovery process.") {}
    }
}
