/*
 * Runs the registration form, in which the user enters a country code and phone number, confirms
 * the number in a yes/no dialog, and is then sent to a Handler as a device-status request or, for
 * a new user, as a new-account request with an email. handleNextStep is the one decision point,
 * and the OK button, the keyboard Done action, setPhoneNumber, the email hint and the confirmation
 * callback all lead into it. Tapping an empty phone or email field opens the Google Play services
 * hint picker, and the host activity must pass its activity results to handleHintResult.
 * postInflate must run before any click, and setHandler before handleNextStep reaches a handler
 * call.
 */
package com.zendetra.authy.ui.viewholders.registration;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.text.Html;
import android.text.SpannedString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendetra.authy.R;
import com.zendetra.authy.extensions.ContextExtensionsKt;
import com.zendetra.authy.ui.CountrySpinnerDialog;
import com.zendetra.authy.ui.dialogs.DefaultDialog;
import com.zendetra.authy.ui.textviews.PhoneEditText;
import com.zendetra.authy.ui.viewholders.ViewHolder;
import com.zendetra.authy.util.CellphoneHelper;
import com.zendetra.authy.util.EmailHelper;
import com.zendetra.authy.util.KeyboardHelper;
import com.zendetra.authy.util.Log;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Implements the editor-action listener so that the Done key on the cellphone field submits the
 * form.
 */
public class RegistrationViewHolder extends ViewHolder implements TextView.OnEditorActionListener {

    @BindView(R.id.txtCellphone)
    EditText txtCellphone;

    @BindView(R.id.txtCountryCode)
    EditText txtCountryCode;

    @BindView(R.id.txtEmailInput)
    EditText txtEmailInput;

    @BindView(R.id.txtPhoneLabel)
    TextView txtPhoneLabel;

    /**
     * Created in postInflate, so onClickCountryCode and startPickerDialog fail with a null
     * reference if they run before it.
     */
    private CountrySpinnerDialog countryCodeDialog;

    private Handler handler;

    /**
     * Set by render and read by handleNextStep to choose between onNewAccount and
     * onRequestDeviceStatus.
     */
    private boolean isUserNew;

    /**
     * Holds the number the user accepted in the dialog as code plus number, for example "1" and
     * "5551234" give "15551234". While it is null or differs from the current fields,
     * handleNextStep asks for confirmation again.
     */
    private String phoneConfirmed = null;
    private boolean cellphoneEnteredByPicker = false;
    private boolean emailEnteredByPicker = false;

    /**
     * Request codes passed to startIntentSenderForResult and matched in handleHintResult to tell
     * which field the picked hint belongs to.
     */
    public static final int PHONE_NUMBER_RESULT_CODE = 100;
    public static final int EMAIL_RESULT_CODE = 101;

    private final GoogleApiClient googleApiClient;
    /**
     * Stays null until setValidatedPhoneNumber runs, and while it is null any number counts as
     * validated.
     */
    private String validatedPhoneNumberForNewUser = null;
    private PhoneHintListener phoneHintListener;

    /**
     * The context must be a FragmentActivity, because showPhoneConfirmation and startPickerDialog
     * cast it to one.
     */
    public RegistrationViewHolder(Activity context, GoogleApiClient googleApiClient) {
        super(context);
        this.googleApiClient = googleApiClient;
    }

    @Override
    public void postInflate() {
        super.postInflate();
        // The dialog writes the chosen country code into txtCountryCode.
        countryCodeDialog = new CountrySpinnerDialog(context, txtCountryCode);
        txtCellphone.addTextChangedListener(new PhoneEditText.PhoneFormatTextWatcher(txtCellphone));
        txtCellphone.setOnEditorActionListener(this);
    }

    @OnClick(R.id.txtCountryCode)
    public void onClickCountryCode() {
        // Any exception from showing the dialog is caught, so render(false) below still runs and
        // switches the form to the existing-user layout.
        try {
            countryCodeDialog.show();
        } catch (Exception e) {
        }
        render(false);
    }

    @OnClick(R.id.btnCellphoneOK)
    public void onClickOkButton() {
        handleNextStep();
    }

    @OnClick(R.id.txtCellphone)
    public void onClickCellphone() {
        // The picker opens only on an empty field, so tapping a filled field just lets the user
        // edit it.
        if (TextUtils.isEmpty(txtCellphone.getText().toString())) {
            startPickerDialog(
                    new HintRequest.Builder()
                            .setPhoneNumberIdentifierSupported(true)
                            .build(),
                    PHONE_NUMBER_RESULT_CODE);
        }
    }

    @OnClick(R.id.txtEmailInput)
    public void onClickEmail() {
        if (TextUtils.isEmpty(txtEmailInput.getText().toString())) {
            startPickerDialog(
                    new HintRequest.Builder()
                            .setEmailAddressIdentifierSupported(true)
                            .build(),
                    EMAIL_RESULT_CODE);
        }
    }

