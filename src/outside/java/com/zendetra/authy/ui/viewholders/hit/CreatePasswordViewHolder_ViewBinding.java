/*
 * Connects CreatePasswordViewHolder to its inflated layout. The constructor looks up both password
 * fields by id and routes clicks on the save button to onSave, and unbind reverses this. The
 * required lookups throw when no view has the id, so the layout must contain all three. unbind may
 * be called once; a second call throws IllegalStateException.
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

public class CreatePasswordViewHolder_ViewBinding implements Unbinder {
  private CreatePasswordViewHolder target;

  /**
   * Kept so unbind can detach the click listener from the save button.
   */
  private View view2131230804;

  @UiThread
  public CreatePasswordViewHolder_ViewBinding(final CreatePasswordViewHolder target, View source) {
    this.target = target;

    View view;
    target.txtPassword = Utils.findRequiredViewAsType(source, R.id.txtPassword, "field 'txtPassword'", EditText.class);
    target.txtConfirmation = Utils.findRequiredViewAsType(source, R.id.txtPasswordConfirmation, "field 'txtConfirmation'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onSave'");
    view2131230804 = view;
    // The debouncing listener drops a click that arrives before it re-arms, so a quick double tap
    // calls onSave only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatePasswordViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat call fail at the check above.
    this.target = null;

    target.txtPassword = null;
    target.txtConfirmation = null;

    view2131230804.setOnClickListener(null);
    view2131230804 = null;
  }
}
