/*
 * Binds the change_pin_activity layout, exposing its label and title text views, a LinearLayout,
 * an InputPinView, a RelativeLayout and two motivation text views as typed fields. inflate creates
 * the view tree and passes it to bind. bind looks up seven children by id in declaration order and
 * either returns a fully populated binding through the private constructor or throws naming the
 * first missing one. The root FrameLayout is both getRoot's result and the container field.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.InputPinView;

public final class ChangePinActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root: bind assigns it from the cast root view rather than from a lookup.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView enterPinLabel;

  @NonNull
  public final TextView enterPinTitle;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final InputPinView pin;

  @NonNull
  public final RelativeLayout protectionPinRationaleContainer;

  @NonNull
  public final TextView setupPinMotivationMessage;

  @NonNull
  public final TextView setupPinMotivationTitle;

  /**
   * Private, so an instance can only come from bind or inflate, after every lookup succeeded.
   */
  private ChangePinActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull TextView enterPinLabel, @NonNull TextView enterPinTitle, @NonNull LinearLayout layout,
      @NonNull InputPinView pin, @NonNull RelativeLayout protectionPinRationaleContainer,
      @NonNull TextView setupPinMotivationMessage, @NonNull TextView setupPinMotivationTitle) {
    this.rootView = rootView;
    this.container = container;
    this.enterPinLabel = enterPinLabel;
    this.enterPinTitle = enterPinTitle;
    this.layout = layout;
    this.pin = pin;
    this.protectionPinRationaleContainer = protectionPinRationaleContainer;
    this.setupPinMotivationMessage = setupPinMotivationMessage;
    this.setupPinMotivationTitle = setupPinMotivationTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePinActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePinActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields the new root with layout params from
    // parent; attaching inside inflate would make it return parent, and the bind call below would
    // get the wrong view.
    View root = inflater.inflate(R.layout.change_pin_activity, parent, false);
    // Attaching needs a non-null parent; the one-argument overload passes false, so it never
    // reaches this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePinActivityBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // Taken before any lookup, so a root that is not a FrameLayout fails with ClassCastException
      // before any missing-view check runs.
      FrameLayout container = (FrameLayout) rootView;

      // Each step records id before its lookup, so that on a null result the break leaves id
      // pointing at the view that was not found.
      id = R.id.enterPinLabel;
      TextView enterPinLabel = ViewBindings.findChildViewById(rootView, id);
      if (enterPinLabel == null) {
        break missingId;
      }

      id = R.id.enterPinTitle;
      TextView enterPinTitle = ViewBindings.findChildViewById(rootView, id);
      if (enterPinTitle == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.pin;
      InputPinView pin = ViewBindings.findChildViewById(rootView, id);
      if (pin == null) {
        break missingId;
      }

      id = R.id.protectionPinRationaleContainer;
      RelativeLayout protectionPinRationaleContainer = ViewBindings.findChildViewById(rootView, id);
      if (protectionPinRationaleContainer == null) {
        break missingId;
      }

      id = R.id.setupPinMotivationMessage;
      TextView setupPinMotivationMessage = ViewBindings.findChildViewById(rootView, id);
      if (setupPinMotivationMessage == null) {
        break missingId;
      }

      id = R.id.setupPinMotivationTitle;
      TextView setupPinMotivationTitle = ViewBindings.findChildViewById(rootView, id);
      if (setupPinMotivationTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the root is cast again here for the
      // rootView field.
      return new ChangePinActivityBinding((FrameLayout) rootView, container, enterPinLabel,
          enterPinTitle, layout, pin, protectionPinRationaleContainer, setupPinMotivationMessage,
          setupPinMotivationTitle);
    }
    // Converts the int id recorded at the failed step into its package:id/entry name; a missing
    // pin view, for example, gives a message ending in id/pin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
