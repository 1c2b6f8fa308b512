/*
 * Wraps the device-details layout, whose root FrameLayout is its only bound view and is exposed
 * both through getRoot and as container. The inflate overloads inflate the layout detached and
 * hand the root to bind, which does no id lookups.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendetra.authy.R;

public final class ActivityDeviceDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ActivityDeviceDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root. It is attached by hand only when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceDetailsBinding bind(@NonNull View rootView) {
    // With no child lookup, nothing else touches rootView before the cast. Without this check a
    // null root would pass the cast silently and yield a binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout container = (FrameLayout) rootView;

    return new ActivityDeviceDetailsBinding((FrameLayout) rootView, container);
  }
}
