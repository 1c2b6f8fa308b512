/*
 * Shows a CountrySpinner inside an AlertDialog. When the spinner reports a choice, the dialog
 * writes the country's numeric code into the EditText passed in and closes itself.
 */
package com.zendetra.authy.ui;

import android.content.Context;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.zendetra.authy.R;

public class CountrySpinnerDialog extends AlertDialog implements CountrySpinner.OnCountrySelectedListener {
    /**
     * Field initializers run after super(context), so getContext() already returns the dialog's
     * context here.
     */
    private CountrySpinner spinner = new CountrySpinner(getContext(), null);
    private EditText textCountryCode;

    public CountrySpinnerDialog(Context context, EditText textCountryCode) {
        super(context);
        spinner.setCountrySelectedListener(this);
        this.textCountryCode = textCountryCode;
        setTitle(R.string.select_country_dialog_title);
        setView(spinner);
    }

    @Override
    public void onCountrySelected(String countryName, int countryCode) {
        // Only the numeric code is written; the country name is ignored.
        textCountryCode.setText(String.valueOf(countryCode));
        dismiss();
    }
}
