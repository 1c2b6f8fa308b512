/*
 * Connects a MessageDialogViewHolder's title and message TextView fields to views looked up by id
 * in a source view. unbind later clears both fields and releases the holder, and it may run only
 * once.
 */
package com.zendetra.authy.ui.viewholders.registration;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendetra.authy.R;

public class MessageDialogViewHolder_ViewBinding implements Unbinder {
    private MessageDialogViewHolder target;

    public MessageDialogViewHolder_ViewBinding(MessageDialogViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view is not a TextView, and the
        // quoted field description names the field in that error.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtMsg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txtMsg'", TextView.class);
    }

    @Override
    public void unbind() {
        MessageDialogViewHolder target = this.target;
        // target is nulled below, so a second unbind call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.txtMsg = null;
    }
}
