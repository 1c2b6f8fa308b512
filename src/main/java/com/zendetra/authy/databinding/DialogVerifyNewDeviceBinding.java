/*
 * Gives typed access to the new-device verification dialog layout, whose only bound child is the
 * EditText txtYes. The inflate overloads build the tree from R.layout.dialog_verify_new_device and
 * pass it to bind. bind looks up txtYes beneath the root and keeps it next to the root.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;

public final class DialogVerifyNewDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText txtYes;

  private DialogVerifyNewDeviceBinding(@NonNull LinearLayout rootView, @NonNull EditText txtYes) {
    this.rootView = rootView;
    this.txtYes = txtYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerifyNewDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerifyNewDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. When attachToParent is true, the non-null parent receives it
    // through addView.
    View root = inflater.inflate(R.layout.dialog_verify_new_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerifyNewDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txtYes;
      // When txtYes is not found, id already holds R.id.txtYes, so the thrown message names it.
      EditText txtYes = ViewBindings.findChildViewById(rootView, id);
      if (txtYes == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogVerifyNewDeviceBinding((LinearLayout) rootView, txtYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
