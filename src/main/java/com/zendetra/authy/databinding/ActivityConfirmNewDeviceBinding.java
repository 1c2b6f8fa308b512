/*
 * Builds a typed holder for the views of the confirm-new-device screen layout. Callers either
 * inflate the layout through one of the two inflate overloads, which both end in bind, or pass an
 * already inflated root to bind directly. bind looks up each required child by id in a fixed order
 * and either returns a holder with every field set or throws naming the first id it could not
 * find. The root FrameLayout doubles as the container field.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;

/**
 * Every field is final and set once by the private constructor, so instances come only from bind.
 */
public final class ActivityConfirmNewDeviceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonAcceptDevice;

  @NonNull
  public final Button buttonRejectDevice;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView txtDeviceName;

  @NonNull
  public final TextView txtIpAddress;

  @NonNull
  public final TextView txtNewDevice;

  @NonNull
  public final TextView txtOperatingSystem;

  private ActivityConfirmNewDeviceBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonAcceptDevice, @NonNull Button buttonRejectDevice,
      @NonNull FrameLayout container, @NonNull TextView txtDeviceName,
      @NonNull TextView txtIpAddress, @NonNull TextView txtNewDevice,
      @NonNull TextView txtOperatingSystem) {
    this.rootView = rootView;
    this.buttonAcceptDevice = buttonAcceptDevice;
    this.buttonRejectDevice = buttonRejectDevice;
    this.container = container;
    this.txtDeviceName = txtDeviceName;
    this.txtIpAddress = txtIpAddress;
    this.txtNewDevice = txtNewDevice;
    this.txtOperatingSystem = txtOperatingSystem;
  }

  /**
   * Returns the same FrameLayout that is also exposed as container.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmNewDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmNewDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching. LayoutInflater then returns the
    // layout's own root rather than the parent, which is what bind needs, while a given parent
    // still supplies layout params. Attaching is done by hand below, and a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_confirm_new_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmNewDeviceBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break out with id still holding the id that failed,
    // and the throw after the block names it. Example: if both buttons are found but txtDeviceName
    // is not, id equals R.id.txtDeviceName when the break runs.
    missingId: {
      id = R.id.buttonAcceptDevice;
      Button buttonAcceptDevice = ViewBindings.findChildViewById(rootView, id);
      if (buttonAcceptDevice == null) {
        break missingId;
      }

      id = R.id.buttonRejectDevice;
      Button buttonRejectDevice = ViewBindings.findChildViewById(rootView, id);
      if (buttonRejectDevice == null) {
        break missingId;
      }

      // No lookup here: the root view itself is the container, so this cast throws
      // ClassCastException if the layout root is not a FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.txtDeviceName;
      TextView txtDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (txtDeviceName == null) {
        break missingId;
      }

      id = R.id.txtIpAddress;
      TextView txtIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtIpAddress == null) {
        break missingId;
      }

      id = R.id.txtNewDevice;
      TextView txtNewDevice = ViewBindings.findChildViewById(rootView, id);
      if (txtNewDevice == null) {
        break missingId;
      }

      id = R.id.txtOperatingSystem;
      TextView txtOperatingSystem = ViewBindings.findChildViewById(rootView, id);
      if (txtOperatingSystem == null) {
        break missingId;
      }

      return new ActivityConfirmNewDeviceBinding((FrameLayout) rootView, buttonAcceptDevice,
          buttonRejectDevice, container, txtDeviceName, txtIpAddress, txtNewDevice,
          txtOperatingSystem);
    }
    // Reached only through a break. getResourceName turns the int id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
