/*
 * Binds the user-verification-process layout by looking up its twelve required child views under a
 * ConstraintLayout root and holding them as final fields. Both inflate overloads build the view
 * and hand it to bind, which can also wrap a view inflated elsewhere. bind checks each id in turn
 * and builds the binding only after every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.VerificationPinView;
import com.google.android.material.button.MaterialButton;

/**
 * Implements ViewBinding, so getRoot gives generic callers the inflated layout.
 */
public final class FragmentUserVerificationProcessBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot with the narrower ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton appLogo;

  @NonNull
  public final MaterialButton changePhoneNumber;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextView descriptionText;

  /**
   * Typed LinearLayoutCompat, so the view found at R.id.get_code_via_alternative_methods must be
   * that class or a subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat getCodeViaAlternativeMethods;

  @NonNull
  public final TextView method1;

  @NonNull
  public final TextView method2;

  @NonNull
  public final TextView orLabel;

  @NonNull
  public final TextView resend;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final VerificationPinView verificationPinView;

  @NonNull
  public final TextView verticalSeparator;

  /**
   * Private constructor only stores references; all checking happens in bind before it is called.
   */
  private FragmentUserVerificationProcessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton appLogo, @NonNull MaterialButton changePhoneNumber,
      @NonNull ComposeView composeView, @NonNull TextView descriptionText,
      @NonNull LinearLayoutCompat getCodeViaAlternativeMethods, @NonNull TextView method1,
      @NonNull TextView method2, @NonNull TextView orLabel, @NonNull TextView resend,
      @NonNull TextView titleText, @NonNull VerificationPinView verificationPinView,
      @NonNull TextView verticalSeparator) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.changePhoneNumber = changePhoneNumber;
    this.composeView = composeView;
    this.descriptionText = descriptionText;
    this.getCodeViaAlternativeMethods = getCodeViaAlternativeMethods;
    this.method1 = method1;
    this.method2 = method2;
    this.orLabel = orLabel;
    this.resend = resend;
    this.titleText = titleText;
    this.verificationPinView = verificationPinView;
    this.verticalSeparator = verticalSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserVerificationProcessBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserVerificationProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root, which bind
    // needs as its argument; attaching happens in the next step.
    View root = inflater.inflate(R.layout.fragment_user_verification_process, parent, false);
    // Calling with attachToParent true and a null parent throws a NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserVerificationProcessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The id variable is assigned just before each lookup, so when a check breaks out it names
    // that lookup; with verificationPinView and resend both missing, resend is checked first and
    // reported.
    missingId: {
      id = R.id.appLogo;
      AppCompatImageButton appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      // Field names are camelCase while some ids are snake_case, so changePhoneNumber is read from
      // R.id.change_phone_number; renaming the id in the layout means changing this lookup too.
      id = R.id.change_phone_number;
      // findChildViewById returns null when no view below rootView has this id, and the null check
      // turns that into a break.
      MaterialButton changePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneNumber == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.get_code_via_alternative_methods;
      LinearLayoutCompat getCodeViaAlternativeMethods = ViewBindings.findChildViewById(rootView, id);
      if (getCodeViaAlternativeMethods == null) {
        break missingId;
      }

      id = R.id.method1;
      TextView method1 = ViewBindings.findChildViewById(rootView, id);
      if (method1 == null) {
        break missingId;
      }

      id = R.id.method2;
      TextView method2 = ViewBindings.findChildViewById(rootView, id);
      if (method2 == null) {
        break missingId;
      }

      id = R.id.or_label;
      TextView orLabel = ViewBindings.findChildViewById(rootView, id);
      if (orLabel == null) {
        break missingId;
      }

      id = R.id.resend;
      TextView resend = ViewBindings.findChildViewById(rootView, id);
      if (resend == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.verificationPinView;
      VerificationPinView verificationPinView = ViewBindings.findChildViewById(rootView, id);
      if (verificationPinView == null) {
        break missingId;
      }

      id = R.id.verticalSeparator;
      TextView verticalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (verticalSeparator == null) {
        break missingId;
      }

      // Runs only after all twelve lookups returned views; the cast fails with ClassCastException
      // if the root is not a ConstraintLayout.
      return new FragmentUserVerificationProcessBinding((ConstraintLayout) rootView, appLogo,
          changePhoneNumber, composeView, descriptionText, getCodeViaAlternativeMethods, method1,
          method2, orLabel, resend, titleText, verificationPinView, verticalSeparator);
    }
    // Converts the failing numeric id to its package:type/entry resource name so the exception
    // message is readable; an id unknown to these resources makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
