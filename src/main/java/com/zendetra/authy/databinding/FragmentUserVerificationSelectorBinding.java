/*
 * Binds the verification-method selector layout: it finds the twelve required child views under a
 * ConstraintLayout root and exposes them as final fields. The inflate overloads create the view
 * and pass it to bind, which is also usable on a view inflated elsewhere. bind checks every id in
 * a fixed order and calls the private constructor only when all were found. It throws a
 * NullPointerException naming the first missing id otherwise.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;
import com.google.android.material.button.MaterialButton;

/**
 * As a ViewBinding, it exposes the inflated layout to generic callers through getRoot.
 */
public final class FragmentUserVerificationSelectorBinding implements ViewBinding {
  /**
   * Root held privately and returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton appLogo;

  /**
   * Declared as TextView, so any view class extending TextView at that id satisfies the lookup in
   * bind.
   */
  @NonNull
  public final TextView cannotAccessDeviceButton;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView prioritySeparator;

  @NonNull
  public final MaterialButton receiveCall;

  @NonNull
  public final MaterialButton receiveSms;

  @NonNull
  public final MaterialButton receiveWhatsApp;

  @NonNull
  public final TextView seeMoreText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialButton useExistingDevice;

  /**
   * Typed as android.widget.LinearLayout, so the view at this id must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout verificationMethodsContainer;

  /**
   * Private; bind is the only caller and supplies every view after its null check.
   */
  private FragmentUserVerificationSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton appLogo, @NonNull TextView cannotAccessDeviceButton,
      @NonNull ComposeView composeView, @NonNull TextView descriptionText,
      @NonNull TextView prioritySeparator, @NonNull MaterialButton receiveCall,
      @NonNull MaterialButton receiveSms, @NonNull MaterialButton receiveWhatsApp,
      @NonNull TextView seeMoreText, @NonNull TextView titleText,
      @NonNull MaterialButton useExistingDevice,
      @NonNull LinearLayout verificationMethodsContainer) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.cannotAccessDeviceButton = cannotAccessDeviceButton;
    this.composeView = composeView;
    this.descriptionText = descriptionText;
    this.prioritySeparator = prioritySeparator;
    this.receiveCall = receiveCall;
    this.receiveSms = receiveSms;
    this.receiveWhatsApp = receiveWhatsApp;
    this.seeMoreText = seeMoreText;
    this.titleText = titleText;
    this.useExistingDevice = useExistingDevice;
    this.verificationMethodsContainer = verificationMethodsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserVerificationSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root has no layout params from a container until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserVerificationSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root even when a parent is given;
    // the parent still lets the inflater create matching layout params.
    View root = inflater.inflate(R.layout.fragment_user_verification_selector, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserVerificationSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Assigning id before each lookup means a break leaves id on the failing view; with
    // seeMoreText missing, eight lookups pass, the ninth fails and the message names seeMoreText.
    missingId: {
      id = R.id.appLogo;
      AppCompatImageButton appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.cannotAccessDeviceButton;
      TextView cannotAccessDeviceButton = ViewBindings.findChildViewById(rootView, id);
      if (cannotAccessDeviceButton == null) {
        break missingId;
      }

      // This layout uses R.id.composeView, while the process layout uses R.id.compose_view; each
      // binding must match its own layout's spelling.
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // Read from the snake_case id R.id.priority_separator into the camelCase field
      // prioritySeparator.
      id = R.id.priority_separator;
      TextView prioritySeparator = ViewBindings.findChildViewById(rootView, id);
      if (prioritySeparator == null) {
        break missingId;
      }

      id = R.id.receiveCall;
      MaterialButton receiveCall = ViewBindings.findChildViewById(rootView, id);
      if (receiveCall == null) {
        break missingId;
      }

      id = R.id.receiveSms;
      MaterialButton receiveSms = ViewBindings.findChildViewById(rootView, id);
      if (receiveSms == null) {
        break missingId;
      }

      id = R.id.receiveWhatsApp;
      MaterialButton receiveWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (receiveWhatsApp == null) {
        break missingId;
      }

      id = R.id.seeMoreText;
      TextView seeMoreText = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.useExistingDevice;
      MaterialButton useExistingDevice = ViewBindings.findChildViewById(rootView, id);
      if (useExistingDevice == null) {
        break missingId;
      }

      id = R.id.verificationMethodsContainer;
      // findChildViewById returns null when no view below rootView carries the id, which the next
      // check turns into a break.
      LinearLayout verificationMethodsContainer = ViewBindings.findChildViewById(rootView, id);
      if (verificationMethodsContainer == null) {
        break missingId;
      }

      // Only reached once all twelve views exist; a root that is not a ConstraintLayout makes the
      // cast throw ClassCastException.
      return new FragmentUserVerificationSelectorBinding((ConstraintLayout) rootView, appLogo,
          cannotAccessDeviceButton, composeView, descriptionText, prioritySeparator, receiveCall,
          receiveSms, receiveWhatsApp, seeMoreText, titleText, useExistingDevice,
          verificationMethodsContainer);
    }
    // Maps the numeric id to its package:type/entry name for the error, and throws
    // Resources.NotFoundException itself if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
