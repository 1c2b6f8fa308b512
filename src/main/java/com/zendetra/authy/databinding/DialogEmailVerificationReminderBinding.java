/*
 * Gives typed access to the views of the dialog_email_verification_reminder layout: a description,
 * an email address, skip and why-we-need texts, and a verify button. The inflate overloads create
 * the root view and pass it to bind, which finds the five children in a fixed order. The first
 * child that is absent stops the search and raises an exception naming its resource ID.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;

/**
 * Typed references to the views of dialog_email_verification_reminder.
 * bind constructs it only when all of them are found, so no field is null.
 */
public final class DialogEmailVerificationReminderBinding implements ViewBinding {
  /**
   * Returned by getRoot; callers add this view to a dialog, not the child fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtEmailAddress;

  @NonNull
  public final TextView txtSkip;

  @NonNull
  public final TextView txtWhyWeNeed;

  @NonNull
  public final AppCompatButton verifyButton;

  private DialogEmailVerificationReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtDescription, @NonNull TextView txtEmailAddress,
      @NonNull TextView txtSkip, @NonNull TextView txtWhyWeNeed,
      @NonNull AppCompatButton verifyButton) {
    this.rootView = rootView;
    this.txtDescription = txtDescription;
    this.txtEmailAddress = txtEmailAddress;
    this.txtSkip = txtSkip;
    this.txtWhyWeNeed = txtWhyWeNeed;
    this.verifyButton = verifyButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and no attaching.
   */
  @NonNull
  public static DialogEmailVerificationReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmailVerificationReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the call returns the inflated root itself; a non-null parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_email_verification_reminder, parent, false);
    // Adding by hand keeps the returned view the layout root in both cases; parent must not be
    // null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmailVerificationReminderBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error after the labelled block reports the exact ID that
    // failed.
    int id;
    missingId: {
      // Lookups run in declaration order; if both txtDescription and txtSkip are absent, only
      // txtDescription is reported.
      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtEmailAddress;
      TextView txtEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailAddress == null) {
        break missingId;
      }

      id = R.id.txtSkip;
      TextView txtSkip = ViewBindings.findChildViewById(rootView, id);
      if (txtSkip == null) {
        break missingId;
      }

      id = R.id.txtWhyWeNeed;
      TextView txtWhyWeNeed = ViewBindings.findChildViewById(rootView, id);
      if (txtWhyWeNeed == null) {
        break missingId;
      }

      id = R.id.verify_button;
      AppCompatButton verifyButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyButton == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast needs the layout root to be a
      // ConstraintLayout.
      return new DialogEmailVerificationReminderBinding((ConstraintLayout) rootView, txtDescription,
          txtEmailAddress, txtSkip, txtWhyWeNeed, verifyButton);
    }
    // getResourceName can itself throw if the ID is not a known resource, replacing the intended
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
