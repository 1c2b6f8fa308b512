/*
 * Wraps the divider_alert_dialog layout, which has no bound children. inflate builds the view, and
 * bind only stores it as the root.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendetra.authy.R;

public final class DividerAlertDialogBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DividerAlertDialogBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returned as plain View because this binding never narrows the root's type.
    return rootView;
  }

  @NonNull
  public static DividerAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DividerAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.divider_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividerAlertDialogBinding bind(@NonNull View rootView) {
    // With no child lookups, the only failure here is an explicit null test on rootView, which
    // throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DividerAlertDialogBinding(rootView);
  }
}
