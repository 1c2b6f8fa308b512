/*
 * Binds the token grid layout. It has a ConstraintLayout root with a RecyclerView grid, an
 * empty-state text, a progress indicator, a panel named otpPanel, a copy button, an icon, OTP and
 * type texts, a scan button and a child ConstraintLayout. The inflate overloads create the tree
 * and pass its root to bind. bind looks up ten children by id in a fixed order and casts the root
 * for parentContainer. It builds the binding only if every step succeeds; otherwise it throws
 * naming the first missing id, so it never returns a partly filled binding.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.ProgressIndicator;
import com.zendetra.authy.ui.textviews.TokenTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ViewTokensGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton btnCopy;

  @NonNull
  public final AppCompatImageView imgTokenIcon;

  /**
   * A child ConstraintLayout found by id, distinct from the root, which is parentContainer.
   */
  @NonNull
  public final ConstraintLayout layoutToken;

  @NonNull
  public final TextView noTokensFound;

  @NonNull
  public final LinearLayout otpPanel;

  /**
   * The root itself, filled by cast in bind.
   */
  @NonNull
  public final ConstraintLayout parentContainer;

  @NonNull
  public final ProgressIndicator progressIndicator;

  @NonNull
  public final AppCompatButton scanTransaction;

  /**
   * Bound as found; nothing here sets an adapter or a layout manager.
   */
  @NonNull
  public final RecyclerView tokensGrid;

  @NonNull
  public final TokenTextView txtTokenOtp;

  @NonNull
  public final TextView txtTokenType;

  private ViewTokensGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton btnCopy, @NonNull AppCompatImageView imgTokenIcon,
      @NonNull ConstraintLayout layoutToken, @NonNull TextView noTokensFound,
      @NonNull LinearLayout otpPanel, @NonNull ConstraintLayout parentContainer,
      @NonNull ProgressIndicator progressIndicator, @NonNull AppCompatButton scanTransaction,
      @NonNull RecyclerView tokensGrid, @NonNull TokenTextView txtTokenOtp,
      @NonNull TextView txtTokenType) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.imgTokenIcon = imgTokenIcon;
    this.layoutToken = layoutToken;
    this.noTokensFound = noTokensFound;
    this.otpPanel = otpPanel;
    this.parentContainer = parentContainer;
    this.progressIndicator = progressIndicator;
    this.scanTransaction = scanTransaction;
    this.tokensGrid = tokensGrid;
    this.txtTokenOtp = txtTokenOtp;
    this.txtTokenType = txtTokenType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTokensGridBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTokensGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root bind expects;
    // attachToParent with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.view_tokens_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTokensGridBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several views are missing;
      // btnCopy is checked first.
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

      id = R.id.layoutToken;
      ConstraintLayout layoutToken = ViewBindings.findChildViewById(rootView, id);
      if (layoutToken == null) {
        break missingId;
      }

      id = R.id.noTokensFound;
      TextView noTokensFound = ViewBindings.findChildViewById(rootView, id);
      if (noTokensFound == null) {
        break missingId;
      }

      id = R.id.otpPanel;
      LinearLayout otpPanel = ViewBindings.findChildViewById(rootView, id);
      if (otpPanel == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, and only after the
      // first five lookups have passed.
      ConstraintLayout parentContainer = (ConstraintLayout) rootView;

      id = R.id.progressIndicator;
      // ProgressIndicator is an app view class; a view of another class under this id throws
      // ClassCastException on assignment rather than breaking out.
      ProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // The layout id is scan_transaction, while the field name drops the underscore.
      id = R.id.scan_transaction;
      AppCompatButton scanTransaction = ViewBindings.findChildViewById(rootView, id);
      if (scanTransaction == null) {
        break missingId;
      }

      id = R.id.tokensGrid;
      RecyclerView tokensGrid = ViewBindings.findChildViewById(rootView, id);
      if (tokensGrid == null) {
        break missingId;
      }

      id = R.id.txtTokenOtp;
      TokenTextView txtTokenOtp = ViewBindings.findChildViewById(rootView, id);
      if (txtTokenOtp == null) {
        break missingId;
      }

      id = R.id.txtTokenType;
      TextView txtTokenType = ViewBindings.findChildViewById(rootView, id);
      if (txtTokenType == null) {
        break missingId;
      }

      return new ViewTokensGridBinding((ConstraintLayout) rootView, btnCopy, imgTokenIcon,
          layoutToken, noTokensFound, otpPanel, parentContainer, progressIndicator, scanTransaction,
          tokensGrid, txtTokenOtp, txtTokenType);
    }
    // Only reached by break, so id is the missing one; without tokensGrid, for example, the
    // message ends with tokensGrid's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
