/*
 * App-update state, which by default is not forced and has no result.
 */
package com.zendetra.authy.presentation.token.ui

import com.google.android.play.core.ktx.AppUpdateResult

data class UiUpdateState(
    val isForced: Boolean = false,
    val appUpdateResult: AppUpdateResult? = null,
)
