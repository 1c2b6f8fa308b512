/*
 * Binds the protection_pin_config layout to typed fields: inflate loads the layout and hands its
 * root to bind, which looks up each required child by id and passes them all to the private
 * constructor. The root must be a FrameLayout. It is returned by getRoot and also exposed as
 * container, so both fields name the same view. A binding is only created when every listed view
 * is found, so callers can use each public field without null checks. Views are found once at bind
 * time, and later changes to the hierarchy are not reflected in these fields.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;

public final class ProtectionPinConfigBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView changePin;

  @NonNull
  public final LinearLayout changePinButton;

  @NonNull
  public final TextView changePinSubtitle;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView fingerPrint;

  @NonNull
  public final LinearLayout fingerPrintConfigContainer;

  @NonNull
  public final TextView fingerPrintSubtitle;

  @NonNull
  public final TextView protectionPin;

  @NonNull
  public final TextView protectionPinSubtitle;

  @NonNull
  public final SwitchCompat toggleFingerprint;

  @NonNull
  public final SwitchCompat toggleProtectionPin;

  private ProtectionPinConfigBinding(@NonNull FrameLayout rootView, @NonNull TextView changePin,
      @NonNull LinearLayout changePinButton, @NonNull TextView changePinSubtitle,
      @NonNull FrameLayout container, @NonNull TextView fingerPrint,
      @NonNull LinearLayout fingerPrintConfigContainer, @NonNull TextView fingerPrintSubtitle,
      @NonNull TextView protectionPin, @NonNull TextView protectionPinSubtitle,
      @NonNull SwitchCompat toggleFingerprint, @NonNull SwitchCompat toggleProtectionPin) {
    this.rootView = rootView;
    this.changePin = changePin;
    this.changePinButton = changePinButton;
    this.changePinSubtitle = changePinSubtitle;
    this.container = container;
    this.fingerPrint = fingerPrint;
    this.fingerPrintConfigContainer = fingerPrintConfigContainer;
    this.fingerPrintSubtitle = fingerPrintSubtitle;
    this.protectionPin = protectionPin;
    this.protectionPinSubtitle = protectionPinSubtitle;
    this.toggleFingerprint = toggleFingerprint;
    this.toggleProtectionPin = toggleProtectionPin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProtectionPinConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container and is not
    // attached anywhere, so the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProtectionPinConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to the parent while
    // leaving attachment to the next step. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.protection_pin_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProtectionPinConfigBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the view that was missing. The
    // checks run in field order, so with both changePin and fingerPrint absent the error names
    // changePin.
    missingId: {
      id = R.id.changePin;
      TextView changePin = ViewBindings.findChildViewById(rootView, id);
      if (changePin == null) {
        break missingId;
      }

      id = R.id.changePinButton;
      LinearLayout changePinButton = ViewBindings.findChildViewById(rootView, id);
      if (changePinButton == null) {
        break missingId;
      }

      id = R.id.changePinSubtitle;
      TextView changePinSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (changePinSubtitle == null) {
        break missingId;
      }

      // The root is not searched for by id; it is cast directly. A root that is not a FrameLayout
      // throws ClassCastException here rather than the missing-view error.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.fingerPrint;
      TextView fingerPrint = ViewBindings.findChildViewById(rootView, id);
      if (fingerPrint == null) {
        break missingId;
      }

      id = R.id.fingerPrintConfigContainer;
      LinearLayout fingerPrintConfigContainer = ViewBindings.findChildViewById(rootView, id);
      if (fingerPrintConfigContainer == null) {
        break missingId;
      }

      id = R.id.fingerPrintSubtitle;
      TextView fingerPrintSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fingerPrintSubtitle == null) {
        break missingId;
      }

      id = R.id.protectionPin;
      TextView protectionPin = ViewBindings.findChildViewById(rootView, id);
      if (protectionPin == null) {
        break missingId;
      }

      id = R.id.protectionPinSubtitle;
      TextView protectionPinSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (protectionPinSubtitle == null) {
        break missingId;
      }

      id = R.id.toggleFingerprint;
      SwitchCompat toggleFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (toggleFingerprint == null) {
        break missingId;
      }

      id = R.id.toggleProtectionPin;
      SwitchCompat toggleProtectionPin = ViewBindings.findChildViewById(rootView, id);
      if (toggleProtectionPin == null) {
        break missingId;
      }

      return new ProtectionPinConfigBinding((FrameLayout) rootView, changePin, changePinButton,
          changePinSubtitle, container, fingerPrint, fingerPrintConfigContainer,
          fingerPrintSubtitle, protectionPin, protectionPinSubtitle, toggleFingerprint,
          toggleProtectionPin);
    }
    // Turns the numeric id into its resource name, of the form package:id/name, for the message.
    // This path runs only when a lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
