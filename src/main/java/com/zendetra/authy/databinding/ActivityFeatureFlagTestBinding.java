/*
 * Binds the feature-flag test screen's layout to typed view references. Both inflate overloads
 * inflate the layout and pass the root to bind, which finds the required list by id and wraps it
 * together with the root. If the list is missing, bind fails at once with a NullPointerException
 * that names the missing resource, instead of failing later at first use.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;

/**
 * The `com/zendetra/authy/databinding/ActivityFeatureFlagTestBinding` view binding class
 * is used to access the layout file and reference its views.
 *
 * It holds references to all views with IDs.
 */
public final class ActivityFeatureFlagTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView featureList;

  private ActivityFeatureFlagTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView featureList) {
    this.rootView = rootView;
    this.featureList = featureList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeatureFlagTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeatureFlagTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so that bind gets the inflated root itself. It is
    // attached afterwards only when asked, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feature_flag_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeatureFlagTestBinding bind(@NonNull View rootView) {
    // Breaks out of the block to report the ID of a missing view.
    int id;
    // The labelled block lets a failed lookup jump past the return with id still set, so the
    // message below names the exact view that was missing.
    missingId: {
      id = R.id.feature_list;
      RecyclerView featureList = ViewBindings.findChildViewById(rootView, id);
      if (featureList == null) {
        break missingId;
      }

      // The cast expects the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivityFeatureFlagTestBinding((ConstraintLayout) rootView, featureList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
