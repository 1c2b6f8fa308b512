/*
 * Gives typed access to the views of the change-phone layout. inflate creates the view tree and
 * hands it to bind. bind searches the root's children for ten required ids and builds one instance
 * holding them all. If any lookup returns null, bind throws NullPointerException carrying that
 * id's resource name. The root FrameLayout serves both as the value of getRoot and as the public
 * container field.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;

public final class AccountInfoChangePhoneBinding implements ViewBinding {
/**
 * Backs getRoot. It refers to the same FrameLayout as container.
 */
@NonNull
private final FrameLayout rootView;

@NonNull
public final Button changePhoneButton;

/**
 * A ComposeView from the layout, found by id like the other children.
 */
@NonNull
public final ComposeView composeDialog;

/**
 * Not found by id: bind assigns the root view cast to FrameLayout.
 */
@NonNull
public final FrameLayout container;

@NonNull
public final EditText currentCountryCode;

@NonNull
public final EditText currentPhone;

@NonNull
public final TextView currentPhoneLabel;

/**
 * Found by the id current_phone_section. The snake_case id maps to this camelCase field.
 */
@NonNull
public final LinearLayout currentPhoneSection;

@NonNull
public final EditText newCountryCode;

@NonNull
public final EditText newPhone;

@NonNull
public final TextView newPhoneLabel;

/**
 * Found by the id new_phone_section.
 */
@NonNull
public final LinearLayout newPhoneSection;

/**
 * Reached only from bind, after every view has been found, so no field is null.
 */
private AccountInfoChangePhoneBinding(@NonNull FrameLayout rootView,
      @NonNull Button changePhoneButton, @NonNull ComposeView composeDialog,
      @NonNull FrameLayout container, @NonNull EditText currentCountryCode,
      @NonNull EditText currentPhone, @NonNull TextView currentPhoneLabel,
      @NonNull LinearLayout currentPhoneSection, @NonNull EditText newCountryCode,
      @NonNull EditText newPhone, @NonNull TextView newPhoneLabel,
      @NonNull LinearLayout newPhoneSection) {
    this.rootView = rootView;
    this.changePhoneButton = changePhoneButton;
    this.composeDialog = composeDialog;
    this.container = container;
    this.currentCountryCode = currentCountryCode;
    this.currentPhone = currentPhone;
    this.currentPhoneLabel = currentPhoneLabel;
    this.currentPhoneSection = currentPhoneSection;
    this.newCountryCode = newCountryCode;
    this.newPhone = newPhone;
    this.newPhoneLabel = newPhoneLabel;
    this.newPhoneSection = newPhoneSection;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountInfoChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountInfoChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params for it. Attaching is left to
    // the check below.
    View root = inflater.inflate(R.layout.account_info_change_phone, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountInfoChangePhoneBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Each failed lookup leaves the block with id still set. For example, if changePhoneButton
      // and composeDialog exist but currentCountryCode does not, the message names
      // currentCountryCode.
      id = R.id.changePhoneButton;
      Button changePhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneButton == null) {
        break missingId;
      }

      id = R.id.composeDialog;
      ComposeView composeDialog = ViewBindings.findChildViewById(rootView, id);
      if (composeDialog == null) {
        break missingId;
      }

      // The container cast sits between lookups. A root that is not a FrameLayout throws
      // ClassCastException here, after the first two views were found.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.currentCountryCode;
      EditText currentCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (currentCountryCode == null) {
        break missingId;
      }

      id = R.id.currentPhone;
      EditText currentPhone = ViewBindings.findChildViewById(rootView, id);
      if (currentPhone == null) {
        break missingId;
      }

      id = R.id.currentPhoneLabel;
      TextView currentPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentPhoneLabel == null) {
        break missingId;
      }

      id = R.id.current_phone_section;
      // The id here is current_phone_section, not a camelCase name.
      LinearLayout currentPhoneSection = ViewBindings.findChildViewById(rootView, id);
      if (currentPhoneSection == null) {
        break missingId;
      }

      id = R.id.newCountryCode;
      EditText newCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (newCountryCode == null) {
        break missingId;
      }

      id = R.id.newPhone;
      EditText newPhone = ViewBindings.findChildViewById(rootView, id);
      if (newPhone == null) {
        break missingId;
      }

      id = R.id.newPhoneLabel;
      TextView newPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (newPhoneLabel == null) {
        break missingId;
      }

      id = R.id.new_phone_section;
      LinearLayout newPhoneSection = ViewBindings.findChildViewById(rootView, id);
      if (newPhoneSection == null) {
        break missingId;
      }

      return new AccountInfoChangePhoneBinding((FrameLayout) rootView, changePhoneButton,
          composeDialog, container, currentCountryCode, currentPhone, currentPhoneLabel,
          currentPhoneSection, newCountryCode, newPhone, newPhoneLabel, newPhoneSection);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