    private Activity getActivity() {
        return (Activity) context;
    }

    /**
     * The Boolean is unboxed on assignment, so a null argument throws a NullPointerException.
     */
    public void render(Boolean isUserNew) {
        this.isUserNew = isUserNew;
        // Read before the visibility changes. A render(true) that first reveals the email field
        // does not submit, while a later render(true) with an email already typed does.
        boolean wasEmailVisible = txtEmailInput.getVisibility() == View.VISIBLE;
        int emailVisibility = isUserNew ? View.VISIBLE : View.GONE;
        int labelVisibility = isUserNew ? View.GONE : View.VISIBLE;
        txtEmailInput.setVisibility(emailVisibility);
        txtPhoneLabel.setVisibility(labelVisibility);

        if (this.isUserNew) {
            txtEmailInput.requestFocus();
            KeyboardHelper.hideKeyboard(getActivity());

            //if an e-mail is already entered and the email field was already visible
            if (!TextUtils.isEmpty(txtEmailInput.getText().toString()) && wasEmailVisible) {
                handleNextStep();
            }
        }

    }

    /**
     * Runs in steps. It stops if validatePhone fails and asks for confirmation if the number is
     * unconfirmed or changed. Once confirmed, it sends a number that differs from the validated
     * one to onRequestDeviceStatus. Otherwise a new user gets email validation and then
     * onNewAccount, and an existing user gets onRequestDeviceStatus.
     */
    private void handleNextStep() {
        String countryCode = txtCountryCode.getText().toString();
        String cellphone = txtCellphone.getText().toString();
        String email = txtEmailInput.getText().toString();
        if (!CellphoneHelper.validatePhone(getActivity(), countryCode, cellphone)) {
            return;
        }

        // For example, after "15551234" is confirmed and the number is edited to "5559999", the
        // key "15559999" differs, so the dialog opens again.
        if (phoneConfirmed == null || !phoneConfirmed.equals(getValidatedPhoneNumberFormatting(countryCode, cellphone))) {
            showPhoneConfirmation(countryCode, cellphone);
        } else {
            // Once setValidatedPhoneNumber has recorded a number, a different number goes back to
            // a device-status request even for a new user, so no account is created with it.
            if (!isPhoneNumberValidated(countryCode, cellphone)) {
                handler.onRequestDeviceStatus(countryCode, cellphone);
            } else if (this.isUserNew) {
                if (!EmailHelper.validateEmail(getActivity(), email)) {
                    return;
                }
                handler.onNewAccount(txtEmailInput.getText().toString(), countryCode, cellphone);
            } else {
                handler.onRequestDeviceStatus(countryCode, cellphone);
            }
        }
    }

    private void showPhoneConfirmation(String countryCode, String cellphone) {
        // Used only for display, for example "+1 5551234". The stored comparison key has no plus
        // sign or space.
        String prettyCellphone = "+" + countryCode + " " + cellphone;
        CharSequence message = ContextExtensionsKt.getText(context, R.string.confirm_number_message, prettyCellphone);
        DefaultDialog defaultDialog = DefaultDialog.Companion.newInstance(
                null,
                message,
                context.getText(R.string.general_yes_lc),
                context.getText(R.string.general_no_lc)
        );
        ((FragmentActivity) context).getSupportFragmentManager()
                .beginTransaction()
                .add(defaultDialog, DefaultDialog.class.toString())
                .commitAllowingStateLoss();
        // The dialog callback leads to onPhoneConfirmed, which records the number and runs
        // handleNextStep again.
        defaultDialog.setCallback(this::onPhoneConfirmed);
    }

    /**
     * Reads the fields at the moment of confirmation, so the recorded key matches the current
     * input and the rerun of handleNextStep passes the confirmation check.
     */
    public void onPhoneConfirmed() {
        this.phoneConfirmed = getValidatedPhoneNumberFormatting(
                txtCountryCode.getText().toString(),
                txtCellphone.getText().toString()
        );
        handleNextStep();
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setPhoneHintListener(PhoneHintListener phoneHintListener) {
        this.phoneHintListener = phoneHintListener;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            KeyboardHelper.hideKeyboard(getActivity());
            onClickOkButton();
            return true;
        }
        return false;
    }

    private void startPickerDialog(HintRequest request, int resultCode) {
        KeyboardHelper.hideKeyboard(getActivity());
        // Closes the country dialog so it does not stay open behind the picker.
        countryCodeDialog.dismiss();

        PendingIntent intent = Auth.CredentialsApi.getHintPickerIntent(
                googleApiClient,
                request
        );
        // No fill-in intent and zero flags are passed. The result reaches the activity with
        // resultCode as its request code, and the activity must forward it to handleHintResult.
        try {
            ((FragmentActivity) context).startIntentSenderForResult(
                    intent.getIntentSender(),
                    resultCode,
                    null,
                    0,
                    0,
                    0);
        } catch (IntentSender.SendIntentException ex) {
            Log.e(RegistrationViewHolder.class, "Could not start hint picker Intent", ex);
        } catch (ActivityNotFoundException ex) {
            Log.e(RegistrationViewHolder.class, "No activity found to handle Intent", ex);
        }
    }

