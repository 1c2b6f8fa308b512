/*
 * Binds the single-token layout to typed fields: a ConstraintLayout root with a copy button, token
 * icon, scan-transaction button, timer, expiry text, OTP text and token type text. inflate builds
 * the tree and hands its root to bind; bind can also wrap a tree inflated elsewhere. bind looks
 * the children up in a fixed order and stops at the first one missing, reporting its id. A binding
 * is built only when all seven lookups succeed and the root cast holds.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.AuthyTimer;
import com.zendetra.authy.ui.textviews.TokenTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ViewTokenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton btnCopy;

  @NonNull
  public final AppCompatImageView imgTokenIcon;

  /**
   * The root itself; bind fills it by cast, not by id lookup.
   */
  @NonNull
  public final ConstraintLayout layoutToken;

  @NonNull
  public final AppCompatButton scanTransaction;

  @NonNull
  public final AuthyTimer timer;

  @NonNull
  public final TextView txtTokenExpiresIn;

  @NonNull
  public final TokenTextView txtTokenOtp;

  @NonNull
  public final TextView txtTokenType;

  private ViewTokenBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton btnCopy, @NonNull AppCompatImageView imgTokenIcon,
      @NonNull ConstraintLayout layoutToken, @NonNull AppCompatButton scanTransaction,
      @NonNull AuthyTimer timer, @NonNull TextView txtTokenExpiresIn,
      @NonNull TokenTextView txtTokenOtp, @NonNull TextView txtTokenType) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.imgTokenIcon = imgTokenIcon;
    this.layoutToken = layoutToken;
    this.scanTransaction = scanTransaction;
    this.timer = timer;
    this.txtTokenExpiresIn = txtTokenExpiresIn;
    this.txtTokenOtp = txtTokenOtp;
    this.txtTokenType = txtTokenType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTokenBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, because attaching there would return the
    // parent and bind would search the wrong view. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_token, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTokenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the first one, starting
      // with btnCopy, is reported.
      id = R.id.btnCopy;
      FloatingActionButton btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.imgTokenIcon;
      AppCompatImageView imgTokenIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgTokenIcon == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only after btnCopy and imgTokenIcon were found.
      ConstraintLayout layoutToken = (ConstraintLayout) rootView;

      // The layout id is scan_transaction while the field is scanTransaction; code that searches
      // by id must use the underscore form.
      id = R.id.scan_transaction;
      AppCompatButton scanTransaction = ViewBindings.findChildViewById(rootView, id);
      if (scanTransaction == null) {
        break missingId;
      }

      id = R.id.timer;
      // AuthyTimer is an app view class; the lookup's generic result is cast on assignment, so a
      // view of another class under this id throws ClassCastException instead of being reported as
      // missing.
      AuthyTimer timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.txtTokenExpiresIn;
      TextView txtTokenExpiresIn = ViewBindings.findChildViewById(rootView, id);
      if (txtTokenExpiresIn == null) {
        break missingId;
      }

      id = R.id.txtTokenOtp;
      // Same rule for TokenTextView: a wrong view class fails with ClassCastException, while a
      // missing view breaks out normally.
      TokenTextView txtTokenOtp = ViewBindings.findChildViewById(rootView, id);
      if (txtTokenOtp == null) {
        break missingId;
      }

      id = R.id.txtTokenType;
      TextView txtTokenType = ViewBindings.findChildViewById(rootView, id);
      if (txtTokenType == null) {
        break missingId;
      }

      return new ViewTokenBinding((ConstraintLayout) rootView, btnCopy, imgTokenIcon, layoutToken,
          scanTransaction, timer, txtTokenExpiresIn, txtTokenOtp, txtTokenType);
    }
    // id is the last one assigned before the break; with timer absent, for example, the message
    // ends with timer's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
