package com.zendetra.authy

import android.content.Context
import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.SecurityInstallationEvent
import com.zendetra.analytics.events.models.EventType
import com.zendetra.domain.migration_tokens_secure_storage.SecurePreferencesAvailabilityLocalDataSource
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Brings the device's security provider up to date through Google Play services. The secure
 * preferences count as available only once the provider is installed; a failure is reported.
 */
class SecurityInstaller(
    private val analyticsController: AnalyticsController,
    private val securePreferencesAvailability: SecurePreferencesAvailabilityLocalDataSource
) {

    fun installIfNeeded(scope: CoroutineScope, context: Context) {
        // The installation blocks, so it runs off the main thread.
        scope.launch(Dispatchers.IO) {
            try {
                ProviderInstaller.installIfNeeded(context)
                securePreferencesAvailability.setAvailable(true)
            } catch (e: GooglePlayServicesRepairableException) {
                onInstallationFailed(e, true)
            } catch (e: GooglePlayServicesNotAvailableException) {
                onInstallationFailed(e, false)
            }
        }
    }

    private fun onInstallationFailed(error: Exception, resolvable: Boolean) {
        securePreferencesAvailability.setAvailable(false)
        val event = EventFactory.createEvent<SecurityInstallationEvent>(EventType.SECURITY_INSTALLATION)
        event.setError(error.toString())
        event.setResolvable(resolvable)
        analyticsController.sendSecurityInstallationEvent(event)
    }
}
