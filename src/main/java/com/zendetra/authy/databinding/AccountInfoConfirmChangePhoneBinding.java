/*
 * Gives typed access to the views of the confirm-change-phone layout. Both inflate overloads end
 * in bind. bind checks eleven child ids in order and then builds an instance holding every view.
 * If a lookup returns null, it throws NullPointerException that names the missing id. The root
 * FrameLayout is exposed through getRoot and again as the container field.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;

public final class AccountInfoConfirmChangePhoneBinding implements ViewBinding {
/**
 * Returned by getRoot. It is the same view object as container.
 */
@NonNull
private final FrameLayout rootView;

@NonNull
public final Button callmeButton;

@NonNull
public final TextView clarificationLabel;

@NonNull
public final Button completeRegistrationButton;

@NonNull
public final TextView completeRegistrationPinAclarationLabel;

@NonNull
public final TextView completeRegistrationSendClarificationLabel;

/**
 * Not looked up: bind fills it by casting the root view to FrameLayout.
 */
@NonNull
public final FrameLayout container;

@NonNull
public final TextView labelEnterPin;

@NonNull
public final TextView orLabel;

/**
 * The field name matches the layout id pin exactly.
 */
@NonNull
public final EditText pin;

@NonNull
public final Button textmeButton;

/**
 * A LinearLayout found by the id textme_or_callme_section.
 */
@NonNull
public final LinearLayout textmeOrCallmeSection;

@NonNull
public final TextView verifyViaLabel;

/**
 * Private; bind is its only caller, and bind calls it only when every lookup succeeded.
 */
private AccountInfoConfirmChangePhoneBinding(@NonNull FrameLayout rootView,
      @NonNull Button callmeButton, @NonNull TextView clarificationLabel,
      @NonNull Button completeRegistrationButton,
      @NonNull TextView completeRegistrationPinAclarationLabel,
      @NonNull TextView completeRegistrationSendClarificationLabel,
      @NonNull FrameLayout container, @NonNull TextView labelEnterPin, @NonNull TextView orLabel,
      @NonNull EditText pin, @NonNull Button textmeButton,
      @NonNull LinearLayout textmeOrCallmeSection, @NonNull TextView verifyViaLabel) {
    this.rootView = rootView;
    this.callmeButton = callmeButton;
    this.clarificationLabel = clarificationLabel;
    this.completeRegistrationButton = completeRegistrationButton;
    this.completeRegistrationPinAclarationLabel = completeRegistrationPinAclarationLabel;
    this.completeRegistrationSendClarificationLabel = completeRegistrationSendClarificationLabel;
    this.container = container;
    this.labelEnterPin = labelEnterPin;
    this.orLabel = orLabel;
    this.pin = pin;
    this.textmeButton = textmeButton;
    this.textmeOrCallmeSection = textmeOrCallmeSection;
    this.verifyViaLabel = verifyViaLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountInfoConfirmChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountInfoConfirmChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only lets the inflater build layout
    // params, and the actual attach is the addView below.
    View root = inflater.inflate(R.layout.account_info_confirm_change_phone, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountInfoConfirmChangePhoneBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // The ids in this layout are snake_case. callme_button maps to callmeButton, and the other
      // views follow the same pattern.
      id = R.id.callme_button;
      Button callmeButton = ViewBindings.findChildViewById(rootView, id);
      // A null result ends the block with id naming this view. Later views are then not searched,
      // so only the first missing one is reported.
      if (callmeButton == null) {
        break missingId;
      }

      id = R.id.clarification_label;
      TextView clarificationLabel = ViewBindings.findChildViewById(rootView, id);
      if (clarificationLabel == null) {
        break missingId;
      }

      id = R.id.complete_registration_button;
      Button completeRegistrationButton = ViewBindings.findChildViewById(rootView, id);
      if (completeRegistrationButton == null) {
        break missingId;
      }

      id = R.id.complete_registration_pin_aclaration_label;
      // The id keeps the spelling pin_aclaration, and the field name follows it.
      TextView completeRegistrationPinAclarationLabel = ViewBindings.findChildViewById(rootView, id);
      if (completeRegistrationPinAclarationLabel == null) {
        break missingId;
      }

      id = R.id.complete_registration_send_clarification_label;
      TextView completeRegistrationSendClarificationLabel = ViewBindings.findChildViewById(rootView, id);
      if (completeRegistrationSendClarificationLabel == null) {
        break missingId;
      }

      // Placed after five lookups. A root that is not a FrameLayout throws ClassCastException here
      // rather than the missing-view exception.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.label_enter_pin;
      TextView labelEnterPin = ViewBindings.findChildViewById(rootView, id);
      if (labelEnterPin == null) {
        break missingId;
      }

      id = R.id.or_label;
      TextView orLabel = ViewBindings.findChildViewById(rootView, id);
      if (orLabel == null) {
        break missingId;
      }

      id = R.id.pin;
      EditText pin = ViewBindings.findChildViewById(rootView, id);
      if (pin == null) {
        break missingId;
      }

      id = R.id.textme_button;
      // A view with this id but a class other than Button throws ClassCastException on this
      // assignment.
      Button textmeButton = ViewBindings.findChildViewById(rootView, id);
      if (textmeButton == null) {
        break missingId;
      }

      id = R.id.textme_or_callme_section;
      LinearLayout textmeOrCallmeSection = ViewBindings.findChildViewById(rootView, id);
      if (textmeOrCallmeSection == null) {
        break missingId;
      }

      id = R.id.verify_via_label;
      TextView verifyViaLabel = ViewBindings.findChildViewById(rootView, id);
      if (verifyViaLabel == null) {
        break missingId;
      }

      return new AccountInfoConfirmChangePhoneBinding((FrameLayout) rootView, callmeButton,
          clarificationLabel, completeRegistrationButton, completeRegistrationPinAclarationLabel,
          completeRegistrationSendClarificationLabel, container, labelEnterPin, orLabel, pin,
          textmeButton, textmeOrCallmeSection, verifyViaLabel);
    }
    // Reached only through a break. The resource name of the last id tried becomes part of the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
