/*
 * Gives typed access to the layout where an authenticator entry gets a nickname and logo. The
 * layout holds a logo image with a loader, an edit-logo button, a nickname field with its input
 * layout, a save button, a toolbar, a card container, a view group and three guidelines. inflate
 * builds the tree from R.layout.fragment_authenticator_input_name and passes it to bind. bind
 * looks up all twelve children by id in a fixed order, then builds the binding. The first missing
 * id aborts bind with NullPointerException, so no partly filled binding is ever returned.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentAuthenticatorInputNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appLogo;

  /**
   * A ProgressBar bound separately from the logo image, so callers can switch between the two
   * without searching the tree.
   */
  @NonNull
  public final ProgressBar appLogoLoader;

  @NonNull
  public final CardView container;

  @NonNull
  public final Button editAppLogo;

  @NonNull
  public final Guideline horizontalTopGuideline;

  /**
   * A ConstraintLayout Group, which applies visibility changes to the views it references. It is
   * bound by id like any child even though it is a helper rather than a drawn widget.
   */
  @NonNull
  public final Group logoGroup;

  @NonNull
  public final TextInputLayout nicknameInput;

  @NonNull
  public final AppCompatEditText nicknameText;

  @NonNull
  public final Button saveApp;

  /**
   * Typed as the androidx.appcompat Toolbar, so the view with this id must be that class. A
   * platform Toolbar would make the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * The field and its id are spelled GuideLine with a capital L, unlike verticalRightGuideline.
   * The lookup in bind uses R.id.verticalLeftGuideLine, so the layout id must keep that exact
   * spelling.
   */
  @NonNull
  public final Guideline verticalLeftGuideLine;

  @NonNull
  public final Guideline verticalRightGuideline;

  private FragmentAuthenticatorInputNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appLogo, @NonNull ProgressBar appLogoLoader, @NonNull CardView container,
      @NonNull Button editAppLogo, @NonNull Guideline horizontalTopGuideline,
      @NonNull Group logoGroup, @NonNull TextInputLayout nicknameInput,
      @NonNull AppCompatEditText nicknameText, @NonNull Button saveApp, @NonNull Toolbar toolbar,
      @NonNull Guideline verticalLeftGuideLine, @NonNull Guideline verticalRightGuideline) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.appLogoLoader = appLogoLoader;
    this.container = container;
    this.editAppLogo = editAppLogo;
    this.horizontalTopGuideline = horizontalTopGuideline;
    this.logoGroup = logoGroup;
    this.nicknameInput = nicknameInput;
    this.nicknameText = nicknameText;
    this.saveApp = saveApp;
    this.toolbar = toolbar;
    this.verticalLeftGuideLine = verticalLeftGuideLine;
    this.verticalRightGuideline = verticalRightGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthenticatorInputNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthenticatorInputNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so the parent only supplies layout params. attachToParent true
    // needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_authenticator_input_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthenticatorInputNameBinding bind(@NonNull View rootView) {
    int id;
    // The twelve lookups run from appLogo to verticalRightGuideline in the order below. id is
    // reassigned before each so that, after a break, it names the first view not found.
    missingId: {
      id = R.id.appLogo;
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.appLogoLoader;
      ProgressBar appLogoLoader = ViewBindings.findChildViewById(rootView, id);
      if (appLogoLoader == null) {
        break missingId;
      }

      id = R.id.container;
      // The CardView is found by the id container, which names a child view here, not the root
      // itself.
      CardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.editAppLogo;
      Button editAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (editAppLogo == null) {
        break missingId;
      }

      id = R.id.horizontalTopGuideline;
      Guideline horizontalTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalTopGuideline == null) {
        break missingId;
      }

      id = R.id.logoGroup;
      // A Group is searched for like any other child; if the layout lacks this id, the error names
      // logoGroup even when every view before it was found.
      Group logoGroup = ViewBindings.findChildViewById(rootView, id);
      if (logoGroup == null) {
        break missingId;
      }

      id = R.id.nicknameInput;
      TextInputLayout nicknameInput = ViewBindings.findChildViewById(rootView, id);
      if (nicknameInput == null) {
        break missingId;
      }

      id = R.id.nicknameText;
      AppCompatEditText nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.saveApp;
      Button saveApp = ViewBindings.findChildViewById(rootView, id);
      if (saveApp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // If this id resolves to a view that is not the appcompat Toolbar, the generic lookup's
      // result fails the assignment with ClassCastException, not the missing-view error.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.verticalLeftGuideLine;
      Guideline verticalLeftGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLeftGuideLine == null) {
        break missingId;
      }

      id = R.id.verticalRightGuideline;
      Guideline verticalRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalRightGuideline == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException after all lookups succeed.
      return new FragmentAuthenticatorInputNameBinding((ConstraintLayout) rootView, appLogo,
          appLogoLoader, container, editAppLogo, horizontalTopGuideline, logoGroup, nicknameInput,
          nicknameText, saveApp, toolbar, verticalLeftGuideLine, verticalRightGuideline);
    }
    // For example, if the first nine views are found but toolbar is absent, id is R.id.toolbar,
    // and the message ends with its resource name, of the form package:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
