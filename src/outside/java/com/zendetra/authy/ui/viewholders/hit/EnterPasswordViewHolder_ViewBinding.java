/*
 * Connects EnterPasswordViewHolder to its layout by finding the password field and forwarding
 * debounced clicks on the enter button to onPasswordEntered. The clicked view is passed along so
 * the holder can toggle its clickability. unbind clears the field and detaches the listener, and
 * it throws IllegalStateException if the bindings were already cleared.
 */
package com.zendetra.authy.ui.viewholders.hit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendetra.authy.R;

public class EnterPasswordViewHolder_ViewBinding implements Unbinder {
  private EnterPasswordViewHolder target;

  /**
   * Held so unbind can remove the click listener from the enter button.
   */
  private View view2131230791;

  @UiThread
  public EnterPasswordViewHolder_ViewBinding(final EnterPasswordViewHolder target, View source) {
    this.target = target;

    View view;
    target.txtPassword = Utils.findRequiredViewAsType(source, R.id.txtPassword, "field 'txtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnEnterPassword, "method 'onPasswordEntered'");
    view2131230791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPasswordEntered(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterPasswordViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPassword = null;

    // Removing the listener drops the button's reference to the anonymous class, which captures
    // target.
    view2131230791.setOnClickListener(null);
    view2131230791 = null;
  }
}
