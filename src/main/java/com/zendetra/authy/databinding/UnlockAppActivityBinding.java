/*
 * Wraps the unlock_app_activity layout, whose FrameLayout root is exposed both through getRoot and
 * as the container field, along with typed references to a label TextView, a LinkButton and an
 * InputPinView. inflate builds the layout and calls bind, and bind can also be applied to an
 * existing tree. A missing label, link or pin view makes bind throw a NullPointerException naming
 * its id.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.InputPinView;
import com.zendetra.authy.ui.common.LinkButton;

public final class UnlockAppActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView. bind sets it from a cast of the root rather than from
   * an id lookup.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView enterPinLabel;

  @NonNull
  public final LinkButton forgotPasswordLink;

  @NonNull
  public final InputPinView pin;

  private UnlockAppActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull TextView enterPinLabel, @NonNull LinkButton forgotPasswordLink,
      @NonNull InputPinView pin) {
    this.rootView = rootView;
    this.container = container;
    this.enterPinLabel = enterPinLabel;
    this.forgotPasswordLink = forgotPasswordLink;
    this.pin = pin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnlockAppActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnlockAppActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind gets the FrameLayout root rather than the parent.
    View root = inflater.inflate(R.layout.unlock_app_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnlockAppActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view doubles as the container.
      FrameLayout container = (FrameLayout) rootView;

      // If the root is not a FrameLayout, the cast above throws ClassCastException before any
      // lookup runs. The lookups that can end in the missing-id error start here.
      id = R.id.enterPinLabel;
      TextView enterPinLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.enterPinLabel);
      if (enterPinLabel == null) {
        break missingId;
      }

      // The id is forgot_password_link while the field is forgotPasswordLink. The error message
      // uses the id's resource name, not the field name.
      id = R.id.forgot_password_link;
      LinkButton forgotPasswordLink = (LinkButton) ViewBindings.findChildViewById(rootView, R.id.forgot_password_link);
      if (forgotPasswordLink == null) {
        break missingId;
      }

      id = R.id.pin;
      InputPinView pin = (InputPinView) ViewBindings.findChildViewById(rootView, R.id.pin);
      if (pin == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded, with container and the root being the same
      // object.
      return new UnlockAppActivityBinding((FrameLayout) rootView, container, enterPinLabel,
          forgotPasswordLink, pin);
    }
    // id holds whichever of the three ids was null when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
