/*
 * Supplies the default progress handler: a new full-screen popup overlay for the given activity.
 */
package com.zendetra.authy.ui.progress;

import android.app.Activity;

import com.zendetra.authy.ui.ProgressHandler;

public class ProgressHandlerFactory {

	public static ProgressHandler getDefault(Activity activity) {
		return new MaterialProgressHandler(activity);
	}
}
