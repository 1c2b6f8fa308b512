/*
 * Callback interface for receiving an Intent once it has been created.
 */
package com.zendetra.authy.util

import android.content.Intent

interface GetIntentListener {
    fun onIntentCreated(intent: Intent)
}
