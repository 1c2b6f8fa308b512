/*
 * Binds the txtConfirmationCode TextView of ConfirmationCodeViewHolder from an inflated layout and
 * clears it on unbind. A missing or wrongly typed view throws in the constructor, and a second
 * unbind also throws.
 */
package com.zendetra.authy.ui.viewholders.registration;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendetra.authy.R;

public class ConfirmationCodeViewHolder_ViewBinding implements Unbinder {
  private ConfirmationCodeViewHolder target;

  public ConfirmationCodeViewHolder_ViewBinding(ConfirmationCodeViewHolder target, View source) {
    this.target = target;

    target.txtConfirmationCode = Utils.findRequiredViewAsType(source, R.id.txtConfirmationCode, "field 'txtConfirmationCode'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfirmationCodeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target marks the binding as used, which makes the null check reject a second call.
    this.target = null;

    target.txtConfirmationCode = null;
  }
}
