/*
 * Builds the feature-flag use case over two providers, the local override store and the values
 * RemoteValues serves, and checks which value wins. RemoteValues treats a key present in its map
 * as a configured property, and can make fetchAndActivate fail while still serving the map.
 */
package com.zendetra.common.feature_flag

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.Gson
import com.zendetra.common.feature_flag.entity.FeatureFlag
import com.zendetra.common.feature_flag.entity.RemoteConfigProperty
import com.zendetra.common.feature_flag.repository.FirebaseConfigProvider
import com.zendetra.common.feature_flag.repository.RemoteConfigRepository
import com.zendetra.common.feature_flag.repository.TestFeatureFlagProvider
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase
import com.zendetra.common.feature_flag.usecase.GetFeatureFlagEnabledUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Firebase Remote Config is not reached from tests: its values come from a RemoteConfigManager over
// a map; the local override provider and the rules that pick a flag's value are the app's own.
@RunWith(RobolectricTestRunner::class)
class FeatureFlagValueTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private class RemoteValues(val values: Map<String, Any>, val fetchFails: Boolean) : RemoteConfigManager {
        override fun fetchConfig(): Task<Boolean> = Tasks.forResult(true)
        override fun fetchConfigLiveUpdates() = Unit
        // Throws instead of returning when fetchFails, to model being offline.
        override suspend fun fetchAndActivate(): Boolean = if (fetchFails) throw Exception("offline") else true
        @Suppress("UNCHECKED_CAST")
        override fun <T> getValue(remoteConfigProperty: RemoteConfigProperty, type: Class<T>): T? = values[remoteConfigProperty.key] as T?
        override fun hasConfigProperty(remoteConfigProperty: RemoteConfigProperty) = values.containsKey(remoteConfigProperty.key)
        override fun resetAndFetchConfig() = Unit
    }

    private fun flags(remote: RemoteValues): FeatureFlagUsecase {
        val providers = listOf(
            TestFeatureFlagProvider(context.getSharedPreferences("feature_flags", Context.MODE_PRIVATE), context, Gson()),
            FirebaseConfigProvider(remote))
        // The same provider list goes to the repository and the use case, along with every flag
        // FeatureFlagModule declares.
        return FeatureFlagUsecase(RemoteConfigRepository(providers), FeatureFlagModule().getAllFeatureFlags(), providers)
    }

    @Test
    fun remoteValueDecidesUntilLocalOverrideAndMissingFlagIsOff() {
        val flags = flags(RemoteValues(mapOf("dark_mode_android" to true, "device_risk_android" to true), false))
        // Only the two flags set true in the map are enabled, listed in this order.
        assertEquals(listOf("dark_mode_android", "device_risk_android"), flags.getAllEnabledFeatureFlags())

        // Writes a local override; from here the flag reads false although the remote value stays
        // true.
        flags.toggleFeature(FeatureFlag.DARK_MODE, false)
        assertFalse(flags.isFeatureEnabled(FeatureFlag.DARK_MODE))
        assertEquals(false, flags.isFeatureEnabledForTesting(FeatureFlag.DARK_MODE))
        assertTrue(flags.isFeatureEnabled(FeatureFlag.DEVICE_RISK))
        // IMMEDIATE_UPDATE has no key in the map, so it is off.
        assertFalse(flags.isFeatureEnabled(FeatureFlag.IMMEDIATE_UPDATE))
    }

    @Test
    fun failedFetchStillReadsLastActivatedValue() = runBlocking {
        val flags = flags(RemoteValues(mapOf("device_risk_android" to true), true))
        // The use case is invoked directly; the failing fetch still leaves the map's true value
        // readable.
        assertTrue(GetFeatureFlagEnabledUseCase(flags)(FeatureFlag.DEVICE_RISK))
    }
}
