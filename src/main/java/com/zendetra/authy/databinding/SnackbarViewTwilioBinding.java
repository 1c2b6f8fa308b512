/*
 * Wraps the snackbar card layout, a MaterialCardView holding a close button, a ConstraintLayout
 * container, an icon, message and title texts and a plain vertical line view. Inflation ends in
 * bind, which looks these six up in that order beneath the card and throws a NullPointerException
 * naming the first missing one. A returned binding therefore has every field set, and callers can
 * reach the card through getRoot.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;
import com.google.android.material.card.MaterialCardView;

public final class SnackbarViewTwilioBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageButton close;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final View verticalLine;

  private SnackbarViewTwilioBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageButton close, @NonNull ConstraintLayout containerLayout,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView message,
      @NonNull AppCompatTextView title, @NonNull View verticalLine) {
    this.rootView = rootView;
    this.close = close;
    this.containerLayout = containerLayout;
    this.icon = icon;
    this.message = message;
    this.title = title;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarViewTwilioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the card gets no parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackbarViewTwilioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The card is inflated against parent but not attached by the inflater; addView below attaches
    // it and needs a non-null parent.
    View root = inflater.inflate(R.layout.snackbar_view_twilio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackbarViewTwilioBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each of the six lookups, so at a break it identifies the first absent
    // view; for example a missing title with everything else present reports title.
    missingId: {
      // These lookups search beneath the card, not the card itself; the views inside
      // containerLayout are found too, because the search goes through the whole subtree.
      id = R.id.close;
      AppCompatImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.verticalLine;
      // verticalLine is typed as plain View, so any view type with this id satisfies the check.
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // The cast requires the layout root to be a MaterialCardView.
      return new SnackbarViewTwilioBinding((MaterialCardView) rootView, close, containerLayout,
          icon, message, title, verticalLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
