/*
 * Singleton of debug hooks; FeatureFlagButton calls openFeatureFlagScreen when tapped.
 */
package com.zendetra.common.feature_flag

import android.content.Context

object DebugConfig {
  fun initTasks(context: Context) {}

  fun openFeatureFlagScreen(context: Context) {}
}
