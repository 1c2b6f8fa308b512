/*
 * Gives typed access to the views of the device details layout, whose root is a LinearLayout: a
 * remove button, a device type image and four text views. The inflate methods create the layout
 * and pass its root to bind. bind looks up each child by id and throws with the resource name of
 * the first one that is missing. The linearLayout field is the root itself, not a separate child.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;

public final class FragmentDeviceDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRemoveDevice;

  @NonNull
  public final ImageView imgDeviceType;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textDeviceLocation;

  @NonNull
  public final TextView textDeviceName;

  @NonNull
  public final TextView textDeviceType;

  @NonNull
  public final TextView textLatestAccess;

  private FragmentDeviceDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRemoveDevice, @NonNull ImageView imgDeviceType,
      @NonNull LinearLayout linearLayout, @NonNull TextView textDeviceLocation,
      @NonNull TextView textDeviceName, @NonNull TextView textDeviceType,
      @NonNull TextView textLatestAccess) {
    this.rootView = rootView;
    this.btnRemoveDevice = btnRemoveDevice;
    this.imgDeviceType = imgDeviceType;
    this.linearLayout = linearLayout;
    this.textDeviceLocation = textDeviceLocation;
    this.textDeviceName = textDeviceName;
    this.textDeviceType = textDeviceType;
    this.textLatestAccess = textLatestAccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root that bind expects;
    // attaching, if requested, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_device_details, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up five children by id in a fixed order, takes linearLayout from the root itself, and
   * builds the binding only when every lookup succeeds.
   */
  @NonNull
  public static FragmentDeviceDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnRemoveDevice;
      Button btnRemoveDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveDevice == null) {
        break missingId;
      }

      id = R.id.imgDeviceType;
      ImageView imgDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (imgDeviceType == null) {
        break missingId;
      }

      // No lookup here: linearLayout and getRoot() return the same object. The cast runs before
      // the later lookups, so a root that is not a LinearLayout throws ClassCastException even
      // when textDeviceLocation is also missing.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.textDeviceLocation;
      TextView textDeviceLocation = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceLocation == null) {
        break missingId;
      }

      id = R.id.textDeviceName;
      TextView textDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceName == null) {
        break missingId;
      }

      id = R.id.textDeviceType;
      TextView textDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceType == null) {
        break missingId;
      }

      id = R.id.textLatestAccess;
      TextView textLatestAccess = ViewBindings.findChildViewById(rootView, id);
      if (textLatestAccess == null) {
        break missingId;
      }

      return new FragmentDeviceDetailsBinding((LinearLayout) rootView, btnRemoveDevice,
          imgDeviceType, linearLayout, textDeviceLocation, textDeviceName, textDeviceType,
          textLatestAccess);
    }
    // id still holds the last id tried, which is the missing one, for example textLatestAccess if
    // the other five were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
