/*
 * Pairs a Firebase event name with an optional parameter Bundle.
 */
package com.zendetra.analytics.repository

import android.os.Bundle

data class FirebaseEvent(
    val event: String,
    val bundle: Bundle?
)
