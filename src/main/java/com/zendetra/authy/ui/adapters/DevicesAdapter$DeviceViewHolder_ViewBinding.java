/*
 * Binds the two view fields of a DevicesAdapter.DeviceViewHolder to children of a row view by id,
 * and clears them again on unbind. The constructor looks up each view and checks its type. It
 * throws if a required view is missing or of the wrong class.
 */
package com.zendetra.authy.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendetra.authy.R;

// Generated code from Butter Knife. Do not modify!
public class DevicesAdapter$DeviceViewHolder_ViewBinding implements Unbinder {
  private DevicesAdapter.DeviceViewHolder target;

  public DevicesAdapter$DeviceViewHolder_ViewBinding(DevicesAdapter.DeviceViewHolder target,
      View source) {
    this.target = target;

    target.txtDeviceName = Utils.findRequiredViewAsType(source, R.id.textDeviceName, "field 'txtDeviceName'", TextView.class);
    target.imgDeviceType = Utils.findRequiredViewAsType(source, R.id.imgDeviceType, "field 'imgDeviceType'", ImageView.class);
  }

  @Override
  public void unbind() {
    DevicesAdapter.DeviceViewHolder target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.txtDeviceName = null;
    target.imgDeviceType = null;
  }
}
