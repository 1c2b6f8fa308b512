/*
 * Connects an EncryptedTokensViewHolder's viewEncryptedTokens field to the view with that id under
 * the source view. Construction fails if that view is absent.
 */
package com.zendetra.authy.ui.viewholders.tokens;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendetra.authy.R;

public class EncryptedTokensViewHolder_ViewBinding implements Unbinder {
  private EncryptedTokensViewHolder target;

  @UiThread
  public EncryptedTokensViewHolder_ViewBinding(EncryptedTokensViewHolder target, View source) {
    this.target = target;

    target.viewEncryptedTokens = Utils.findRequiredView(source, R.id.viewEncryptedTokens, "field 'viewEncryptedTokens'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EncryptedTokensViewHolder target = this.target;
    // Calling unbind a second time throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewEncryptedTokens = null;
  }
}
