/*
 * Inflates or wraps the phone-number registration layout and exposes its root ConstraintLayout
 * plus each required child view as a final field. Both inflate overloads end in bind, and bind can
 * also be called directly on an already inflated view. bind resolves every child by id before
 * calling the private constructor, so an instance never holds a null view. An absent id makes bind
 * throw a NullPointerException naming that resource, and a root that is not a ConstraintLayout
 * fails the cast with a ClassCastException.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.LoaderButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Implementing ViewBinding lets code that handles bindings generically reach the layout through
 * getRoot.
 */
public final class FragmentRegistrationInputPhoneNumberBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as ConstraintLayout
   * rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreementsText;

  @NonNull
  public final AppCompatImageButton appLogo;

  @NonNull
  public final ComposeView composeDialog;

  /**
   * A ConstraintLayout Group whose visibility applies to the views it references; bind still
   * requires it as a child of the root like any other view.
   */
  @NonNull
  public final Group controlsGroup;

  @NonNull
  public final TextInputEditText countryCodeInput;

  @NonNull
  public final TextInputLayout countryCodeLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextInputEditText phoneNumberInput;

  @NonNull
  public final TextInputLayout phoneNumberLayout;

  @NonNull
  public final LoaderButton submit;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private FragmentRegistrationInputPhoneNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agreementsText, @NonNull AppCompatImageButton appLogo,
      @NonNull ComposeView composeDialog, @NonNull Group controlsGroup,
      @NonNull TextInputEditText countryCodeInput, @NonNull TextInputLayout countryCodeLayout,
      @NonNull TextView descriptionText, @NonNull TextInputEditText phoneNumberInput,
      @NonNull TextInputLayout phoneNumberLayout, @NonNull LoaderButton submit,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.agreementsText = agreementsText;
    this.appLogo = appLogo;
    this.composeDialog = composeDialog;
    this.controlsGroup = controlsGroup;
    this.countryCodeInput = countryCodeInput;
    this.countryCodeLayout = countryCodeLayout;
    this.descriptionText = descriptionText;
    this.phoneNumberInput = phoneNumberInput;
    this.phoneNumberLayout = phoneNumberLayout;
    this.submit = submit;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationInputPhoneNumberBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationInputPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, but attachToRoot stays false
    // so the returned view is the layout root rather than the parent; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.fragment_registration_input_phone_number, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationInputPhoneNumberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id first, so at any break id holds exactly the failing one; if only
    // titleText is missing, the ten earlier lookups pass and id ends as R.id.titleText.
    missingId: {
      id = R.id.agreementsText;
      // findChildViewById searches below rootView and returns null when no view carries the id;
      // because the checks run in this order, only the first missing id is reported when several
      // are absent.
      TextView agreementsText = ViewBindings.findChildViewById(rootView, id);
      if (agreementsText == null) {
        break missingId;
      }

      id = R.id.appLogo;
      AppCompatImageButton appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.composeDialog;
      ComposeView composeDialog = ViewBindings.findChildViewById(rootView, id);
      if (composeDialog == null) {
        break missingId;
      }

      id = R.id.controlsGroup;
      Group controlsGroup = ViewBindings.findChildViewById(rootView, id);
      if (controlsGroup == null) {
        break missingId;
      }

      id = R.id.countryCodeInput;
      TextInputEditText countryCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeInput == null) {
        break missingId;
      }

      id = R.id.countryCodeLayout;
      TextInputLayout countryCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeLayout == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.phoneNumberInput;
      TextInputEditText phoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInput == null) {
        break missingId;
      }

      id = R.id.phoneNumberLayout;
      TextInputLayout phoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.submit;
      LoaderButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found their views; the cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new FragmentRegistrationInputPhoneNumberBinding((ConstraintLayout) rootView,
          agreementsText, appLogo, composeDialog, controlsGroup, countryCodeInput,
          countryCodeLayout, descriptionText, phoneNumberInput, phoneNumberLayout, submit,
          titleText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
