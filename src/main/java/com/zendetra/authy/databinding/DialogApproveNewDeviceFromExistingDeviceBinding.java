/*
 * Binds the dialog_approve_new_device_from_existing_device layout, whose single looked-up child is
 * a Button under a LinearLayout root. inflate builds the tree and hands it to bind. bind returns
 * the binding only if that button is found and otherwise throws a NullPointerException naming its
 * id.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;

public final class DialogApproveNewDeviceFromExistingDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonOk;

  private DialogApproveNewDeviceFromExistingDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonOk) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogApproveNewDeviceFromExistingDeviceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogApproveNewDeviceFromExistingDeviceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching inside inflate would return parent instead of the new root, so the root is
    // attached by hand afterwards when requested.
    View root = inflater.inflate(R.layout.dialog_approve_new_device_from_existing_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogApproveNewDeviceFromExistingDeviceBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // With only one lookup, a break here always means buttonOk was not found, and the message
    // below names that id.
    missingId: {
      id = R.id.buttonOk;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogApproveNewDeviceFromExistingDeviceBinding((LinearLayout) rootView, buttonOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
