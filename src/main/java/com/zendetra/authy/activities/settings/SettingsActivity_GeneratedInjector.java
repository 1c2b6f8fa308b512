/*
 * Declares the single method through which the DI component injects a SettingsActivity.
 */
package com.zendetra.authy.activities.settings;

public interface SettingsActivity_GeneratedInjector {
  void injectSettingsActivity(SettingsActivity settingsActivity);
}
