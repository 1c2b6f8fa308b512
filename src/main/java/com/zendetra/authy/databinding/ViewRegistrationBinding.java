/*
 * Binds the registration form layout. Its root LinearLayout holds the phone section layout, the
 * cellphone, country-code and email edit texts, two label text views and the OK button. inflate
 * produces the tree and hands it to bind, which can also wrap a tree inflated elsewhere. bind
 * resolves the seven children in a fixed order and constructs the binding only when every one
 * exists. The first absent child ends the search, and its resource name goes into a
 * NullPointerException.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;

public final class ViewRegistrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCellphoneOK;

  @NonNull
  public final LinearLayout layoutPhoneSection;

  @NonNull
  public final EditText txtCellphone;

  @NonNull
  public final EditText txtCountryCode;

  @NonNull
  public final EditText txtEmailInput;

  @NonNull
  public final TextView txtEnterYourCellphoneLabel;

  @NonNull
  public final TextView txtPhoneLabel;

  private ViewRegistrationBinding(@NonNull LinearLayout rootView, @NonNull Button btnCellphoneOK,
      @NonNull LinearLayout layoutPhoneSection, @NonNull EditText txtCellphone,
      @NonNull EditText txtCountryCode, @NonNull EditText txtEmailInput,
      @NonNull TextView txtEnterYourCellphoneLabel, @NonNull TextView txtPhoneLabel) {
    this.rootView = rootView;
    this.btnCellphoneOK = btnCellphoneOK;
    this.layoutPhoneSection = layoutPhoneSection;
    this.txtCellphone = txtCellphone;
    this.txtCountryCode = txtCountryCode;
    this.txtEmailInput = txtEmailInput;
    this.txtEnterYourCellphoneLabel = txtEnterYourCellphoneLabel;
    this.txtPhoneLabel = txtPhoneLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without container layout params, since no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root passed on to bind. A supplied
    // parent only provides layout params until it is attached explicitly.
    View root = inflater.inflate(R.layout.view_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRegistrationBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup under way, so the code after the labelled block can name the
    // missing view.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several views are missing: the earliest in
      // this sequence wins.
      id = R.id.btnCellphoneOK;
      Button btnCellphoneOK = ViewBindings.findChildViewById(rootView, id);
      if (btnCellphoneOK == null) {
        break missingId;
      }

      id = R.id.layoutPhoneSection;
      LinearLayout layoutPhoneSection = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoneSection == null) {
        break missingId;
      }

      id = R.id.txtCellphone;
      EditText txtCellphone = ViewBindings.findChildViewById(rootView, id);
      if (txtCellphone == null) {
        break missingId;
      }

      id = R.id.txtCountryCode;
      EditText txtCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCountryCode == null) {
        break missingId;
      }

      id = R.id.txtEmailInput;
      EditText txtEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailInput == null) {
        break missingId;
      }

      id = R.id.txtEnterYourCellphoneLabel;
      TextView txtEnterYourCellphoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtEnterYourCellphoneLabel == null) {
        break missingId;
      }

      id = R.id.txtPhoneLabel;
      TextView txtPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneLabel == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise ClassCastException is
      // thrown.
      return new ViewRegistrationBinding((LinearLayout) rootView, btnCellphoneOK,
          layoutPhoneSection, txtCellphone, txtCountryCode, txtEmailInput,
          txtEnterYourCellphoneLabel, txtPhoneLabel);
    }
    // Example: if txtEmailInput is missing, the four lookups before it succeed, id is
    // R.id.txtEmailInput, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
