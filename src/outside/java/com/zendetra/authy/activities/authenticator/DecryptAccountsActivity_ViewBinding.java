/*
 * Connects DecryptAccountsActivity's password field and decrypt button to its layout and routes
 * taps on the button to onClickDecryptAccounts through a debouncing listener. unbind clears both
 * activity fields and the listener, and throws if called a second time.
 */
package com.zendetra.authy.activities.authenticator;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendetra.authy.R;

public class DecryptAccountsActivity_ViewBinding implements Unbinder {
  private DecryptAccountsActivity target;

  private View btnDecryptAccountsView;

  @UiThread
  public DecryptAccountsActivity_ViewBinding(DecryptAccountsActivity target) {
    // Uses the window's decor view, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DecryptAccountsActivity_ViewBinding(final DecryptAccountsActivity target,
      View source) {
    this.target = target;

    View view;
    target.txtPasswordField = Utils.findRequiredViewAsType(source, R.id.txtPassword, "field 'txtPasswordField'", EditText.class);
    // The same view fills the button field and receives the click listener, so the description
    // names both.
    view = Utils.findRequiredView(source, R.id.btnDecryptAccounts, "field 'btnDecryptAccounts' and method 'onClickDecryptAccounts'");
    target.btnDecryptAccounts = Utils.castView(view, R.id.btnDecryptAccounts, "field 'btnDecryptAccounts'", Button.class);
    btnDecryptAccountsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDecryptAccounts();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DecryptAccountsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPasswordField = null;
    target.btnDecryptAccounts = null;

    // Detaching the listener drops its reference to the activity along with the cleared target.
    btnDecryptAccountsView.setOnClickListener(null);
    btnDecryptAccountsView = null;
  }
}
