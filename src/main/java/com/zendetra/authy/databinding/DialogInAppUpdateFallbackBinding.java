/*
 * Exposes the single redirect button of the dialog_in_app_update_fallback layout. inflate creates
 * the layout root and hands it to bind. bind either returns a binding or throws when the button is
 * missing.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;

/**
 * Typed references to the views of dialog_in_app_update_fallback.
 * bind constructs it only when all of them are found, so no field is null.
 */
public final class DialogInAppUpdateFallbackBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot for placing in a dialog.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton redirectUserButton;

  private DialogInAppUpdateFallbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton redirectUserButton) {
    this.rootView = rootView;
    this.redirectUserButton = redirectUserButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInAppUpdateFallbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInAppUpdateFallbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is always the layout's own top view.
    View root = inflater.inflate(R.layout.dialog_in_app_update_fallback, parent, false);
    // Caller must supply a parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInAppUpdateFallbackBinding bind(@NonNull View rootView) {
    // Remembers the looked-up ID for the error message after the labelled block.
    int id;
    missingId: {
      id = R.id.redirect_user_button;
      AppCompatButton redirectUserButton = ViewBindings.findChildViewById(rootView, id);
      if (redirectUserButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new DialogInAppUpdateFallbackBinding((ConstraintLayout) rootView, redirectUserButton);
    }
    // Builds the message from the resource name, for example "Missing required view with ID:
    // <package>:id/redirect_user_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
