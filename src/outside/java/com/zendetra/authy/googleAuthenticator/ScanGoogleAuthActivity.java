/*
 * Entry screen for adding a time-based authenticator account from a scanned QR code or a typed
 * secret. launchCamera and launchZXing start two different scanners. Their results arrive in
 * onActivityResult, told apart by request code, and both go through parseResults, which reads the
 * scanned URL with OtpUrl and rejects counter-based codes. validateKeyAndGoToNextStep checks the
 * secret with a Base32 round trip, then starts AccountNameActivity with the name, secret, digits
 * and optional issuer. The manual-entry dialog feeds the same method with an empty name and 6
 * digits.
 */
package com.zendetra.authy.googleAuthenticator;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendetra.authy.BaseActivity;
import com.zendetra.authy.LearnMoreActivity;
import com.zendetra.authy.R;
import com.zendetra.authy.models.OtpUrl;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.Base32;
import com.zendetra.authy.util.DialogHelper;
import com.zendetra.authy.util.Logger;
import com.zendetra.hit.scanner.main.ZXScanHelper;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

public class ScanGoogleAuthActivity extends BaseActivity {

    /**
     * Created once in onCreate; onPause dismisses it whenever the screen leaves the foreground.
     */
    private AlertDialog dialogResultFailed;

    /**
     * Request code passed to ZXScanHelper.scan and matched in onActivityResult, which keeps its
     * result apart from the IntentIntegrator scan.
     */
    public static final int CODE = 16761054;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.scan_qr_title);

        setContentView(R.layout.google_auth_scan);

        dialogResultFailed = DialogHelper.getSimpleDialog(
                R.string.scan_qr_error_scanning_qr_title,
                R.string.scan_qr_error_scanning_qr_messsage,
                this
        );

        setFonts();
        displayQrCodeImageIfItFits();
    }

    @Override
    protected void onPause() {
        super.onPause();
        dialogResultFailed.dismiss();
    }

    public void launchCamera(View view) {
        ZXScanHelper.scan(this, CODE);
    }

    public void launchZXing(View view) {
        // The title, message and yes/no labels configure the prompt IntentIntegrator shows when no
        // scanner app is available to handle the scan.
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setTitle( getString(R.string.scan_qr_scanning_qr));
        integrator.setMessageByID(R.string.scan_qr_scanning_qr_message);
        integrator.setButtonNoByID(R.string.general_no_lc);
        integrator.setButtonYesByID(R.string.general_yes_lc);
        integrator.initiateScan();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelled or failed scans are ignored without any message to the user.
        if(resultCode == RESULT_OK){
            if (requestCode == CODE) {
                String qrCodeData = ZXScanHelper.getScannedCode(intent);
                parseResults(qrCodeData);
            }
            else if(requestCode == IntentIntegrator.REQUEST_CODE) {
                // IntentIntegrator unpacks its own result format; the scanned text comes from
                // getContents.
                IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
                String scanContent = scanResult.getContents();
                parseResults(scanContent);
            }
        }
    }

    public void parseResults(String qrCodeData) {

        try {
            // Any IllegalArgumentException thrown while building or reading the URL ends in the
            // invalid-QR dialog in the catch below.
            OtpUrl url = new OtpUrl(qrCodeData);

            // A code is refused if its type is hotp or it carries any counter value, so a non-hotp
            // URL that includes a counter is refused as well.
            if (
                    OtpUrl.OtpType.hotp.equals(url.getType())
                            || url.getCounter() != null
                    ) {
                DialogHelper.getSimpleDialog(
                        R.string.general_invalid,
                        R.string.google_auth_counter_based_not_supported,
                        this
                ).show();
            } else {
                validateKeyAndGoToNextStep(
                        // name
                        url.getLabel(),

                        // issuer
                        url.getIssuer(),

                        // secret key
                        url.getSecret(),

                        // digits
                        url.getDigits()
                );
            }
        } catch (IllegalArgumentException e) {
            ActivityHelper.showFailureDialog( getString(R.string.general_invalid), getString(R.string.scan_qr_qr_is_invalid), this);
        }
    }

    /**
     * Validate secret key, then if it's valid continue to account name activity
     */
    private void validateKeyAndGoToNextStep(String name, String issuer, String secretKey, int digits) {
        // On failure secretKeyIsValid has already shown its own dialog, so nothing more is done
        // here.
        if ( secretKeyIsValid(secretKey) ) {
            Intent intent = new Intent(this, AccountNameActivity.class);
            intent.putExtra(AccountNameActivity.EXTRA_NAME, name);
            intent.putExtra(AccountNameActivity.EXTRA_SECRET_KEY, secretKey);
            intent.putExtra(AccountNameActivity.EXTRA_DIGITS, digits);

            // The issuer is added only when present; otherwise AccountNameActivity reads null for
            // it during type detection.
            if ( issuer !=null ) {
                intent.putExtra(AccountNameActivity.EXTRA_ISSUER, issuer);
            }
            startActivity(intent);
        }
    }

    // show Dialog for invalid secret key
    private void showSecretKeyIsInvalid() {
        ActivityHelper.showFailureDialog(getString(R.string.general_invalid), getString(R.string.google_auth_secret_key_invalid), this);
    }

    /**
     * Validate secret key
     * @return True is secret key is valid
     */
    private boolean secretKeyIsValid(String secretKey) {
        // A key is accepted only if it decodes to at least one byte and re-encodes to the same
        // text, ignoring letter case. Any input whose re-encoded form differs in other ways is
        // rejected with the invalid-key dialog.
        boolean secretKeyIsValid = false;
        // A null or empty key is reported before decoding is attempted.
        if (secretKey == null || secretKey.length()==0) {
            ActivityHelper.showFailureDialog(getString(R.string.general_invalid), getString(R.string.google_auth_secret_key_invalid), this);
            return false;
        }
        byte[] secretKeyDecode = Base32.decode(secretKey);
        if ( secretKeyDecode == null || secretKeyDecode.length == 0) {
            showSecretKeyIsInvalid();
        } else {
            String secretKeyEncode = Base32.encode(secretKeyDecode);
            if ( secretKeyEncode == null ) {
                showSecretKeyIsInvalid();
            } else if ( !secretKeyEncode.equalsIgnoreCase(secretKey) ) {
                showSecretKeyIsInvalid();
            } else {
                secretKeyIsValid = true;
            }
        }
        return secretKeyIsValid;
    }

    public void onCancelButtonClicked(View view) {
        finish();
    }

    public void showEnterKeyManuallyPopup(View v) {
        Logger.log("showEnterKeyManuallyPopup");
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle(R.string.manual_key_dialog_title_adding_account);
        alert.setMessage(R.string.manual_key_dialog_enter_key_message);

        final EditText input = new EditText(this);
        // Text input with capital-letter hints, matching the character set of Base32 keys.
        input.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        alert.setView(input);

        alert.setPositiveButton(R.string.general_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Removes every character outside letters, digits and underscore, so spaces and
                // dashes in grouped keys disappear; for example, "ab cd-ef" becomes "abcdef".
                String cleanKey = input.getText().toString().replaceAll("\\W", "");
                // Manual keys carry no label or issuer, so the name starts empty and the digit
                // count is fixed at 6.
                validateKeyAndGoToNextStep("", null, cleanKey, 6);
            }
        });

        alert.setNegativeButton(R.string.general_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Canceled.
            }
        });

        alert.show();
    }

    private void setFonts() {
        // "Enter key manually"
        Button enterQrCode = (Button)findViewById(R.id.enter_qr_code_manually);
        enterQrCode.setPaintFlags( enterQrCode.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG );

        // "Learn how"
        TextView learHowLink = (TextView) findViewById(R.id.learn_how_link);
        learHowLink.setPaintFlags( learHowLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG );
        // Linkify and LinkMovementMethod style the text as a link, while the click listener below
        // opens LearnMoreActivity.
        Linkify.addLinks(learHowLink, Linkify.ALL);
        learHowLink.setLinkTextColor(Color.parseColor("#007eb2"));

        learHowLink.setMovementMethod(LinkMovementMethod.getInstance());
        learHowLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ScanGoogleAuthActivity.this.getApplicationContext(), LearnMoreActivity.class);
                ScanGoogleAuthActivity.this.startActivity(intent);
            }
        });
    }

    private void displayQrCodeImageIfItFits() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Shows the QR sample image only on displays taller than 480 pixels. Shorter displays
        // instead get a 40-pixel top margin on the camera button.
        if (metrics.heightPixels > 480) {
            ((ImageView)findViewById(R.id.qr_code_image)).setVisibility(View.VISIBLE);
        } else {
            // adjust margins
            ImageButton launchCameraButton = (ImageButton)findViewById(R.id.lauch_camera_button);
            ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(launchCameraButton.getLayoutParams());
            marginParams.setMargins(marginParams.leftMargin, 40, marginParams.rightMargin, marginParams.bottomMargin);
            // Wraps the adjusted margins in RelativeLayout params, which match a RelativeLayout
            // parent for the button.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(marginParams);
            launchCameraButton.setLayoutParams(layoutParams);
        }
    }

}
