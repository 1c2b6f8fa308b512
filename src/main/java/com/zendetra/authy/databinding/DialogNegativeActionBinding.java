/*
 * Gives typed access to the dialog_negative_action layout: close button and logo images,
 * description and title texts, and a negative action button. inflate builds the tree and calls
 * bind. bind searches for the five children in the order close_button, description, logo,
 * negative_button, title. A missing child ends the search and throws with that child's resource
 * name, so the later children are not checked.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;

/**
 * Typed references to the views of dialog_negative_action.
 * bind constructs it only when all of them are found, so no field is null.
 */
public final class DialogNegativeActionBinding implements ViewBinding {
  /**
   * The inflated top view, exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final AppCompatButton negativeButton;

  @NonNull
  public final TextView title;

  private DialogNegativeActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull TextView description, @NonNull ImageView logo,
      @NonNull AppCompatButton negativeButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.description = description;
    this.logo = logo;
    this.negativeButton = negativeButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: no parent, no attach.
   */
  @NonNull
  public static DialogNegativeActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNegativeActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns the layout root itself; a non-null parent only lends
    // layout params.
    View root = inflater.inflate(R.layout.dialog_negative_action, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNegativeActionBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the thrown message names it.
    int id;
    missingId: {
      // closeButton is found with findChildViewById, so it is the first matching descendant of the
      // root with this ID.
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.negative_button;
      AppCompatButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All five lookups succeeded; the root must be a ConstraintLayout or this cast throws.
      return new DialogNegativeActionBinding((ConstraintLayout) rootView, closeButton, description,
          logo, negativeButton, title);
    }
    // Only the first absent ID is reported, even if several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
