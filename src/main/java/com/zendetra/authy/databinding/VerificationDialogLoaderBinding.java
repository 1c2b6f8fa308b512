/*
 * Holds the views of the verification_dialog_loader layout: a ConstraintLayout root, a TextView
 * and an ImageView. inflate builds the layout and passes its root to bind, which looks up both
 * children and throws a NullPointerException naming the first one it cannot find.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;

public final class VerificationDialogLoaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView verificationMethod;

  @NonNull
  public final ImageView verificationMethodLogo;

  private VerificationDialogLoaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView verificationMethod, @NonNull ImageView verificationMethodLogo) {
    this.rootView = rootView;
    this.verificationMethod = verificationMethod;
    this.verificationMethodLogo = verificationMethodLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerificationDialogLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerificationDialogLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind gets the ConstraintLayout itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.verification_dialog_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerificationDialogLoaderBinding bind(@NonNull View rootView) {
    // Records the id being searched, so the error after the block can report it.
    int id;
    missingId: {
      // The text view is checked before the logo, so if both are absent the message names
      // verification_method.
      id = R.id.verification_method;
      TextView verificationMethod = (TextView) ViewBindings.findChildViewById(rootView, R.id.verification_method);
      if (verificationMethod == null) {
        break missingId;
      }

      id = R.id.verification_method_logo;
      ImageView verificationMethodLogo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.verification_method_logo);
      if (verificationMethodLogo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new VerificationDialogLoaderBinding((ConstraintLayout) rootView, verificationMethod,
          verificationMethodLogo);
    }
    // Names in the message come from resource ids such as verification_method_logo, not from the
    // camel-case field names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
