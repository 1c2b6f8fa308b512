/*
 * Holds the views of the transaction approve screen: approve and deny buttons with their layout, a
 * list for transaction details with a platform empty view, an account image, a progress wheel and
 * message texts. Callers get an instance from inflate, which inflates the layout and delegates to
 * bind, or from bind on an existing root. bind resolves ten children in a fixed order, uses the
 * root itself as container, and throws on the first id not found, so a returned holder has every
 * field set.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.common.TransactionImageView;
import com.pnikosis.materialishprogress.ProgressWheel;

public final class ActivityHitApproveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnApproveTransaction;

  @NonNull
  public final Button btnDenyTransaction;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final FrameLayout container;

  /**
   * Bound by the framework id android.R.id.empty, not an app id.
   */
  @NonNull
  public final TextView empty;

  @NonNull
  public final TransactionImageView imgAccount;

  @NonNull
  public final ListView listViewTransactionInfo;

  @NonNull
  public final ProgressWheel progressBarIndeterminate;

  @NonNull
  public final TextView txtExpiredMessage;

  @NonNull
  public final TextView txtTransactionMessage;

  @NonNull
  public final TextView txtTransactionVerify;

  /**
   * Arguments follow field order. bind passes the root twice, once as rootView and once as
   * container.
   */
  private ActivityHitApproveBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnApproveTransaction, @NonNull Button btnDenyTransaction,
      @NonNull LinearLayout buttonsLayout, @NonNull FrameLayout container, @NonNull TextView empty,
      @NonNull TransactionImageView imgAccount, @NonNull ListView listViewTransactionInfo,
      @NonNull ProgressWheel progressBarIndeterminate, @NonNull TextView txtExpiredMessage,
      @NonNull TextView txtTransactionMessage, @NonNull TextView txtTransactionVerify) {
    this.rootView = rootView;
    this.btnApproveTransaction = btnApproveTransaction;
    this.btnDenyTransaction = btnDenyTransaction;
    this.buttonsLayout = buttonsLayout;
    this.container = container;
    this.empty = empty;
    this.imgAccount = imgAccount;
    this.listViewTransactionInfo = listViewTransactionInfo;
    this.progressBarIndeterminate = progressBarIndeterminate;
    this.txtExpiredMessage = txtExpiredMessage;
    this.txtTransactionMessage = txtTransactionMessage;
    this.txtTransactionVerify = txtTransactionVerify;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHitApproveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHitApproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the returned view is the layout root; a given parent
    // only supplies layout params here. With attachToParent true, the parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.activity_hit_approve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHitApproveBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup so that a break leaves it naming the view that was not
    // found. Example: if btnApproveTransaction, btnDenyTransaction and buttonsLayout resolve but
    // the empty view does not, id holds android.R.id.empty and the message carries that framework
    // resource name.
    missingId: {
      id = R.id.btnApproveTransaction;
      Button btnApproveTransaction = ViewBindings.findChildViewById(rootView, id);
      if (btnApproveTransaction == null) {
        break missingId;
      }

      id = R.id.btnDenyTransaction;
      Button btnDenyTransaction = ViewBindings.findChildViewById(rootView, id);
      if (btnDenyTransaction == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      // The root itself serves as container with no lookup, and a root that is not a FrameLayout
      // fails this cast.
      FrameLayout container = (FrameLayout) rootView;

      // The empty view uses the platform id, so its resource name lives in the android package
      // rather than the app's.
      id = android.R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.imgAccount;
      TransactionImageView imgAccount = ViewBindings.findChildViewById(rootView, id);
      if (imgAccount == null) {
        break missingId;
      }

      id = R.id.listViewTransactionInfo;
      ListView listViewTransactionInfo = ViewBindings.findChildViewById(rootView, id);
      if (listViewTransactionInfo == null) {
        break missingId;
      }

      id = R.id.progressBarIndeterminate;
      // The lookup is typed by its assignment target, so a view with this id but of another type
      // fails the implicit cast with ClassCastException.
      ProgressWheel progressBarIndeterminate = ViewBindings.findChildViewById(rootView, id);
      if (progressBarIndeterminate == null) {
        break missingId;
      }

      id = R.id.txtExpiredMessage;
      TextView txtExpiredMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtExpiredMessage == null) {
        break missingId;
      }

      id = R.id.txtTransactionMessage;
      TextView txtTransactionMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtTransactionMessage == null) {
        break missingId;
      }

      id = R.id.txtTransactionVerify;
      TextView txtTransactionVerify = ViewBindings.findChildViewById(rootView, id);
      if (txtTransactionVerify == null) {
        break missingId;
      }

      return new ActivityHitApproveBinding((FrameLayout) rootView, btnApproveTransaction,
          btnDenyTransaction, buttonsLayout, container, empty, imgAccount, listViewTransactionInfo,
          progressBarIndeterminate, txtExpiredMessage, txtTransactionMessage, txtTransactionVerify);
    }
    // getResourceName converts the failed int id into a readable name made of the resource's
    // package, type and entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
