/*
 * Gives typed access to a layout with a FrameLayout root and one required ConstraintLayout child.
 * inflate creates the tree and passes it to bind. bind casts the root to container, finds
 * fragmentContainer by id, and returns an instance or throws naming the missing id.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;

public final class ActivityAuthenticatorProcessingBinding implements ViewBinding {
/**
 * Backs getRoot. It is the same object as container.
 */
@NonNull
private final FrameLayout rootView;

@NonNull
public final FrameLayout container;

@NonNull
public final ConstraintLayout fragmentContainer;

/**
 * Private; instances come only from bind once fragmentContainer has been found.
 */
private ActivityAuthenticatorProcessingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ConstraintLayout fragmentContainer) {
    this.rootView = rootView;
    this.container = container;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthenticatorProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthenticatorProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching is done by the check below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_authenticator_processing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthenticatorProcessingBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of another class throws ClassCastException
    // before the id search.
    FrameLayout container = (FrameLayout) rootView;

    int id;
    missingId: {
      // fragmentContainer is the only view searched by id. If it is absent, the block is left and
      // the message names it.
      id = R.id.fragmentContainer;
      ConstraintLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new ActivityAuthenticatorProcessingBinding((FrameLayout) rootView, container,
          fragmentContainer);
    }
    // getResourceName turns the numeric id into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
