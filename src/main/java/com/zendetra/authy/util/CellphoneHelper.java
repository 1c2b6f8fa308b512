/*
 * Helpers for entering a phone number. One opens a country picker that writes its choice into an
 * EditText found by id. validatePhone checks for a non-empty country code and then a phone of at
 * least six characters, shows a failure dialog for the first check that fails, and returns whether
 * both passed. formatPhoneNumber joins the two parts for display.
 */
package com.zendetra.authy.util;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.CountrySpinnerDialog;

public class CellphoneHelper  {

     public static AlertDialog displayCountryListWithResult(final Activity activity, View btn,
                                                            final int resultId)  {
        // The target EditText is found in the activity's own view tree by resultId, and
        // CountrySpinnerDialog receives it to fill in.
        EditText editText = (EditText) activity.findViewById(resultId);
        AlertDialog dialog = new CountrySpinnerDialog(activity, editText);

        try {
            dialog.show();
        } catch (Exception e) {
        }

        return dialog;
    }

    public static boolean validatePhone(Activity activity, String countryCode, String phone) {

        // The country check runs first, so an empty code shows the country message even when the
        // phone is also too short.
        if (!validateCountryCode(countryCode)) {
            String title = activity.getString(R.string.failure_dialog_title);
            String message = activity.getString(R.string.failure_dialog_select_country);
            ActivityHelper.showFailureDialog(title, message, activity);
            return false;
        }

        if (!validatePhoneNumber(phone)) {
            String title = activity.getString(R.string.failure_dialog_title);
            String message = activity.getString(R.string.failure_dialog_valid_phone);
            ActivityHelper.showFailureDialog(title, message, activity);
            return false;
        }

        return true;
    }

    public static boolean validatePhoneNumber(String phone) {
        // Only characters are counted, not digits: "12-345" passes with six characters, while
        // "12345" fails.
        return (phone.length() >= 6);
    }

    public static boolean validateCountryCode(String countryCode) {
        return (countryCode.length() != 0);
    }

    public static String formatPhoneNumber(String countryCode, String phone) {
        // For example, code "1" and phone "555-0100" give "(+1) 555 0100"; every hyphen becomes a
        // space.
        return String.format("(+%s) %s", countryCode, phone.replace('-',' '));
    }
}
