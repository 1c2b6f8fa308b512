/*
 * Wraps the registration dialog layout, exposing only its root LinearLayout because bind looks up
 * no children. inflate builds the tree, optionally adds it to the parent, and passes the root to
 * bind.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendetra.authy.R;

public final class ViewRegistrationDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewRegistrationDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRegistrationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRegistrationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself. Attaching to the
    // parent happens explicitly below.
    View root = inflater.inflate(R.layout.view_registration_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRegistrationDialogBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView instead of being wrapped.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root view is a LinearLayout.
    return new ViewRegistrationDialogBinding((LinearLayout) rootView);
  }
}
