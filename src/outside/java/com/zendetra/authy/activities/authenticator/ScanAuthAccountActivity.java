/*
 * Lets the user add an authenticator account from a QR code, either with the in-app scanner once
 * camera permission is granted or with the zxing integrator, or by typing a secret key by hand.
 * Scanned text goes to parseResults, which parses it as an OtpUrl, stops counter-based entries and
 * passes the label, issuer, secret and digit count on. validateKeyAndGoToNextStep then requires a
 * non-empty key that passes Base32String.isValid with MIN_KEY_BYTES and 4 to 8 digits before
 * starting CreateAuthenticatorTokenActivity. Injected fields come from the Dagger adapter, and the
 * button clicks are wired by ButterKnife.inject in onCreate.
 */
package com.zendetra.authy.activities.authenticator;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputType;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendetra.authy.R;
import com.zendetra.authy.activities.BaseActivity;
import com.zendetra.authy.activities.LearnMoreActivity;
import com.zendetra.authy.models.OtpUrl;
import com.zendetra.authy.models.TokensCollection;
import com.zendetra.authy.models.tasks.SyncAuthenticatorAssetsTask;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.Base32String;
import com.zendetra.authy.util.DialogHelper;
import com.zendetra.authy.util.PermissionsHelper;
import com.zendetra.authy.util.UIHelper;
import com.zendetra.scanner.main.ScanHelper;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.List;

