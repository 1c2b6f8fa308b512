/*
 * Shows a modal progress overlay: a full-screen popup holding a translucent grey layout with a
 * centered indeterminate spinner. The constructor builds the popup once and keeps the activity.
 * setVisibility either shows the popup centered on the activity's decor view or dismisses it.
 * isVisible reads the popup's showing state, and tapping anywhere on the overlay dismisses it.
 */
package com.zendetra.authy.ui.progress;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.zendetra.authy.ui.ProgressHandler;

public class MaterialProgressHandler extends ProgressHandler.AbstractProgressHandler {

	private PopupWindow popupWindow;
	private Activity activity;

	public MaterialProgressHandler(Activity activity) {

		this.activity = activity;

		DisplayMetrics metrics = getDisplayMetrics(activity);
		int width = metrics.widthPixels;

		ProgressBar progressBar = getInitProgressBar(activity);

		LinearLayout layout = getInitLayout(activity);
		// The spinner is square and one sixth of the screen width; for example, a 1080-pixel-wide
		// screen gives a 180 by 180 spinner.
		layout.addView(progressBar, new ViewGroup.LayoutParams(width / 6, width / 6));

		// The true argument makes the popup focusable, so it takes touch and key input while it
		// shows and the activity beneath cannot be used.
		popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
				true);

		layout.setOnClickListener(getClickListener());
	}

	private View.OnClickListener getClickListener() {
		return new View.OnClickListener() {
			@Override public void onClick(View view) {

				// The check keeps a tap from calling dismiss on a popup that has already been
				// closed.
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
			}
		};
	}

	@Override
	public void setVisibility(boolean view) {

		// This early return keeps a repeated show from calling showAtLocation on a popup that is
		// already showing, and a repeated hide from dismissing it twice.
		if (isVisible() == view) return;

		if (view) {
			try {
				popupWindow.showAtLocation(getDecorView(activity), Gravity.CENTER, 0, 0);
			} catch (WindowManager.BadTokenException e) {
				e.printStackTrace();
			}
		} else {
			popupWindow.dismiss();
		}
	}

	private static ProgressBar getInitProgressBar(Activity activity) {

		ProgressBar progressBar = new ProgressBar(activity);
		progressBar.setIndeterminate(true);

		return progressBar;
	}

	private static LinearLayout getInitLayout(Activity activity) {
		LinearLayout layout = new LinearLayout(activity);
		layout.setGravity(Gravity.CENTER);
		// Color.parseColor reads eight hex digits as alpha followed by RGB, so the grey background
		// is partly see-through.
		layout.setBackgroundColor(Color.parseColor("#44444444"));
		return layout;
	}

	@Override
	public boolean isVisible() {
		return popupWindow.isShowing();
	}

	private static View getDecorView(Activity activity) {
		Window window = activity.getWindow();
		return window.getDecorView();
	}

	private static int getColorFromRes(Activity activity, int res) {
		return activity.getResources().getColor(res);
	}

	private static DisplayMetrics getDisplayMetrics(Activity activity) {
		Resources resources = activity.getResources();
		return resources.getDisplayMetrics();
	}
}
