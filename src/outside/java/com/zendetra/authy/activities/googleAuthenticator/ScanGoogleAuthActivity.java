/*
 * Entry point for adding an authenticator account, either by scanning a QR code with one of two
 * scanners or by typing a secret key. Scanner results arrive in onActivityResult and go to
 * parseResults. That method parses them as an OtpUrl, turns away counter-based codes, and passes
 * on the label, issuer, secret and digit count. Manual entry joins the same path with an empty
 * name, no issuer and 6 digits. validateKeyAndGoToNextStep opens CreateAuthenticatorTokenActivity
 * only when the secret passes a Base32 round-trip check. Each failure shows a dialog and the user
 * stays on this screen.
 */
package com.zendetra.authy.activities.googleAuthenticator;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zendetra.authy.R;
import com.zendetra.authy.activities.BaseActivity;
import com.zendetra.authy.activities.LearnMoreActivity;
import com.zendetra.authy.models.OtpUrl;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.Base32;
import com.zendetra.authy.util.DialogHelper;
import com.zendetra.scanner.main.ScanHelper;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

public class ScanGoogleAuthActivity extends BaseActivity {

    private AlertDialog dialogResultFailed;

    /**
     * Request code passed to ScanHelper.scan and matched in onActivityResult to read that
     * scanner's result.
     */
    public final static int CODE = 16761054;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.scan_qr_title);
        setContentView(R.layout.activity_scan_token);
        dialogResultFailed = DialogHelper.getSimpleDialog(R.string.scan_qr_error_scanning_qr_title,
                R.string.scan_qr_error_scanning_qr_messsage, this);
        setFonts();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissed on every pause, so this dialog never stays up while the screen is in the
        // background.
        dialogResultFailed.dismiss();
    }

    /**
     * The View argument is not read; the signature only fits a view click handler.
     */
    public void launchCamera(View view){
        ScanHelper.scan(this, CODE);
    }

    public void launchZXing(View view){
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setTitle(getString(R.string.scan_qr_scanning_qr));
        integrator.setMessageByID(R.string.scan_qr_scanning_qr_message);
        integrator.setButtonNoByID(R.string.general_no_lc);
        integrator.setButtonYesByID(R.string.general_yes_lc);
        integrator.initiateScan();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelled or failed scans fall through with no message, as does any request code other
        // than the two below.
        if (resultCode == RESULT_OK) {
            if (requestCode == CODE) {
                String scannedCode = ScanHelper.getScannedCode(intent);
                parseResults(scannedCode);
            } else if (requestCode == 49374) {
                // Results under the other accepted code are unpacked by the ZXing integrator, and
                // its contents string feeds the same parser.
                IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
                String scannerCode = intentResult.getContents();
                parseResults(scannerCode);
            }
        }
    }

    public void parseResults(String contents){
        try {
            OtpUrl otpUrl = new OtpUrl(contents);

            // A code is treated as counter-based if its type is hotp or it carries any counter,
            // even when its type is not hotp.
            if (OtpUrl.OtpType.hotp.equals(otpUrl.getType()) || otpUrl.getCounter() != null) {
                DialogHelper.getSimpleDialog(R.string.general_invalid,
                    R.string.google_auth_counter_based_not_supported, this).show();
            } else {
                validateKeyAndGoToNextStep(otpUrl.getLabel(), otpUrl.getIssuer(), otpUrl.getSecret(),
                    otpUrl.getDigits());
            }
        } catch (IllegalArgumentException e) {
            // Reached when OtpUrl rejects the string. The invalid-QR dialog is shown instead of
            // the exception escaping the result callback.
            ActivityHelper.showFailureDialog(getString(R.string.general_invalid),
                    getString(R.string.scan_qr_qr_is_invalid), this);
        }
    }

    /**
     * An invalid key does nothing here, because secretKeyIsValid has already shown the failure
     * dialog.
     */
    private void validateKeyAndGoToNextStep(String name, String issuer, String secretKey, int digits) {
        if (secretKeyIsValid(secretKey)) {
          Intent createTokenIntent = CreateAuthenticatorTokenActivity.getIntent(
              this, secretKey,
              name,
              issuer,
              digits);
          startActivity(createTokenIntent);
        }
    }

    private void showSecretKeyIsInvalid() {
      ActivityHelper.showFailureDialog(
              getString(R.string.general_invalid),
              getString(R.string.google_auth_secret_key_invalid),
              this
      );
    }

    /**
     * Returns true only when the key is non-empty, decodes to at least one byte, and re-encodes to
     * the same text ignoring case. Each failing step shows the invalid-key dialog itself, so
     * callers only need to branch on the result.
     */
    private boolean secretKeyIsValid(String secretKey) {
        boolean isValid = false;
        if (secretKey == null || secretKey.length() == 0) {
            ActivityHelper.showFailureDialog(getString(R.string.general_invalid),
                    getString(R.string.google_auth_secret_key_invalid), this);
        } else {
            byte[] secretKeyDecode = Base32.decode(secretKey);
            if (secretKeyDecode == null || secretKeyDecode.length == 0) {
                showSecretKeyIsInvalid();
            } else {
                String secretKeyEncode = Base32.encode(secretKeyDecode);
                if (secretKeyEncode == null) {
                    showSecretKeyIsInvalid();
                } else if (!secretKeyEncode.equalsIgnoreCase(secretKey)) {
                    showSecretKeyIsInvalid();
                } else {
                    isValid = true;
                }
            }
        }
        return isValid;
    }

    public void onCancelButtonClicked(View view){
        this.finish();
    }

    public void showEnterKeyManuallyPopup(View view){
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(R.string.manual_key_dialog_title_adding_account);
        alert.setMessage(R.string.manual_key_dialog_enter_key_message);

        final EditText input = new EditText(this);

        //Text input in capital letters
        input.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        alert.setView(input);

        alert.setPositiveButton(R.string.general_ok, new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int whichButton){
                // The replaceAll below strips every non-word character, not only spaces and
                // dashes. Letters, digits and underscores stay, so "ab12 cd-34" becomes
                // "ab12cd34".
                String secretKey = input.getText().toString();
                // Remove spaces and dashes
                secretKey = secretKey.replaceAll("\\W","");
                // A typed key has no label or issuer, so the next screen gets an empty name, a
                // null issuer and a fixed 6 digits.
                validateKeyAndGoToNextStep("", null, secretKey, 6);
            }
        });

        alert.setNegativeButton(R.string.general_cancel, new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int whichButton){
                //Nothing
            }
        });

        alert.show();
    }

    private void setFonts(){
        Button enterQrCode = (Button)findViewById(R.id.enter_qr_code_manually);
        // OR-ing in the underline flag keeps the paint flags that are already set.
        enterQrCode.setPaintFlags(enterQrCode.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        TextView learHowLink = (TextView)findViewById(R.id.learn_how_link);
        learHowLink.setPaintFlags(learHowLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The view gets both linkified text and a click listener that opens LearnMoreActivity.
        Linkify.addLinks(learHowLink, Linkify.ALL);
        learHowLink.setLinkTextColor(Color.parseColor("#007eb2"));
        learHowLink.setMovementMethod(LinkMovementMethod.getInstance());
        learHowLink.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                Intent intent = new Intent(getApplicationContext(), LearnMoreActivity.class);
                startActivity(intent);
            }
        });
    }
}