import javax.inject.Inject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ScanAuthAccountActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
	/**
	 * Request code passed to ScanHelper.scan and matched in onActivityResult.
	 */
	public static final int CODE = 49374;
	/**
	 * Minimum passed to Base32String.isValid when checking a secret key.
	 */
	public static final int MIN_KEY_BYTES = 3;

	/**
	 * Built once in onCreate, shown when the digit count is out of range, and dismissed in
	 * onPause.
	 */
	private AlertDialog dialogResultFailed;
	@Inject TokensCollection tokensCollection;
	@Inject PermissionsHelper permissionsHelper;

	private static final int RC_CAMERA_PERMISSION = 100;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle(R.string.scan_qr_title);
		setContentView(R.layout.activity_scan_token);

		// Must follow setContentView so the button ids exist when the click listeners are
		// attached.
		ButterKnife.inject(this);

		dialogResultFailed = DialogHelper.getSimpleDialog(R.string.scan_qr_error_scanning_qr_title,
				R.string.scan_qr_error_scanning_qr_messsage, this);

		setFonts();
		// A new sync task starts on every creation and uses the application context rather than
		// the activity.
		SyncAuthenticatorAssetsTask syncAuthenticatorAssetsTask = new SyncAuthenticatorAssetsTask(getApplicationContext());
		syncAuthenticatorAssetsTask.execute();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Dismissed when pausing so the dialog is not left attached to a window that is going
		// away.
		dialogResultFailed.dismiss();
	}

	@AfterPermissionGranted(RC_CAMERA_PERMISSION)
	@OnClick(R.id.btnOpenCamera)
	public void onOpenCamera() {

		// With the permission granted the scan starts at once; otherwise the request goes out, and
		// EasyPermissions calls this method again after a grant, so the user does not need to tap
		// twice.
		if (permissionsHelper.hasPermissions(this, Manifest.permission.CAMERA)) {
			ScanHelper.scan(ScanAuthAccountActivity.this, CODE);
		} else {
			permissionsHelper.requestPermissions(this,
					getString(R.string.camera_permission_rationale),
					RC_CAMERA_PERMISSION,
					Manifest.permission.CAMERA);
		}
	}

	@OnClick(R.id.btnUseZxing)
	public void onLaunchZxing() {
		// These texts and buttons configure the prompt the integrator shows before scanning;
		// initiateScan starts the external scan.
		IntentIntegrator integrator = new IntentIntegrator(this);
		integrator.setTitle(getString(R.string.scan_qr_scanning_qr));
		integrator.setMessageByID(R.string.scan_qr_scanning_qr_message);
		integrator.setButtonNoByID(R.string.general_no_lc);
		integrator.setButtonYesByID(R.string.general_yes_lc);
		integrator.initiateScan();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Cancelled or failed results are ignored, as are request codes other than CODE.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == CODE) {
				String QRresult = ScanHelper.getScannedCode(intent);
				parseResults(QRresult);
			} else if (requestCode == CODE) {
				IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
				String scannerCode = result.getContents();
				parseResults(scannerCode);
			}
		}
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The base class sees the result first; the helper then forwards it so the EasyPermissions
        // callbacks below fire.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        permissionsHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
		// Do nothing, @AfterPermissionGranted will open camera when we ask this method
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial shows the camera dialog; a plain denial does nothing, so a later
        // tap asks again.
        if (permissionsHelper.somePermissionPermanentlyDenied(this, perms)){
			permissionsHelper.showCameraPermissionDeniedDialog(this);
        }
    }

	public void parseResults(String contents) {
        try {
            // Any IllegalArgumentException while building or reading the OtpUrl ends in the
            // invalid-QR dialog below.
            OtpUrl otpUrl = new OtpUrl(contents);

            // Counter-based (hotp) URLs stop here with a dialog; every other type goes on to key
            // validation.
            if(OtpUrl.OtpType.hotp.equals(otpUrl.getType())){
                DialogHelper.getSimpleDialog(R.string.general_invalid, R.string.google_auth_counter_based_not_supported, this).show();
            }else{
                validateKeyAndGoToNextStep(otpUrl.getLabel(), otpUrl.getIssuer(),
                        otpUrl.getSecret(), otpUrl.getDigits());
            }
        } catch (IllegalArgumentException e) {
            ActivityHelper.showFailureDialog(getString(R.string.general_invalid),
                    getString(R.string.scan_qr_qr_is_invalid), this);
        }
    }

	private void validateKeyAndGoToNextStep(String name, String issuer, String secretKey, int digits) {
		// secretKeyIsValid shows its own dialog on failure, so nothing more is shown here; for
		// example 6 digits proceeds, while 3 or 10 shows dialogResultFailed.
		if (secretKeyIsValid(secretKey)) {
			if (digits > 8 || digits < 4) {
				dialogResultFailed.show();
			} else {
				// This activity stays on the back stack under the token creation screen.
				Intent createTokenIntent = CreateAuthenticatorTokenActivity.getIntent(this, secretKey, name, issuer, digits);
				startActivity(createTokenIntent);
			}
		}
	}

	private void showSecretKeyIsInvalid() {
		ActivityHelper.showFailureDialog(getString(R.string.general_invalid),
                getString(R.string.google_auth_secret_key_invalid), this);
	}

	/**
	 * Returns true only for a non-empty key that passes the Base32 check; a null or empty key and
	 * a badly formed key each show a failure dialog before returning false.
	 */
	private boolean secretKeyIsValid(String secretKey) {
		boolean keyIsValid = false;

		if (secretKey == null || secretKey.length() == 0) {
            ActivityHelper.showFailureDialog(getString(R.string.general_invalid),
                    getString(R.string.google_auth_secret_key_invalid), this);
		} else {  
			if (!Base32String.isValid(secretKey, MIN_KEY_BYTES)) {
				showSecretKeyIsInvalid();
			} else {
				keyIsValid = true;
			}
		}
		return keyIsValid;
	}
	
	/**
	 * Takes a View so it can serve as a click handler; it only finishes the activity.
	 */
	public void onCancelButtonClicked(View view) {
		finish();
	}

	public void showEnterKeyManuallyPopup(View view) {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle(R.string.manual_key_dialog_title_adding_account);
		alert.setMessage(R.string.manual_key_dialog_enter_key_message);
		LinearLayout.LayoutParams params = UIHelper.getinearLayoutParamsWithLeftAndRightForDp(UIHelper.DIALOG_LEFT_RIGHT_PADDING, getApplicationContext());
		LinearLayout container = new LinearLayout(this);
		container.setOrientation(LinearLayout.VERTICAL);
		final EditText input = new EditText(this);
		// CAP_CHARACTERS only affects the keyboard; the typed text is not upper-cased here.
		input.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
		input.setLayoutParams(params);
		container.addView(input);
		alert.setView(container);

		alert.setPositiveButton(R.string.general_ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				Editable value = input.getText();
                // \W strips every character that is not a letter, digit or underscore, so "ABCD
                // EFGH-IJKL" becomes "ABCDEFGHIJKL"; manual keys use an empty name, no issuer and
                // 6 digits.
                String cleanKey = (value.toString()).replaceAll("\\W","");
                validateKeyAndGoToNextStep("", null, cleanKey, 6);
			}
		});

		// The listener is empty, so Cancel just closes the dialog.
		alert.setNegativeButton(R.string.general_cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Cancelled.
			}
		});

		alert.show();
	}


	private void setFonts() {
		Button enterQrCode = (Button) findViewById(R.id.enter_qr_code_manually);
		enterQrCode.setPaintFlags(enterQrCode.getPaintFlags());

		TextView learHowLink = (TextView) findViewById(R.id.learn_how_link);
		learHowLink.setPaintFlags(learHowLink.getPaintFlags());
		// Linkify and LinkMovementMethod make any links in the text clickable; the view's own
		// click listener opens LearnMoreActivity.
		Linkify.addLinks(learHowLink, Linkify.ALL);
		learHowLink.setLinkTextColor(Color.parseColor("#007eb2"));

		learHowLink.setMovementMethod(LinkMovementMethod.getInstance());
		learHowLink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), LearnMoreActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * Builds a plain launch intent with no extras.
	 */
	public static Intent getIntent(Context context){
		return new Intent(context, ScanAuthAccountActivity.class);
	}
}
