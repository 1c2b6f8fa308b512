/*
 * Binds the row_multi_devices layout, whose LinearLayout root holds an ImageView (imgDeviceType)
 * and a TextView (textDeviceName). bind resolves those two by id and reuses the root as
 * rowMultiDevices, so that field and getRoot() return the same view.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;

public final class RowMultiDevicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDeviceType;

  /**
   * Alias of rootView, filled by a cast in bind rather than a lookup.
   */
  @NonNull
  public final LinearLayout rowMultiDevices;

  @NonNull
  public final TextView textDeviceName;

  private RowMultiDevicesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgDeviceType, @NonNull LinearLayout rowMultiDevices,
      @NonNull TextView textDeviceName) {
    this.rootView = rootView;
    this.imgDeviceType = imgDeviceType;
    this.rowMultiDevices = rowMultiDevices;
    this.textDeviceName = textDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMultiDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the row comes back detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMultiDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_multi_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMultiDevicesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.imgDeviceType;
      ImageView imgDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (imgDeviceType == null) {
        break missingId;
      }

      // No id is assigned for this step, so a missing textDeviceName below is still reported under
      // its own id. A root that is not a LinearLayout throws ClassCastException instead of the
      // missing-view error.
      LinearLayout rowMultiDevices = (LinearLayout) rootView;

      id = R.id.textDeviceName;
      TextView textDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceName == null) {
        break missingId;
      }

      return new RowMultiDevicesBinding((LinearLayout) rootView, imgDeviceType, rowMultiDevices,
          textDeviceName);
    }
    // Reached only when imgDeviceType or textDeviceName is missing; id names whichever was found
    // absent first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
