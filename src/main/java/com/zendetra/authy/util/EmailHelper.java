/*
 * Checks email text against Android's built-in address pattern; one variant also shows an error
 * dialog when the check fails.
 */
package com.zendetra.authy.util;

import android.app.Activity;
import android.util.Patterns;

import com.zendetra.authy.R;

public class EmailHelper {

    /**
     * The dialog appears only when the pattern fails; a null email throws from the matcher.
     */
    public static boolean validateEmail(Activity activity,String email) {
        boolean result = true;
        if(validateEmailRegex(email) == false) {
            ActivityHelper.showFailureDialog("Error",
                    activity.getString(R.string.enter_a_valid_email), activity);

            result = false;
        }

        return result;
    }

    public static boolean validateEmailRegex(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
