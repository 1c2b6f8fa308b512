/*
 * Abstract view holder for a message dialog whose title comes from each subclass. The constructor
 * inflates the dialog layout, and render fills in the message and then the title from getTitle.
 */
package com.zendetra.authy.ui.viewholders.registration;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.viewholders.ViewHolder;

public abstract class MessageDialogViewHolder extends ViewHolder {

    public MessageDialogViewHolder(Context context) {
        super(context);
        inflate(R.layout.view_message_dialog);
    }

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.txt_msg)
    TextView txtMsg;

    public void render(String exception) {
        // TextUtils.isEmpty treats null and "" alike, so either one shows the generic recovery
        // error text instead of a blank message.
        if (!TextUtils.isEmpty(exception)) {
            txtMsg.setText(exception);
        } else {
            txtMsg.setText(R.string.registration__recovery_dialog_generic_error);
        }

        txtTitle.setText(getTitle());
    }

    public abstract String getTitle();
}
