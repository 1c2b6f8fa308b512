/*
 * Gives typed access to the fingerprint-missing dialog layout: a title, a description and two
 * buttons under a RelativeLayout root. The inflate overloads build the tree from
 * R.layout.fingerprint_missing_dialog and pass it to bind. bind looks up the four children by id
 * and throws NullPointerException naming the first one not found.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;

public final class FingerprintMissingDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The two Button fields and two TextView fields are all non-null once construction succeeds,
   * because bind only reaches the constructor after every lookup returned a view.
   */
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView fingerprintDescription;

  @NonNull
  public final TextView fingerprintTitle;

  @NonNull
  public final Button goToSettingsButton;

  private FingerprintMissingDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button cancelButton, @NonNull TextView fingerprintDescription,
      @NonNull TextView fingerprintTitle, @NonNull Button goToSettingsButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.fingerprintDescription = fingerprintDescription;
    this.fingerprintTitle = fingerprintTitle;
    this.goToSettingsButton = goToSettingsButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FingerprintMissingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FingerprintMissingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; with attachToParent true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.fingerprint_missing_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FingerprintMissingDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is cancelButton, fingerprintDescription, fingerprintTitle,
    // goToSettingsButton. Each id is stored before its search so a break leaves the failing one in
    // id.
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.fingerprintDescription;
      TextView fingerprintDescription = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintDescription == null) {
        break missingId;
      }

      id = R.id.fingerprintTitle;
      TextView fingerprintTitle = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintTitle == null) {
        break missingId;
      }

      id = R.id.goToSettingsButton;
      Button goToSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (goToSettingsButton == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; other root types throw ClassCastException here.
      return new FingerprintMissingDialogBinding((RelativeLayout) rootView, cancelButton,
          fingerprintDescription, fingerprintTitle, goToSettingsButton);
    }
    // For example, if the two text views exist but goToSettingsButton does not, id is
    // R.id.goToSettingsButton, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