    /**
     * On RESULT_OK the credential id is the picked phone number or email, and data must then be
     * non-null. On any other result, focus and the keyboard move to the field so the user can
     * type, and the picker flag is cleared. Unknown request codes are ignored.
     */
    public void handleHintResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PHONE_NUMBER_RESULT_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                cellphoneEnteredByPicker = true;
                Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                handlePhoneNumberHint(credential.getId());
                return;
            }
            txtCellphone.requestFocus();
            KeyboardHelper.openKeyboard(getActivity(), txtCellphone);
            cellphoneEnteredByPicker = false;
        } else if (requestCode == EMAIL_RESULT_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                emailEnteredByPicker = true;
                Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                handleEmailHint(credential.getId());
                return;
            }
            txtEmailInput.requestFocus();
            KeyboardHelper.openKeyboard(getActivity(), txtEmailInput);
            emailEnteredByPicker = false;
        }
    }

    /**
     * The phone hint is not written into the fields here but handed to the listener. It is dropped
     * if the id is empty or no listener is set.
     */
    private void handlePhoneNumberHint(String input) {
        if (!TextUtils.isEmpty(input) && phoneHintListener != null)
            phoneHintListener.onPhoneNumberHintEntered(input);
    }

    private void handleEmailHint(String input) {
        // Fills the email field and submits at once through onClickOkButton.
        if (!TextUtils.isEmpty(input)) {
            txtEmailInput.setText(input);
            onClickOkButton();
        }
    }

    /**
     * Returns "" if either part is empty, otherwise the two parts joined with no separator, for
     * example "44" and "7700900000" give "447700900000".
     */
    public String getFullCellphone() {
        String countryCode = txtCountryCode.getText().toString();
        String cellphone = txtCellphone.getText().toString();

        if (TextUtils.isEmpty(cellphone) || TextUtils.isEmpty(countryCode))
            return "";


        return countryCode + cellphone;
    }

    /**
     * Fills both fields and submits right away, which can open the confirmation dialog.
     */
    public void setPhoneNumber(String countryCode, String cellphoneNumberNoCountryCode) {
        txtCellphone.setText(cellphoneNumberNoCountryCode);
        txtCountryCode.setText(countryCode);
        onClickOkButton();
    }

    public boolean isCellphoneEnteredByPicker() {
        return cellphoneEnteredByPicker;
    }

    public boolean isEmailEnteredByPicker() {
        return emailEnteredByPicker;
    }

    /**
     * Receives the outcome of handleNextStep, so it must be set through setHandler before the form
     * is submitted.
     */
    public interface Handler {
        void onNewAccount(String email, String countryCode, String cellphone);

        void onRequestDeviceStatus(String countryCode, String cellphone);
    }

    /**
     * Receives raw phone hints picked in the hint picker.
     */
    public interface PhoneHintListener {
        void onPhoneNumberHintEntered(String input);
    }

    /**
     * Takes a snapshot of the current fields, after which only that exact number passes
     * isPhoneNumberValidated.
     */
    public void setValidatedPhoneNumber() {
        this.validatedPhoneNumberForNewUser = getValidatedPhoneNumberFormatting(
                txtCountryCode.getText().toString(),
                txtCellphone.getText().toString()
        );
    }

    private boolean isPhoneNumberValidated(String countryCode, String cellphone) {
        String newPhone = getValidatedPhoneNumberFormatting(countryCode, cellphone);
        return validatedPhoneNumberForNewUser == null || validatedPhoneNumberForNewUser.equals(newPhone);
    }

    /**
     * Plain concatenation, the key used by every phone comparison in this class, for example "1"
     * and "5551234" give "15551234".
     */
    private String getValidatedPhoneNumberFormatting(String countryCode, String cellphone) {
        return countryCode + cellphone;
    }

    /**
     * Formats a string resource while keeping its HTML styling, escaping String arguments.
     */
    public static CharSequence getText(Context context, int id, Object... args) {
        for (int i = 0; i < args.length; i++) {
            // The args array is changed in place. A String arg like "<b>" becomes "&lt;b&gt;", so
            // it shows as text, not markup.
            args[i] = args[i] instanceof String ? TextUtils.htmlEncode((String) args[i]) : args[i];
        }
        // Converts the styled resource to HTML, fills its format placeholders with the escaped
        // arguments and parses the result back, so the resource's own styling survives.
        return Html.fromHtml(String.format(Html.toHtml(new SpannedString(context.getText(id))), args));
    }
}
