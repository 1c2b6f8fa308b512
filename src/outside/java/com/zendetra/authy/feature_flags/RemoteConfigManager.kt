/*
 * Wraps one Firebase Remote Config instance. On construction it requests fetch settings and XML
 * defaults, and it then offers fetch-and-activate, live-update listening, typed reads and
 * reset-then-fetch. Typed reads pick a Firebase getter by the requested class, and Gson parses the
 * stored string for any other class. Activation by the listener or by fetchConfig changes what
 * later reads return, because all of them share this instance.
 */
package com.zendetra.authy.feature_flags

import com.zendetra.authy.R
import com.zendetra.authy.feature_flags.entity.Config
import com.zendetra.authy.feature_flags.entity.RemoteConfigProperty
import com.zendetra.authy.util.Log
import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.google.gson.Gson

class RemoteConfigManager(private val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig) {

    companion object {
        private const val REMOTE_CONFIG_FETCH_INTERVAL = 3_600L
        private const val REMOTE_CONFIG_FETCH_INTERVAL_DEBUG = 0L
    }

    init {
        // Runs during construction, so the interval and defaults are requested before any caller
        // can fetch. Neither async call is awaited.
        setConfigFetchRules()
    }

    private fun setConfigFetchRules() {
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings {
            minimumFetchIntervalInSeconds = REMOTE_CONFIG_FETCH_INTERVAL
        })
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
    }

    /**
     * Within the one-hour minimum interval, values come from the cache rather than the network.
     * The task's Boolean reports whether activation changed the active values.
     */
    fun fetchConfig(): Task<Boolean> = remoteConfig.fetchAndActivate()

    fun fetchConfigLiveUpdates() {
        remoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                // Only IN_APP_NOTICE changes are activated at once. Other updated keys stay
                // inactive until the next activate, such as the one done by fetchConfig.
                if (configUpdate.updatedKeys.contains(Config.IN_APP_NOTICE.key)) {
                    remoteConfig.activate()
                }
            }

            override fun onError(error: FirebaseRemoteConfigException) {
                Log.d(
                    RemoteConfigManager::class.java.name,
                    "Error updating live remote config properties ${error.code} ${error.message}"
                )
                Log.logException(error)
            }
        })
    }

    fun <T> getValue(remoteConfigProperty: RemoteConfigProperty, type: Class<T>): T? {
        val key = remoteConfigProperty.key
        return when (type) {
            String::class.java -> remoteConfig.getString(key)
            // Reads as Long and then narrows, so values outside the Int range wrap: 2147483648
            // becomes -2147483648.
            Int::class.javaObjectType, Int::class.javaPrimitiveType -> remoteConfig.getLong(key).toInt()
            Long::class.javaObjectType, Long::class.javaPrimitiveType -> remoteConfig.getLong(key)
            Double::class.javaObjectType, Double::class.javaPrimitiveType -> remoteConfig.getDouble(key)
            Boolean::class.javaObjectType, Boolean::class.javaPrimitiveType -> remoteConfig.getBoolean(key)
            else -> {
                //Remote config has no native object type, so such values are stored as JSON strings
                //and parsed into the requested type here
                try {
                    Gson().fromJson<T>(remoteConfig.getString(key), type)
                } catch (e: Exception) {
                    Log.d(RemoteConfigManager::class.java, e.message)
                    null
                }
            }
        } as? T
    }

    fun hasConfigProperty(remoteConfigProperty: RemoteConfigProperty): Boolean {
        // The map includes keys from the XML defaults, so a key that has a default counts as
        // present before any fetch.
        return remoteConfig.all.containsKey(remoteConfigProperty.key)
    }

    fun resetAndFetchConfig() {
        // fetchConfig runs only if the reset task succeeds. A failed reset starts no fetch.
        remoteConfig.reset().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                fetchConfig()
            }
        }
    }
}
