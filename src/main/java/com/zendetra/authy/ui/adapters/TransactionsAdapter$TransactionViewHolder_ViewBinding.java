/*
 * Binds the four views of a TransactionsAdapter.TransactionViewHolder from a row view by id, and
 * nulls them on unbind. These views are the creation date, the message, the account image and the
 * expiry text.
 */
package com.zendetra.authy.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.common.TransactionImageView;

// Generated code from Butter Knife. Do not modify!
public class TransactionsAdapter$TransactionViewHolder_ViewBinding implements Unbinder {
  private TransactionsAdapter.TransactionViewHolder target;

  public TransactionsAdapter$TransactionViewHolder_ViewBinding(
      TransactionsAdapter.TransactionViewHolder target, View source) {
    this.target = target;

    target.txtTimeAgo = Utils.findRequiredViewAsType(source, R.id.txtCreationDate, "field 'txtTimeAgo'", TextView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txtMessage, "field 'txtMessage'", TextView.class);
    // The view at imgAccount must be a TransactionImageView, because the lookup checks the type
    // and fails on any other class.
    target.imgAccount = Utils.findRequiredViewAsType(source, R.id.imgAccount, "field 'imgAccount'", TransactionImageView.class);
    target.txtExpired = Utils.findRequiredViewAsType(source, R.id.txtExpired, "field 'txtExpired'", TextView.class);
  }

  @Override
  public void unbind() {
    TransactionsAdapter.TransactionViewHolder target = this.target;
    // A repeated unbind throws, since the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTimeAgo = null;
    target.txtMessage = null;
    target.imgAccount = null;
    target.txtExpired = null;
  }
}
