/*
 * Binds the feature-flag test row layout to typed view references. Both inflate overloads inflate
 * the row and pass its root to bind, which finds the required checkbox by id and wraps it with the
 * root. A row without that checkbox fails at bind time with a NullPointerException naming the
 * missing resource id.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * The `com/zendetra/authy/databinding/RowFeatureFlagTestBinding` view binding class
 * is used to access the layout file and reference its views.
 *
 * It holds references to all views with IDs.
 */
public final class RowFeatureFlagTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox checkbox;

  private RowFeatureFlagTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox checkbox) {
    this.rootView = rootView;
    this.checkbox = checkbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFeatureFlagTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFeatureFlagTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so that bind receives the row's own root. It is attached only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_feature_flag_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFeatureFlagTestBinding bind(@NonNull View rootView) {
    // Breaks out of the block to report the ID of a missing view.
    int id;
    // Breaking out of this block skips the return and keeps id holding the lookup that failed, so
    // the error can name it.
    missingId: {
      // The checkbox id comes from the AppCompat library's R class, not the app's own, so the
      // checkbox in the row layout has to carry that library-defined id.
      id = androidx.appcompat.R.id.checkbox;
      MaterialCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // The cast expects the row's root element to be a ConstraintLayout.
      return new RowFeatureFlagTestBinding((ConstraintLayout) rootView, checkbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
