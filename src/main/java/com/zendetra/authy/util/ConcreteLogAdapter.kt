/*
 * Sends exceptions from the shared library to the app's Log.
 */
package com.zendetra.authy.util

import com.zendetra.commonandroid.external.LogAdapter

class ConcreteLogAdapter : LogAdapter {
    override fun logException(exception: Exception) {
        Log.logException(exception)
    }
}
