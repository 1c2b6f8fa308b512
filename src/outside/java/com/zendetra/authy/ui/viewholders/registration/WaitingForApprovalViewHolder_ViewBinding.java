/*
 * Binds WaitingForApprovalViewHolder's single subtitle TextView by id in the constructor and
 * clears that field in unbind, which throws if it is called a second time.
 */
package com.zendetra.authy.ui.viewholders.registration;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendetra.authy.R;

public class WaitingForApprovalViewHolder_ViewBinding implements Unbinder {
  private WaitingForApprovalViewHolder target;

  public WaitingForApprovalViewHolder_ViewBinding(WaitingForApprovalViewHolder target,
      View source) {
    this.target = target;

    // The lookup fails if the layout has no view with this id or the view is not a TextView.
    target.textWaitingForApprovalSubtitle = Utils.findRequiredViewAsType(source, R.id.text_waiting_for_approval_subtitle, "field 'textWaitingForApprovalSubtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    WaitingForApprovalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textWaitingForApprovalSubtitle = null;
  }
}
