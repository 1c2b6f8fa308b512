/*
 * Connects DecryptAccountsViewHolder to its layout by binding the password text view, the decrypt
 * button and the root view. The decrypt button is both stored in a field and given a debounced
 * click listener that calls onDecryptToken. unbind nulls those three fields and detaches the
 * listener; calling it a second time throws IllegalStateException.
 */
package com.zendetra.authy.ui.viewholders.tokens;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendetra.authy.R;

public class DecryptAccountsViewHolder_ViewBinding implements Unbinder {
  private DecryptAccountsViewHolder target;

  private View view2131230788;

  @UiThread
  public DecryptAccountsViewHolder_ViewBinding(final DecryptAccountsViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.txtPassword = Utils.findRequiredViewAsType(source, R.id.txtPassword, "field 'txtPassword'", TextView.class);
    // One lookup serves both the field and the click handler, so the description names both for
    // the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.btnDecryptAccounts, "field 'btnDecryptAccounts' and method 'onDecryptToken'");
    // castView checks that the found view is a Button and fails with the given description
    // otherwise.
    target.btnDecryptAccounts = Utils.castView(view, R.id.btnDecryptAccounts, "field 'btnDecryptAccounts'", Button.class);
    // Kept apart from the target's field so unbind can still reach the button after nulling that
    // field.
    view2131230788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDecryptToken();
      }
    });
    target.root = Utils.findRequiredView(source, R.id.viewUnlockTokensRoot, "field 'root'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DecryptAccountsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPassword = null;
    target.btnDecryptAccounts = null;
    target.root = null;

    view2131230788.setOnClickListener(null);
    view2131230788 = null;
  }
}
