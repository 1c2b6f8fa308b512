/*
 * Shows or hides an indeterminate ProgressWheel taken from the activity's layout, and hides it as
 * soon as it is found. Hiding uses INVISIBLE, so the wheel keeps its space in the layout, and
 * isVisible reports true only for VISIBLE.
 */
package com.zendetra.authy.ui.progress;

import android.app.Activity;
import android.view.View;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.ProgressHandler;
import com.pnikosis.materialishprogress.ProgressWheel;

public class IndeterminateProgressBar extends ProgressHandler.AbstractProgressHandler {

	private ProgressWheel progressBar;

	public IndeterminateProgressBar(Activity activity) {
		// Assumes the activity's content already holds a view with this id. If it does not,
		// progressBar is null and every later call fails.
		progressBar = (ProgressWheel) activity.findViewById(R.id.progressBarIndeterminate);
		hide();
	}

	@Override
	public void setVisibility(boolean isVisible) {

		progressBar.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public boolean isVisible() {
		return progressBar.getVisibility() == View.VISIBLE;
	}
}
