/*
 * Holds typed references to the views of the tab_multi_device layout: a LinearLayout root with two
 * SwitchCompat toggles, a device ListView, three TextViews and two nested LinearLayouts. Callers
 * either call inflate, which builds the layout and hands its root to bind, or call bind directly
 * on a view tree they already have. bind looks up each required id in a fixed order. If it cannot
 * find one, it throws a NullPointerException naming the first missing id, so a constructed
 * instance has every field set.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;

public final class TabMultiDeviceBinding implements ViewBinding {
  /**
   * This is the view bind received, narrowed to LinearLayout so getRoot can return that type
   * without a cast by the caller.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LayoutUseExistingForApprove;

  @NonNull
  public final TextView backupBackupsText;

  @NonNull
  public final TextView backupUseExistingText;

  @NonNull
  public final ListView listViewDevices;

  @NonNull
  public final SwitchCompat toggleMultiDevice;

  @NonNull
  public final SwitchCompat toggleUseExistingForApprove;

  @NonNull
  public final TextView txtYourDevices;

  @NonNull
  public final LinearLayout viewCurrentDevice;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * each argument was found.
   */
  private TabMultiDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LayoutUseExistingForApprove, @NonNull TextView backupBackupsText,
      @NonNull TextView backupUseExistingText, @NonNull ListView listViewDevices,
      @NonNull SwitchCompat toggleMultiDevice, @NonNull SwitchCompat toggleUseExistingForApprove,
      @NonNull TextView txtYourDevices, @NonNull LinearLayout viewCurrentDevice) {
    this.rootView = rootView;
    this.LayoutUseExistingForApprove = LayoutUseExistingForApprove;
    this.backupBackupsText = backupBackupsText;
    this.backupUseExistingText = backupUseExistingText;
    this.listViewDevices = listViewDevices;
    this.toggleMultiDevice = toggleMultiDevice;
    this.toggleUseExistingForApprove = toggleUseExistingForApprove;
    this.txtYourDevices = txtYourDevices;
    this.viewCurrentDevice = viewCurrentDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater derives no layout parameters for the root, and nothing is
   * attached.
   */
  @NonNull
  public static TabMultiDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabMultiDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout parameters
    // from the parent without adding it. With attachToRoot true, inflate would return the parent
    // instead, and bind would then get the wrong tree.
    View root = inflater.inflate(R.layout.tab_multi_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabMultiDeviceBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break out of the block the error below can
    // name the view that was missing.
    int id;
    // Leaving this block by break is the only route to the error path. The return at its end is
    // reached only when every lookup succeeded.
    missingId: {
      id = R.id.LayoutUseExistingForApprove;
      // A null result means no view with this id was found under rootView. A view of another type
      // under the id would instead fail the cast with ClassCastException.
      LinearLayout LayoutUseExistingForApprove = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.LayoutUseExistingForApprove);
      if (LayoutUseExistingForApprove == null) {
        break missingId;
      }

      // The checks stop at the first failure. If backup_backups_text is absent, id still holds
      // that id at the break and the message names it, while the later ids are never looked up.
      id = R.id.backup_backups_text;
      TextView backupBackupsText = (TextView) ViewBindings.findChildViewById(rootView, R.id.backup_backups_text);
      if (backupBackupsText == null) {
        break missingId;
      }

      id = R.id.backup_useExisting_text;
      TextView backupUseExistingText = (TextView) ViewBindings.findChildViewById(rootView, R.id.backup_useExisting_text);
      if (backupUseExistingText == null) {
        break missingId;
      }

      id = R.id.listViewDevices;
      ListView listViewDevices = (ListView) ViewBindings.findChildViewById(rootView, R.id.listViewDevices);
      if (listViewDevices == null) {
        break missingId;
      }

      id = R.id.toggleMultiDevice;
      SwitchCompat toggleMultiDevice = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.toggleMultiDevice);
      if (toggleMultiDevice == null) {
        break missingId;
      }

      id = R.id.toggleUseExistingForApprove;
      SwitchCompat toggleUseExistingForApprove = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.toggleUseExistingForApprove);
      if (toggleUseExistingForApprove == null) {
        break missingId;
      }

      id = R.id.txtYourDevices;
      TextView txtYourDevices = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtYourDevices);
      if (txtYourDevices == null) {
        break missingId;
      }

      id = R.id.viewCurrentDevice;
      LinearLayout viewCurrentDevice = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.viewCurrentDevice);
      if (viewCurrentDevice == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root of the bound tree is not a LinearLayout.
      return new TabMultiDeviceBinding((LinearLayout) rootView, LayoutUseExistingForApprove,
          backupBackupsText, backupUseExistingText, listViewDevices, toggleMultiDevice,
          toggleUseExistingForApprove, txtYourDevices, viewCurrentDevice);
    }
    // getResourceName gives the full package:type/entry name. A missing txtYourDevices is
    // therefore reported with an entry part of id/txtYourDevices, not the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
