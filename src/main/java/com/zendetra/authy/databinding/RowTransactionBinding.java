/*
 * Wraps the transaction row layout: the root row plus an account image of type
 * TransactionImageView and the creation date, expiry and message texts as typed fields. Inflating
 * goes through bind, which checks the four children in order and throws naming the first one it
 * cannot find, so every field of a built binding is set.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.common.TransactionImageView;

public final class RowTransactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TransactionImageView imgAccount;

  @NonNull
  public final TextView txtCreationDate;

  @NonNull
  public final TextView txtExpired;

  @NonNull
  public final TextView txtMessage;

  private RowTransactionBinding(@NonNull LinearLayout rootView,
      @NonNull TransactionImageView imgAccount, @NonNull TextView txtCreationDate,
      @NonNull TextView txtExpired, @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.imgAccount = imgAccount;
    this.txtCreationDate = txtCreationDate;
    this.txtExpired = txtExpired;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row is returned detached and without parent-specific
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only read by addView when attachToParent is true, so a null parent is accepted
    // only with false.
    View root = inflater.inflate(R.layout.row_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTransactionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all four failures one exit; for example if both txtExpired and
    // txtMessage were absent, id holds R.id.txtExpired at the break and only that name is
    // reported.
    missingId: {
      id = R.id.imgAccount;
      // findChildViewById searches the root's descendants rather than the root itself, and the
      // found view is typed by the assignment.
      TransactionImageView imgAccount = ViewBindings.findChildViewById(rootView, id);
      if (imgAccount == null) {
        break missingId;
      }

      id = R.id.txtCreationDate;
      TextView txtCreationDate = ViewBindings.findChildViewById(rootView, id);
      if (txtCreationDate == null) {
        break missingId;
      }

      id = R.id.txtExpired;
      TextView txtExpired = ViewBindings.findChildViewById(rootView, id);
      if (txtExpired == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      return new RowTransactionBinding((LinearLayout) rootView, imgAccount, txtCreationDate,
          txtExpired, txtMessage);
    }
    // getResourceName turns the int id into its full package, type and entry name so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
