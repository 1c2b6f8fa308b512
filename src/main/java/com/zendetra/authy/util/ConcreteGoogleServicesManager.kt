/*
 * Reports whether Google Play services is usable, treating every result other than SUCCESS as
 * unavailable.
 */
package com.zendetra.authy.util

import android.content.Context

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

class ConcreteGoogleServicesManager(
    private val context: Context,
    private val googleApi: GoogleApiAvailability
) : GoogleServicesManager {

    override fun isPlayServicesAvailable(): Boolean {
        return googleApi.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }
}
