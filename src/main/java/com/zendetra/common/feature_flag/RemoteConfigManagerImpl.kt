/*
 * Wraps a FirebaseRemoteConfig instance, by default the app's shared one, and applies a one-hour
 * minimum fetch interval and XML defaults as soon as it is constructed. Fetching comes in three
 * forms: fetchConfig returns the Firebase Task, fetchAndActivate turns that Task into a suspend
 * result, and resetAndFetchConfig clears config, reapplies the rules and fetches again. Live
 * updates activate new values only when the in-app notice key changed. getValue picks a Firebase
 * getter by the requested class and falls back to Gson parsing of the string value.
 */
package com.zendetra.common.feature_flag

import com.zendetra.common.feature_flag.entity.Config
import com.zendetra.common.feature_flag.entity.RemoteConfigProperty
import com.zendetra.common.utils.Log
import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.google.gson.Gson

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

class RemoteConfigManagerImpl(
  private val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig
) : RemoteConfigManager {

  companion object {
    /**
     * In seconds; 3600 gives the one-hour minimum between fetches set in setConfigFetchRules.
     */
    private const val REMOTE_CONFIG_FETCH_INTERVAL = 3600L
    private const val REMOTE_CONFIG_FETCH_INTERVAL_DEBUG = 0L
  }

  init {
    // Runs on construction, so every instance requests its settings and defaults before any fetch
    // method is called.
    setConfigFetchRules()
  }

  /**
   * Set the rules for fetching remote config values.
   * The minimum fetch interval is set to 1 hour.
   */
  private fun setConfigFetchRules() {
    val configSettings = remoteConfigSettings {
      minimumFetchIntervalInSeconds = REMOTE_CONFIG_FETCH_INTERVAL
    }

    remoteConfig.setConfigSettingsAsync(configSettings)
    remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
  }

  override fun fetchConfig(): Task<Boolean> {
    return remoteConfig.fetchAndActivate()
  }

  override fun fetchConfigLiveUpdates() {
    remoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
      override fun onUpdate(configUpdate: ConfigUpdate) {
        // Values for other updated keys are fetched but stay inactive until a later activate, such
        // as the one inside fetchAndActivate.
        if (configUpdate.updatedKeys.contains(Config.IN_APP_NOTICE.key)) {
          remoteConfig.activate()
        }
      }

      override fun onError(error: FirebaseRemoteConfigException) {
        Log.d(
          RemoteConfigManager::class.java.name,
          "Error updating live remote config properties ${error.code} ${error.message}"
        )
        // Errors are only logged; the listener stays registered and no values change.
        Log.logException(error)
      }
    })
  }

  override fun <T> getValue(remoteConfigProperty: RemoteConfigProperty, type: Class<T>): T? {
    val key = remoteConfigProperty.key
    // Each branch matches both boxed and primitive class objects, for example Long::class.java and
    // Long::class.javaPrimitiveType. Int is read as Long and narrowed with toInt, so a stored
    // 4294967297 comes back as 1.
    return when (type) {
      String::class.java -> remoteConfig.getString(key) as T?
      Long::class.java, Long::class.javaPrimitiveType -> remoteConfig.getLong(key) as T?
      Double::class.java, Double::class.javaPrimitiveType -> remoteConfig.getDouble(key) as T?
      Boolean::class.java, Boolean::class.javaPrimitiveType -> remoteConfig.getBoolean(key) as T?
      Int::class.java, Int::class.javaPrimitiveType -> remoteConfig.getLong(key).toInt() as T?
      else -> try {
        // Any other class is parsed as JSON from the string value, as with InAppNotice; a parse
        // failure is logged and yields null.
        Gson().fromJson(remoteConfig.getString(key), type)
      } catch (e: Exception) {
        Log.d(RemoteConfigManager::class.java.name, e.message, e)
        null
      }
    }
  }

  override fun hasConfigProperty(remoteConfigProperty: RemoteConfigProperty): Boolean {
    // remoteConfig.all holds every key that has a value, so a key that appears only in the XML
    // defaults also counts as present.
    return remoteConfig.all.containsKey(remoteConfigProperty.key)
  }

  override fun resetAndFetchConfig() {
    // Settings and defaults are reapplied only after a successful reset, since reset clears them.
    // The result of the following fetch is not observed.
    remoteConfig.reset().addOnCompleteListener {
      if (it.isSuccessful) {
        setConfigFetchRules()
        fetchConfig()
      }
    }
  }

  /**
   * Resumes once from the completion listener, returning true for any successful task whatever
   * Boolean that task held. A failed task without an exception still resumes with a generic
   * Exception.
   */
  override suspend fun fetchAndActivate(): Boolean = suspendCancellableCoroutine { continuation ->
    remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
      if (task.isSuccessful) {
        continuation.resume(true)
      } else {
        continuation.resumeWithException(task.exception ?: Exception("Fetch failed"))
      }
    }
  }


}
