/*
 * Connects TokensCorruptedViewHolder to its layout by binding the two panels and forwarding
 * debounced clicks on the restore button to onRestoreAccountClicked. It also adds a TextWatcher to
 * the confirmation code field that passes the current text to onTextEntered on every change.
 * unbind clears the panel fields and removes both the click listener and the watcher. It throws
 * IllegalStateException if the bindings were already cleared.
 */
package com.zendetra.authy.ui.viewholders.tokens.restoreAccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendetra.authy.R;

public class TokensCorruptedViewHolder_ViewBinding implements Unbinder {
  private TokensCorruptedViewHolder target;

  /**
   * The watcher instance is kept because removeTextChangedListener needs the same object that was
   * added.
   */
  private TextWatcher view2131231114TextWatcher;
  private View view2131231114;

  private View view2131230802;

  @UiThread
  public TokensCorruptedViewHolder_ViewBinding(final TokensCorruptedViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.panelEnterTokens = Utils.findRequiredView(source, R.id.panelEnterTokens, "field 'panelEnterTokens'");
    target.panelRestoreAccount = Utils.findRequiredView(source, R.id.panelRestoreAccount, "field 'panelRestoreAccount'");
    view = Utils.findRequiredView(source, R.id.btnRestoreAccount, "method 'onRestoreAccountClicked'");
    view2131230802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRestoreAccountClicked();
      }
    });
    // The code field is looked up only for its events, so no field on the holder is set from it.
    view = Utils.findRequiredView(source, R.id.txtConfirmationCode, "method 'onTextEntered'");
    view2131231114 = view;
    view2131231114TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only the full current text is forwarded and the position arguments are discarded, so
        // onTextEntered sees e.g. "123456" without knowing which character changed.
        target.onTextEntered(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131231114TextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    TokensCorruptedViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.panelEnterTokens = null;
    target.panelRestoreAccount = null;

    // Both listeners are detached so the views no longer reference the holder through the
    // anonymous classes that capture target.
    view2131230802.setOnClickListener(null);
    view2131230802 = null;
    ((TextView) view2131231114).removeTextChangedListener(view2131231114TextWatcher);
    view2131231114TextWatcher = null;
    view2131231114 = null;
  }
}
