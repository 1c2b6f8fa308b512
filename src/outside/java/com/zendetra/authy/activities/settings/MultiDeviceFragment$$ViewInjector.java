/*
 * Binds the fragment's toggle button and device list to views found by id in source, and casts
 * each to its widget type. reset sets both fields back to null. findRequiredView fails, naming the
 * quoted field, when the layout lacks the id.
 */
package com.zendetra.authy.activities.settings;

import android.view.View;
import android.widget.ListView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.zendetra.authy.R;

/**
 * {@link butterknife.ButterKnife.ViewInjector ViewInjector} for {@link com.zendetra.authy.activities.settings.MultiDeviceFragment MultiDeviceFragment}.
 */
public class MultiDeviceFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MultiDeviceFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toggleMultiDevice, "field 'btnToggleMultiDevice'");
    target.btnToggleMultiDevice = (ToggleButton) view;
    view = finder.findRequiredView(source, R.id.listViewDevices, "field 'listViewDevices'");
    target.listViewDevices = (ListView) view;
  }

  public static void reset(MultiDeviceFragment target) {
    target.btnToggleMultiDevice = null;
    target.listViewDevices = null;
  }
}
