/*
 * A deprecated PIN lock screen that keeps the user out until LockManager accepts the entered PIN.
 * A caller builds its launch intent with the static getIntent, which stores the caller's class
 * name, an optional bundle and the key for that bundle. onResume turns the class name back into a
 * Class. After a correct PIN, closeActivity navigates up to that class carrying the bundle, or
 * just finishes when no class was resolved. Back press sends the user to the home screen instead
 * of dismissing the lock.
 */
package com.zendetra.authy.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.zendetra.authy.R;
import com.zendetra.authy.models.LockManager;
import com.zendetra.authy.ui.InputPinView;
import com.zendetra.authy.util.Logger;

@Deprecated
public class UnlockAppActivity extends BaseActivity implements InputPinView.OnPinEntered{
	public static final int REQUEST_ID = 17;
	public static final int CHANGE_PIN_REQUEST_ID = 18;
	public static final int DISABLE_REQUEST_ID = 19;

	public static String EXTRA_ORIGIN_NAME = "extras.origin_name";
	public static String EXTRA_BUNDLE = "extras.bundle";
	public static String EXTRA_BUNDLE_NAME = "extras.bundle_name";
	private Class<?> origin;
	private InputPinView pinView;;

	protected void onCreate(Bundle savedInstanceState) {
		// FLAG_SECURE is applied before super.onCreate and the layout, and only on API 11 and
		// later, so the PIN window is kept out of screenshots and non-secure displays.
		if (Build.VERSION.SDK_INT >= 11) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.unlock_app_activity);
		// Keeps the soft keyboard open so the PIN can be typed at once.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		LockManager lockManager = LockManager.getInstance(this);
		// The title depends on whether the whole app is protected or only one action is being
		// unlocked.
		if (lockManager.isProtectingApp())
			setTitle(R.string.unlock_app_title_unlock_the_app);
		else
			setTitle(R.string.unlock_app_title_unlock);
		
		pinView = (InputPinView) findViewById(R.id.pin);
		pinView.setOnPinEntered(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Cleared on every resume so digits typed before leaving are not kept.
		pinView.clear();

		Intent intent = getIntent();
		String originName = intent.getStringExtra(EXTRA_ORIGIN_NAME);
		// The origin is re-read from the launch intent on each resume; without the extra, the
		// previously set origin stays.
		if (originName != null)
			this.setOrigin(originName);

	}

	/**
	 * Back never finishes this screen; it starts the home launcher in a new task, leaving the lock
	 * in place underneath.
	 */
	public void onBackPressed() {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
	
	@Override
	public void finish() {
		super.finish();
		// The keyboard is hidden through pinView's window token, so this relies on onCreate having
		// set pinView.
		overridePendingTransition(R.anim.fade_in_up, R.anim.fade_in_up);
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(pinView.getWindowToken(), 0);		
	}

	public void setOrigin(String originName) {
		try {
			// An unknown class name leaves origin null, and closeActivity then just calls finish.
			this.origin = Class.forName(originName);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			this.origin = null;
		}
	}

	public Class<?> getOrigin() {
		return this.origin;
	}

	public void closeActivity() {
		if (this.origin != null) {
			// The bundle from the launch intent is forwarded under the key name the caller chose,
			// and NavUtils returns to the origin activity.
			Intent intent = new Intent(this, origin);
			intent.putExtra(getBundleKeyName(), getBundleValue());
			NavUtils.navigateUpTo(this, intent);
		} else {
			finish();
		}
	}

	private Bundle getBundleValue() {
		return getIntent().getBundleExtra(EXTRA_BUNDLE);
	}

	private String getBundleKeyName() {
		return getIntent().getStringExtra(EXTRA_BUNDLE_NAME);
	}

	private boolean verifyPinAndClose(String pin) {
		boolean success = false;
		LockManager lockManager = LockManager.getInstance(this);
		// While banned, no PIN is checked at all; the message is formatted with the seconds left
		// until the ban lifts.
		if (lockManager.isBanned()) {
			showMessage(String.format(getString(R.string.unlock_app_msg_too_many_tries), lockManager.remainingSecondsToGetUnbanned()));
			
		} else {
			if (lockManager.verifyPin(pin)) {
				// RESULT_OK is set before closeActivity so the caller sees success whichever way
				// the screen closes.
				setResult(RESULT_OK);
				success = true;
				closeActivity();
				Logger.log("Successful attempt to unlock screen...");
			} else {
				Logger.log("Failed attempt to unlock screen...");
				showMessage(getString(R.string.unlock_app_msg_pin_did_not_match));
			}
		}
		return success;
	}

	private void showMessage(String message) {
		Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 80);
		toast.show();
	}

	public static Intent getIntent(Activity origin, Bundle bundle, String bundleName) {
		Intent intent = new Intent(origin, UnlockAppActivity.class);
		// The runtime class of the caller is stored, not the declared type, so onResume can
		// resolve it with Class.forName.
		intent.putExtra(EXTRA_ORIGIN_NAME, origin.getClass().getName());
		intent.putExtra(EXTRA_BUNDLE, bundle);
		intent.putExtra(EXTRA_BUNDLE_NAME, bundleName);
		return intent;
	}

	@Override
	public boolean validatePin(String pin) {
		return verifyPinAndClose(pin);
	}
}
