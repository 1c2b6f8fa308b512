/*
 * Holds three composable lambdas as stored values: one draws the icn_close icon with no content
 * description, one calls EnableBackupReminderSnackbar with two empty callbacks, and one wraps that
 * call in a Surface.
 */
package com.zendetra.authy.ui.snackbar

import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.zendetra.authy.R

internal object `ComposableSingletons$EnableBackupReminderSnackbarKt` {
    internal val `lambda-1`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.icn_close),
            contentDescription = null,
        )
    }

    internal val `lambda-2`: @Composable () -> Unit = {
        EnableBackupReminderSnackbar(
            {
            },
            {
            },
        )
    }

    internal val `lambda-3`: @Composable () -> Unit = {
        Surface(content = `lambda-2`)
    }
}
