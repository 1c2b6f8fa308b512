/*
 * Wraps the view_flexible_update layout, whose root is a FlexibleUpdateReminderView and whose
 * children are not referenced. inflate builds that root, and bind checks it for null and narrows
 * its type, so getRoot returns it as a FlexibleUpdateReminderView.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.common.FlexibleUpdateReminderView;

public final class ViewFlexibleUpdateBinding implements ViewBinding {
  @NonNull
  private final FlexibleUpdateReminderView rootView;

  private ViewFlexibleUpdateBinding(@NonNull FlexibleUpdateReminderView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FlexibleUpdateReminderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFlexibleUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFlexibleUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the reminder view itself, not the parent.
    View root = inflater.inflate(R.layout.view_flexible_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFlexibleUpdateBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is some other view class.
    return new ViewFlexibleUpdateBinding((FlexibleUpdateReminderView) rootView);
  }
}
