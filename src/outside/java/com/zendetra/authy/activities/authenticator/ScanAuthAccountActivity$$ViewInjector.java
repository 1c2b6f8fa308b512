/*
 * Butter Knife view binding that wires two required buttons in ScanAuthAccountActivity to its
 * onOpenCamera and onLaunchZxing methods, through debouncing click listeners. reset has nothing to
 * undo because no view references are kept on the target.
 */
package com.zendetra.authy.activities.authenticator;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zendetra.authy.R;

public class ScanAuthAccountActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ScanAuthAccountActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout; the description string names
    // the method in that error.
    view = finder.findRequiredView(source, R.id.btnOpenCamera, "method 'onOpenCamera'");
    // The debouncing listener drops rapid repeat clicks, so one tap starts one scan.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onOpenCamera();
      }
    });
    view = finder.findRequiredView(source, R.id.btnUseZxing, "method 'onLaunchZxing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onLaunchZxing();
      }
    });
  }

  public static void reset(ScanAuthAccountActivity target) {
  }
}
