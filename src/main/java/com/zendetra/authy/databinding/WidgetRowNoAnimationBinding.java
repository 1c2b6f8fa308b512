/*
 * Wraps the widget_row_no_animation layout, whose root is itself a ViewFlipper with no child views
 * bound by id. bind only checks for null and casts, so rootView and viewFlipper are the same
 * object. A root of any other type raises ClassCastException.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendetra.authy.R;

public final class WidgetRowNoAnimationBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final ViewFlipper viewFlipper;

  private WidgetRowNoAnimationBinding(@NonNull ViewFlipper rootView,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRowNoAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRowNoAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_row_no_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRowNoAnimationBinding bind(@NonNull View rootView) {
    // The explicit check turns a null root into a NullPointerException named rootView before the
    // cast, because casting null would succeed without complaint.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ViewFlipper viewFlipper = (ViewFlipper) rootView;

    return new WidgetRowNoAnimationBinding((ViewFlipper) rootView, viewFlipper);
  }
}
