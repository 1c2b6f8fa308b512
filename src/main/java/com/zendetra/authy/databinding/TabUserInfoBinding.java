/*
 * Binds the tab_user_info layout, a ConstraintLayout root, to typed fields for its link buttons,
 * containers, TextViews, dark-mode switch and divider. inflate builds the layout and hands the
 * root to bind, and bind can also wrap a tree that already exists. bind looks up seventeen ids one
 * after another and throws a NullPointerException naming the first missing one, so a constructed
 * instance never holds a null view.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.common.LinkButton;

public final class TabUserInfoBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a ConstraintLayout, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view under this id must be a LinkButton or a subclass of it; otherwise the cast in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final LinkButton accountDeletionLink;

  @NonNull
  public final LinearLayout authyIdContainer;

  @NonNull
  public final LinearLayout changeEmailButton;

  @NonNull
  public final LinearLayout changePhoneButton;

  @NonNull
  public final LinearLayout darkModeContainer;

  /**
   * Declared as a plain View, so bind accepts any kind of view under the divider id and needs no
   * cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView emailField;

  @NonNull
  public final TextView emailTitleField;

  @NonNull
  public final LinearLayout linksContainer;

  @NonNull
  public final LinkButton needMoreHelpLink;

  @NonNull
  public final TextView phoneField;

  @NonNull
  public final TextView protectionPin;

  @NonNull
  public final LinearLayout protectionPinContainer;

  @NonNull
  public final LinkButton termsOfServiceLink;

  @NonNull
  public final SwitchCompat toggleDarkMode;

  @NonNull
  public final TextView txtAuthyId;

  @NonNull
  public final LinearLayout userInfoContainer;

  /**
   * The only caller is bind, which passes views it has already checked for null, in the same order
   * as the parameters.
   */
  private TabUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinkButton accountDeletionLink, @NonNull LinearLayout authyIdContainer,
      @NonNull LinearLayout changeEmailButton, @NonNull LinearLayout changePhoneButton,
      @NonNull LinearLayout darkModeContainer, @NonNull View divider,
      @NonNull TextView emailField, @NonNull TextView emailTitleField,
      @NonNull LinearLayout linksContainer, @NonNull LinkButton needMoreHelpLink,
      @NonNull TextView phoneField, @NonNull TextView protectionPin,
      @NonNull LinearLayout protectionPinContainer, @NonNull LinkButton termsOfServiceLink,
      @NonNull SwitchCompat toggleDarkMode, @NonNull TextView txtAuthyId,
      @NonNull LinearLayout userInfoContainer) {
    this.rootView = rootView;
    this.accountDeletionLink = accountDeletionLink;
    this.authyIdContainer = authyIdContainer;
    this.changeEmailButton = changeEmailButton;
    this.changePhoneButton = changePhoneButton;
    this.darkModeContainer = darkModeContainer;
    this.divider = divider;
    this.emailField = emailField;
    this.emailTitleField = emailTitleField;
    this.linksContainer = linksContainer;
    this.needMoreHelpLink = needMoreHelpLink;
    this.phoneField = phoneField;
    this.protectionPin = protectionPin;
    this.protectionPinContainer = protectionPinContainer;
    this.termsOfServiceLink = termsOfServiceLink;
    this.toggleDarkMode = toggleDarkMode;
    this.txtAuthyId = txtAuthyId;
    this.userInfoContainer = userInfoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means no layout parameters are derived for the root and nothing is attached.
   */
  @NonNull
  public static TabUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated ConstraintLayout rather than the
    // parent. If it were true, bind would receive the parent, and the cast to ConstraintLayout
    // could fail.
    View root = inflater.inflate(R.layout.tab_user_info, parent, false);
    // Attaching by hand after inflation still links the root to the parent, while bind works on
    // the layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabUserInfoBinding bind(@NonNull View rootView) {
    // Tracks which id is being searched, so the error after the block names the missing one.
    int id;
    missingId: {
      // The checks run in a fixed order and the first null ends them. If both accountDeletionLink
      // and userInfoContainer were absent, the break happens at accountDeletionLink and only that
      // name is reported.
      id = R.id.accountDeletionLink;
      LinkButton accountDeletionLink = (LinkButton) ViewBindings.findChildViewById(rootView, R.id.accountDeletionLink);
      if (accountDeletionLink == null) {
        break missingId;
      }

      id = R.id.authyIdContainer;
      LinearLayout authyIdContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.authyIdContainer);
      if (authyIdContainer == null) {
        break missingId;
      }

      id = R.id.changeEmailButton;
      LinearLayout changeEmailButton = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.changeEmailButton);
      if (changeEmailButton == null) {
        break missingId;
      }

      id = R.id.changePhoneButton;
      LinearLayout changePhoneButton = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.changePhoneButton);
      if (changePhoneButton == null) {
        break missingId;
      }

      id = R.id.darkModeContainer;
      LinearLayout darkModeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.darkModeContainer);
      if (darkModeContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      // There is no cast here, matching the field's View type.
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.emailField;
      TextView emailField = (TextView) ViewBindings.findChildViewById(rootView, R.id.emailField);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.emailTitleField;
      TextView emailTitleField = (TextView) ViewBindings.findChildViewById(rootView, R.id.emailTitleField);
      if (emailTitleField == null) {
        break missingId;
      }

      id = R.id.linksContainer;
      LinearLayout linksContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linksContainer);
      if (linksContainer == null) {
        break missingId;
      }

      id = R.id.needMoreHelpLink;
      LinkButton needMoreHelpLink = (LinkButton) ViewBindings.findChildViewById(rootView, R.id.needMoreHelpLink);
      if (needMoreHelpLink == null) {
        break missingId;
      }

      id = R.id.phoneField;
      TextView phoneField = (TextView) ViewBindings.findChildViewById(rootView, R.id.phoneField);
      if (phoneField == null) {
        break missingId;
      }

      id = R.id.protectionPin;
      TextView protectionPin = (TextView) ViewBindings.findChildViewById(rootView, R.id.protectionPin);
      if (protectionPin == null) {
        break missingId;
      }

      id = R.id.protectionPinContainer;
      LinearLayout protectionPinContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.protectionPinContainer);
      if (protectionPinContainer == null) {
        break missingId;
      }

      id = R.id.termsOfServiceLink;
      LinkButton termsOfServiceLink = (LinkButton) ViewBindings.findChildViewById(rootView, R.id.termsOfServiceLink);
      if (termsOfServiceLink == null) {
        break missingId;
      }

      id = R.id.toggleDarkMode;
      // The view under toggleDarkMode must be a SwitchCompat or a subclass of it. A plain android
      // Switch here would fail this cast with ClassCastException, because SwitchCompat is not its
      // superclass.
      SwitchCompat toggleDarkMode = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.toggleDarkMode);
      if (toggleDarkMode == null) {
        break missingId;
      }

      id = R.id.txtAuthyId;
      TextView txtAuthyId = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtAuthyId);
      if (txtAuthyId == null) {
        break missingId;
      }

      id = R.id.userInfoContainer;
      LinearLayout userInfoContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.userInfoContainer);
      if (userInfoContainer == null) {
        break missingId;
      }

      // Reached only after all lookups succeed. The root must be a ConstraintLayout, or this cast
      // throws ClassCastException.
      return new TabUserInfoBinding((ConstraintLayout) rootView, accountDeletionLink,
          authyIdContainer, changeEmailButton, changePhoneButton, darkModeContainer, divider,
          emailField, emailTitleField, linksContainer, needMoreHelpLink, phoneField, protectionPin,
          protectionPinContainer, termsOfServiceLink, toggleDarkMode, txtAuthyId, userInfoContainer);
    }
    // Runs only after a break, when id holds the failing id. getResourceName turns it into a
    // package:type/entry string for the message, for example one ending in id/phoneField when
    // phoneField is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
