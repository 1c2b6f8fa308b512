/*
 * Gives typed access to every view in the logo selection layout, so callers get each view once
 * instead of looking it up again and again. A caller either inflates the layout with one of the
 * two inflate methods, which both end in bind, or passes an already inflated root straight to
 * bind. bind searches the root for each child view by id, in a fixed order. On the first view it
 * cannot find, it throws with that view's resource name, so a binding only exists when every field
 * is filled. getRoot returns the ConstraintLayout that bind searched.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.common.ClearFocusEditText;
import com.google.android.material.button.MaterialButton;

public final class FragmentAuthenticatorLogoSelectionBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; bind stores the same view it searched, so every public field
   * below is a descendant of this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView appLogoText;

  @NonNull
  public final AppCompatImageView arrowBack;

  @NonNull
  public final AppCompatImageView checkMarkGenericLogo;

  @NonNull
  public final AppCompatImageView checkMarkLogo;

  @NonNull
  public final AppCompatImageView clearSearch;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final CardView genericLogoCard;

  /**
   * The binding attaches no adapter or layout manager, so this RecyclerView shows no items until
   * the code that uses the binding supplies them.
   */
  @NonNull
  public final RecyclerView genericLogoColorPicker;

  @NonNull
  public final ConstraintLayout genericLogoContainer;

  @NonNull
  public final AppCompatImageView genericLogoImage;

  @NonNull
  public final AppCompatTextView genericLogoText;

  /**
   * Guidelines only place constraints and draw nothing, yet bind still requires each of them to be
   * present under its id.
   */
  @NonNull
  public final Guideline horizontalTopGuideLine;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final CardView logoCard;

  @NonNull
  public final ConstraintLayout logoContainer;

  @NonNull
  public final ProgressBar logoLoader;

  @NonNull
  public final AppCompatTextView logoNotFound;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view the layout lists in it,
   * so the not-found views can be shown or hidden together.
   */
  @NonNull
  public final Group logoNotFoundGroup;

  @NonNull
  public final AppCompatImageView logoNotFoundImage;

  @NonNull
  public final FrameLayout opaqueView;

  @NonNull
  public final AppCompatTextView pickLogoTextView;

  /**
   * A ConstraintLayout Barrier: its position follows the outermost edge of the views it
   * references, and bind requires it like any drawn view.
   */
  @NonNull
  public final Barrier searchActions;

  @NonNull
  public final ClearFocusEditText searchLogoEditText;

  @NonNull
  public final AppCompatImageView startSearch;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Guideline verticalLeftGuideLine;

  @NonNull
  public final Guideline verticalRightGuideline;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * constructor just stores them.
   */
  private FragmentAuthenticatorLogoSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView appLogoText, @NonNull AppCompatImageView arrowBack,
      @NonNull AppCompatImageView checkMarkGenericLogo, @NonNull AppCompatImageView checkMarkLogo,
      @NonNull AppCompatImageView clearSearch, @NonNull MaterialButton continueButton,
      @NonNull CardView genericLogoCard, @NonNull RecyclerView genericLogoColorPicker,
      @NonNull ConstraintLayout genericLogoContainer,
      @NonNull AppCompatImageView genericLogoImage, @NonNull AppCompatTextView genericLogoText,
      @NonNull Guideline horizontalTopGuideLine, @NonNull AppCompatImageView logo,
      @NonNull CardView logoCard, @NonNull ConstraintLayout logoContainer,
      @NonNull ProgressBar logoLoader, @NonNull AppCompatTextView logoNotFound,
      @NonNull Group logoNotFoundGroup, @NonNull AppCompatImageView logoNotFoundImage,
      @NonNull FrameLayout opaqueView, @NonNull AppCompatTextView pickLogoTextView,
      @NonNull Barrier searchActions, @NonNull ClearFocusEditText searchLogoEditText,
      @NonNull AppCompatImageView startSearch, @NonNull Toolbar toolbar,
      @NonNull Guideline verticalLeftGuideLine, @NonNull Guideline verticalRightGuideline) {
    this.rootView = rootView;
    this.appLogoText = appLogoText;
    this.arrowBack = arrowBack;
    this.checkMarkGenericLogo = checkMarkGenericLogo;
    this.checkMarkLogo = checkMarkLogo;
    this.clearSearch = clearSearch;
    this.continueButton = continueButton;
    this.genericLogoCard = genericLogoCard;
    this.genericLogoColorPicker = genericLogoColorPicker;
    this.genericLogoContainer = genericLogoContainer;
    this.genericLogoImage = genericLogoImage;
    this.genericLogoText = genericLogoText;
    this.horizontalTopGuideLine = horizontalTopGuideLine;
    this.logo = logo;
    this.logoCard = logoCard;
    this.logoContainer = logoContainer;
    this.logoLoader = logoLoader;
    this.logoNotFound = logoNotFound;
    this.logoNotFoundGroup = logoNotFoundGroup;
    this.logoNotFoundImage = logoNotFoundImage;
    this.opaqueView = opaqueView;
    this.pickLogoTextView = pickLogoTextView;
    this.searchActions = searchActions;
    this.searchLogoEditText = searchLogoEditText;
    this.startSearch = startSearch;
    this.toolbar = toolbar;
    this.verticalLeftGuideLine = verticalLeftGuideLine;
    this.verticalRightGuideline = verticalRightGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same object bind cast to ConstraintLayout, which fulfils the ViewBinding contract.
    return rootView;
  }

  @NonNull
  public static FragmentAuthenticatorLogoSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no parent layout params for the root, so its width
    // and height attributes take effect only once a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthenticatorLogoSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true LayoutInflater returns the
    // parent instead of the new layout, and bind needs the layout's own root. The parent is still
    // passed so the root gets layout params of the parent's type.
    View root = inflater.inflate(R.layout.fragment_authenticator_logo_selection, parent, false);
    // Precondition: attachToParent true needs a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // May throw before returning if the inflated layout lacks any required view; by then the root
    // is already added when attachToParent was true.
    return bind(root);
  }

  /**
   * Works on any inflated root, not only one from inflate. It looks up each field's view below
   * rootView and returns a binding only when all lookups succeed; otherwise it falls through to
   * the throw after the block.
   */
  @NonNull
  public static FragmentAuthenticatorLogoSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before it searches, so after a break id names exactly the view that
    // failed. If clearSearch and toolbar were both absent, only clearSearch would be reported,
    // because it is checked first.
    missingId: {
      id = R.id.appLogoText;
      // findChildViewById returns null when no view with this id exists under rootView, which is
      // the one case that ends the block early.
      AppCompatTextView appLogoText = ViewBindings.findChildViewById(rootView, id);
      if (appLogoText == null) {
        break missingId;
      }

      id = R.id.arrowBack;
      AppCompatImageView arrowBack = ViewBindings.findChildViewById(rootView, id);
      if (arrowBack == null) {
        break missingId;
      }

      id = R.id.checkMarkGenericLogo;
      AppCompatImageView checkMarkGenericLogo = ViewBindings.findChildViewById(rootView, id);
      if (checkMarkGenericLogo == null) {
        break missingId;
      }

      id = R.id.checkMarkLogo;
      AppCompatImageView checkMarkLogo = ViewBindings.findChildViewById(rootView, id);
      if (checkMarkLogo == null) {
        break missingId;
      }

      id = R.id.clearSearch;
      AppCompatImageView clearSearch = ViewBindings.findChildViewById(rootView, id);
      if (clearSearch == null) {
        break missingId;
      }

      id = R.id.continueButton;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.genericLogoCard;
      CardView genericLogoCard = ViewBindings.findChildViewById(rootView, id);
      if (genericLogoCard == null) {
        break missingId;
      }

      id = R.id.genericLogoColorPicker;
      RecyclerView genericLogoColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (genericLogoColorPicker == null) {
        break missingId;
      }

      id = R.id.genericLogoContainer;
      ConstraintLayout genericLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (genericLogoContainer == null) {
        break missingId;
      }

      id = R.id.genericLogoImage;
      AppCompatImageView genericLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (genericLogoImage == null) {
        break missingId;
      }

      id = R.id.genericLogoText;
      AppCompatTextView genericLogoText = ViewBindings.findChildViewById(rootView, id);
      if (genericLogoText == null) {
        break missingId;
      }

      id = R.id.horizontalTopGuideLine;
      Guideline horizontalTopGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalTopGuideLine == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logoCard;
      CardView logoCard = ViewBindings.findChildViewById(rootView, id);
      if (logoCard == null) {
        break missingId;
      }

      id = R.id.logoContainer;
      ConstraintLayout logoContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoContainer == null) {
        break missingId;
      }

      id = R.id.logoLoader;
      ProgressBar logoLoader = ViewBindings.findChildViewById(rootView, id);
      if (logoLoader == null) {
        break missingId;
      }

      id = R.id.logoNotFound;
      AppCompatTextView logoNotFound = ViewBindings.findChildViewById(rootView, id);
      if (logoNotFound == null) {
        break missingId;
      }

      id = R.id.logoNotFoundGroup;
      Group logoNotFoundGroup = ViewBindings.findChildViewById(rootView, id);
      if (logoNotFoundGroup == null) {
        break missingId;
      }

      id = R.id.logoNotFoundImage;
      AppCompatImageView logoNotFoundImage = ViewBindings.findChildViewById(rootView, id);
      if (logoNotFoundImage == null) {
        break missingId;
      }

      id = R.id.opaqueView;
      FrameLayout opaqueView = ViewBindings.findChildViewById(rootView, id);
      if (opaqueView == null) {
        break missingId;
      }

      id = R.id.pickLogoTextView;
      AppCompatTextView pickLogoTextView = ViewBindings.findChildViewById(rootView, id);
      if (pickLogoTextView == null) {
        break missingId;
      }

      id = R.id.searchActions;
      Barrier searchActions = ViewBindings.findChildViewById(rootView, id);
      if (searchActions == null) {
        break missingId;
      }

      id = R.id.searchLogoEditText;
      ClearFocusEditText searchLogoEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchLogoEditText == null) {
        break missingId;
      }

      id = R.id.startSearch;
      AppCompatImageView startSearch = ViewBindings.findChildViewById(rootView, id);
      if (startSearch == null) {
        break missingId;
      }

      id = R.id.toolbar;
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

      // The cast happens only after every lookup succeeds, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view error.
      return new FragmentAuthenticatorLogoSelectionBinding((ConstraintLayout) rootView, appLogoText,
          arrowBack, checkMarkGenericLogo, checkMarkLogo, clearSearch, continueButton,
          genericLogoCard, genericLogoColorPicker, genericLogoContainer, genericLogoImage,
          genericLogoText, horizontalTopGuideLine, logo, logoCard, logoContainer, logoLoader,
          logoNotFound, logoNotFoundGroup, logoNotFoundImage, opaqueView, pickLogoTextView,
          searchActions, searchLogoEditText, startSearch, toolbar, verticalLeftGuideLine,
          verticalRightGuideline);
    }
    // Turns the numeric id into its full resource name (package, type and entry), so the message
    // says which view is missing instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time, so a layout variant that lacks one of these views is caught before any
    // field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
