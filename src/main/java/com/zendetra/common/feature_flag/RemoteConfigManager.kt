/*
 * Contract for fetching, activating, live-updating, resetting and reading remote config values;
 * RemoteConfigManagerImpl implements it over Firebase Remote Config.
 */
package com.zendetra.common.feature_flag

import com.zendetra.common.feature_flag.entity.RemoteConfigProperty
import com.google.android.gms.tasks.Task

interface RemoteConfigManager {
  fun fetchConfig(): Task<Boolean>
  fun fetchConfigLiveUpdates()
  suspend fun fetchAndActivate(): Boolean
  /**
   * Nullable so an implementation can report a value it cannot read as type.
   */
  fun <T> getValue(remoteConfigProperty: RemoteConfigProperty, type: Class<T>): T?
  fun hasConfigProperty(remoteConfigProperty: RemoteConfigProperty): Boolean
  fun resetAndFetchConfig()
}
