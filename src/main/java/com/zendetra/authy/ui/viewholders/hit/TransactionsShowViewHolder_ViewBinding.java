/*
 * Butter Knife binder for TransactionsShowViewHolder. It finds all eight views as required, so a
 * missing id or a wrong type fails at bind time. The approve and deny buttons also get debouncing
 * click listeners that call the holder's click methods. The binder keeps its own references to
 * those two buttons, so unbind can detach the listeners after clearing the holder's fields.
 */
package com.zendetra.authy.ui.viewholders.hit;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.common.TransactionImageView;

public class TransactionsShowViewHolder_ViewBinding implements Unbinder {
  private TransactionsShowViewHolder target;

  private View viewApproveTransaction;

  private View viewDenyTransaction;

  public TransactionsShowViewHolder_ViewBinding(final TransactionsShowViewHolder target, View source) {
    this.target = target;

    View view;
    target.listViewTransactions = Utils.findRequiredViewAsType(source, R.id.listViewTransactionInfo, "field 'listViewTransactions'", ListView.class);
    // The empty view is bound as a plain View; the holder's cast to TextView relies on the layout.
    target.emptyView = Utils.findRequiredView(source, android.R.id.empty, "field 'emptyView'");
    target.imgAccount = Utils.findRequiredViewAsType(source, R.id.imgAccount, "field 'imgAccount'", TransactionImageView.class);
    // One lookup serves both the field and the click method, and the description string names both
    // for the error message.
    view = Utils.findRequiredView(source, R.id.btnApproveTransaction, "field 'btnApproveTx' and method 'onClickApproveTransaction'");
    target.btnApproveTx = Utils.castView(view, R.id.btnApproveTransaction, "field 'btnApproveTx'", Button.class);
    viewApproveTransaction = view;
    // Butter Knife's debouncing listener ignores a click that arrives right after another one,
    // which limits a fast double tap to a single handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickApproveTransaction();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDenyTransaction, "field 'btnDenyTx' and method 'onClickDenyTransaction'");
    target.btnDenyTx = Utils.castView(view, R.id.btnDenyTransaction, "field 'btnDenyTx'", Button.class);
    viewDenyTransaction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickDenyTransaction();
      }
    });
    target.txtExpiredMessage = Utils.findRequiredViewAsType(source, R.id.txtExpiredMessage, "field 'txtExpiredMessage'", TextView.class);
    target.txtTransactionVerify = Utils.findRequiredViewAsType(source, R.id.txtTransactionVerify, "field 'txtTransactionVerify'", TextView.class);
    target.txtTransactionMessage = Utils.findRequiredViewAsType(source, R.id.txtTransactionMessage, "field 'txtTransactionMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    TransactionsShowViewHolder target = this.target;
    // The first unbind nulls target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listViewTransactions = null;
    target.emptyView = null;
    target.imgAccount = null;
    target.btnApproveTx = null;
    target.btnDenyTx = null;
    target.txtExpiredMessage = null;
    target.txtTransactionVerify = null;
    target.txtTransactionMessage = null;

    // Removing the listeners drops the buttons' references to the holder, so the holder can be
    // freed after unbind.
    viewApproveTransaction.setOnClickListener(null);
    viewApproveTransaction = null;
    viewDenyTransaction.setOnClickListener(null);
    viewDenyTransaction = null;
  }
}
