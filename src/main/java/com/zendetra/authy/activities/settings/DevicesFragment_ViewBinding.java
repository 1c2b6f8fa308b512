/*
 * Binds the views of a DevicesFragment layout to the fragment's fields and wires one click
 * handler, then undoes both in unbind. The constructor looks up each id inside the given source
 * view and fails at once if an id is absent or has the wrong type. unbind may run only once, after
 * which the fragment holds no view references.
 */
package com.zendetra.authy.activities.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendetra.authy.R;

public class DevicesFragment_ViewBinding implements Unbinder {
  private DevicesFragment target;

  /**
   * Kept separately so unbind can remove the click listener after the fragment's own field has
   * already been nulled.
   */
  private View rowView;

  public DevicesFragment_ViewBinding(final DevicesFragment target, View source) {
    this.target = target;

    target.btnToggleMultiDevice = Utils.findRequiredViewAsType(source, R.id.toggleMultiDevice, "field 'btnToggleMultiDevice'", SwitchCompat.class);
    target.txtUseExistingForApprove = Utils.findRequiredViewAsType(source, R.id.backup_useExisting_text, "field 'txtUseExistingForApprove'", TextView.class);
    target.btnUseExistingForApprove = Utils.findRequiredViewAsType(source, R.id.toggleUseExistingForApprove, "field 'btnUseExistingForApprove'", SwitchCompat.class);
    target.listViewDevices = Utils.findRequiredViewAsType(source, R.id.listViewDevices, "field 'listViewDevices'", ListView.class);
    target.txtDeviceName = Utils.findRequiredViewAsType(source, R.id.textDeviceName, "field 'txtDeviceName'", TextView.class);
    target.imgDeviceType = Utils.findRequiredViewAsType(source, R.id.imgDeviceType, "field 'imgDeviceType'", ImageView.class);
    target.viewCurrentDevice = Utils.findRequiredView(source, R.id.viewCurrentDevice, "field 'viewCurrentDevice'");
    // The view with id rowMultiDevices is stored both in the fragment's rowCurrentDevice field and
    // here. The description names both the field and the handler, so a failed lookup reports each
    // of them.
    View view = Utils.findRequiredView(source, R.id.rowMultiDevices, "field 'rowCurrentDevice' and method 'onClickOwnDevice'");
    target.rowCurrentDevice = view;
    rowView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not run
    // onClickOwnDevice twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOwnDevice();
      }
    });
    target.txtYourDevices = Utils.findRequiredView(source, R.id.txtYourDevices, "field 'txtYourDevices'");
  }

  @Override
  public void unbind() {
    DevicesFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnToggleMultiDevice = null;
    target.txtUseExistingForApprove = null;
    target.btnUseExistingForApprove = null;
    target.listViewDevices = null;
    target.txtDeviceName = null;
    target.imgDeviceType = null;
    target.viewCurrentDevice = null;
    target.rowCurrentDevice = null;
    target.txtYourDevices = null;

    // Detaching the listener drops the anonymous class's captured reference to the fragment.
    rowView.setOnClickListener(null);
    rowView = null;
  }
}
