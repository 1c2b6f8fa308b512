/*
 * Debug hooks that take a Context; both method bodies are empty.
 */
package com.zendetra.authy

import android.content.Context

object DebugConfig {

    fun openFeatureFlagScreen(context: Context) {}

    fun initTasks(context: Context) {}

}
