/*
 * Wraps the inflated account-verification layout: its root ConstraintLayout plus the eight child
 * views that other code reads, all held in final fields set once by the private constructor.
 * inflate turns the layout resource into a view tree and passes it to bind. bind can also wrap a
 * tree that was inflated elsewhere. bind looks up each child by id in a fixed order and builds the
 * binding only when every one is found; otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;
import com.google.android.material.button.MaterialButton;

public final class ViewAccountVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton call;

  @NonNull
  public final MaterialButton existingDevice;

  @NonNull
  public final MaterialButton recovery;

  @NonNull
  public final MaterialButton sms;

  @NonNull
  public final TextView verificationDescription;

  @NonNull
  public final TextView verificationTitle;

  @NonNull
  public final ConstraintLayout verificationsContainer;

  @NonNull
  public final MaterialButton whatsApp;

  private ViewAccountVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton call, @NonNull MaterialButton existingDevice,
      @NonNull MaterialButton recovery, @NonNull MaterialButton sms,
      @NonNull TextView verificationDescription, @NonNull TextView verificationTitle,
      @NonNull ConstraintLayout verificationsContainer, @NonNull MaterialButton whatsApp) {
    this.rootView = rootView;
    this.call = call;
    this.existingDevice = existingDevice;
    this.recovery = recovery;
    this.sms = sms;
    this.verificationDescription = verificationDescription;
    this.verificationTitle = verificationTitle;
    this.verificationsContainer = verificationsContainer;
    this.whatsApp = whatsApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccountVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAccountVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. A given parent only supplies layout params, and attaching is done explicitly
    // below so that bind still receives the layout root.
    View root = inflater.inflate(R.layout.view_account_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccountVerificationBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    // Each null lookup breaks out of this labelled block and skips the constructor. Reaching the
    // code after the block therefore always means a required view is absent.
    missingId: {
      id = R.id.call;
      MaterialButton call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      id = R.id.existingDevice;
      MaterialButton existingDevice = ViewBindings.findChildViewById(rootView, id);
      if (existingDevice == null) {
        break missingId;
      }

      id = R.id.recovery;
      MaterialButton recovery = ViewBindings.findChildViewById(rootView, id);
      if (recovery == null) {
        break missingId;
      }

      id = R.id.sms;
      MaterialButton sms = ViewBindings.findChildViewById(rootView, id);
      if (sms == null) {
        break missingId;
      }

      id = R.id.verificationDescription;
      TextView verificationDescription = ViewBindings.findChildViewById(rootView, id);
      if (verificationDescription == null) {
        break missingId;
      }

      id = R.id.verificationTitle;
      TextView verificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (verificationTitle == null) {
        break missingId;
      }

      id = R.id.verificationsContainer;
      ConstraintLayout verificationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (verificationsContainer == null) {
        break missingId;
      }

      id = R.id.whatsApp;
      MaterialButton whatsApp = ViewBindings.findChildViewById(rootView, id);
      if (whatsApp == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ViewAccountVerificationBinding((ConstraintLayout) rootView, call, existingDevice,
          recovery, sms, verificationDescription, verificationTitle, verificationsContainer,
          whatsApp);
    }
    // Example: if recovery is absent, the call and existingDevice lookups succeed, id equals
    // R.id.recovery, and the message ends with that id's full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
