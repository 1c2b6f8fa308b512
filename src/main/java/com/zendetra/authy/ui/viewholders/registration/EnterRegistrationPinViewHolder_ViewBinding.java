/*
 * Fills the four view fields of EnterRegistrationPinViewHolder from an inflated layout, and unbind
 * sets them back to null. Each lookup checks both that the id exists under source and that the
 * view has the expected class, and throws otherwise. The PIN field is found by the id
 * registrationPinView but stored in verificationPinView.
 */
package com.zendetra.authy.ui.viewholders.registration;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.VerificationPinView;

public final class EnterRegistrationPinViewHolder_ViewBinding implements Unbinder {
  private EnterRegistrationPinViewHolder target;

  public EnterRegistrationPinViewHolder_ViewBinding(EnterRegistrationPinViewHolder target,
      View source) {
    this.target = target;

    // If any lookup throws, the fields assigned before it stay set.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.registrationPinTitle = Utils.findRequiredViewAsType(source, R.id.registrationPinTitle, "field 'registrationPinTitle'", TextView.class);
    target.registrationPinDescription = Utils.findRequiredViewAsType(source, R.id.registrationPinDescription, "field 'registrationPinDescription'", TextView.class);
    target.verificationPinView = Utils.findRequiredViewAsType(source, R.id.registrationPinView, "field 'verificationPinView'", VerificationPinView.class);
  }

  @Override
  public void unbind() {
    EnterRegistrationPinViewHolder target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.registrationPinTitle = null;
    target.registrationPinDescription = null;
    target.verificationPinView = null;
  }
}
