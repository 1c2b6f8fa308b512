/*
 * Contract for an object that builds an Intent and starts it from a given Context.
 */
package com.zendetra.authy.models;

import android.content.Context;
import android.content.Intent;

public interface ActivityLauncher {
  Intent getIntent();
  void start(Context context, Intent intent);
}
