/*
 * Displays a numeric confirmation code in a single text field once the layout is inflated.
 */
package com.zendetra.authy.registration.views;

import android.content.Context;
import android.widget.TextView;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.DataView;

public class ConfirmationCodeView extends DataView {

    @Resource(R.id.txtConfirmationCode)
    TextView txtConfirmationCode;

    public ConfirmationCodeView(Context context) {
        super(context);
        inflate(R.layout.view_confirmation_code);
    }

    /**
     * Concatenating with "" turns 4821 into "4821", while a null code shows as "null".
     */
    public void render(Integer confirmationCode){
        txtConfirmationCode.setText("" +confirmationCode);
    }
}
