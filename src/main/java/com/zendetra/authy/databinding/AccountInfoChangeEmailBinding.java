/*
 * Gives typed access to the views of the change-email layout. Either inflate overload builds the
 * view tree and passes it to bind. bind looks up each required child by id and wraps them in a new
 * instance, or throws NullPointerException naming the first id it could not find. The root
 * FrameLayout is stored twice, as the private root and as the public container field.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;

public final class AccountInfoChangeEmailBinding implements ViewBinding {
/**
 * Returned by getRoot. It is the same object as container.
 */
@NonNull
private final FrameLayout rootView;

@NonNull
public final Button changeEmailButton;

/**
 * Not found by id: bind fills it by casting the root view itself.
 */
@NonNull
public final FrameLayout container;

@NonNull
public final EditText currentEmail;

@NonNull
public final TextView currentEmailLabel;

@NonNull
public final EditText newEmail;

@NonNull
public final TextView newEmailLabel;

/**
 * Private, so instances come only from bind, and only after every lookup has succeeded.
 */
private AccountInfoChangeEmailBinding(@NonNull FrameLayout rootView,
      @NonNull Button changeEmailButton, @NonNull FrameLayout container,
      @NonNull EditText currentEmail, @NonNull TextView currentEmailLabel,
      @NonNull EditText newEmail, @NonNull TextView newEmailLabel) {
    this.rootView = rootView;
    this.changeEmailButton = changeEmailButton;
    this.container = container;
    this.currentEmail = currentEmail;
    this.currentEmailLabel = currentEmailLabel;
    this.newEmail = newEmail;
    this.newEmailLabel = newEmailLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountInfoChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountInfoChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for it.
    // Attaching happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.account_info_change_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountInfoChangeEmailBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.changeEmailButton;
      // Lookups run in field order, so the first missing view is the one reported and later ones
      // are not searched. A view found with the wrong class throws ClassCastException on
      // assignment.
      Button changeEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailButton == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.currentEmail;
      EditText currentEmail = ViewBindings.findChildViewById(rootView, id);
      if (currentEmail == null) {
        break missingId;
      }

      id = R.id.currentEmailLabel;
      TextView currentEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentEmailLabel == null) {
        break missingId;
      }

      id = R.id.newEmail;
      EditText newEmail = ViewBindings.findChildViewById(rootView, id);
      if (newEmail == null) {
        break missingId;
      }

      id = R.id.newEmailLabel;
      TextView newEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (newEmailLabel == null) {
        break missingId;
      }

      return new AccountInfoChangeEmailBinding((FrameLayout) rootView, changeEmailButton,
          container, currentEmail, currentEmailLabel, newEmail, newEmailLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
