/*
 * Connects the views of a settings screen to UserInfoFragment. The constructor looks up each view
 * by id in source, stores the ones the fragment keeps as fields, and attaches click listeners that
 * call the fragment's handler methods. unbind later reverses all of it. Views that only carry a
 * click are held in this object's own fields so that unbind can detach their listeners. unbind may
 * run only once.
 */
package com.zendetra.authy.activities.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.common.LinkButton;

/**
 * Binds layout views to the fragment's fields and clicks to its methods; every lookup is required.
 */
public class UserInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks bindings already released,
   * which makes a second unbind throw.
   */
  private UserInfoFragment target;

  /**
   * Kept only so unbind can remove the listener. accountDeletionLink is the one view that is both
   * a fragment field and a click target; the other four are click targets only.
   */
  private View view_accountDeletionLink;
  private View view_changePhone;
  private View view_changeEmail;
  private View view_linkProtectionSettings;
  private View view_featureFlagTest;

  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    View view;
    target.txtEmailAddress = Utils.findRequiredViewAsType(source, R.id.emailField, "field 'txtEmailAddress'", TextView.class);
    target.txtEmailTitle = Utils.findRequiredViewAsType(source, R.id.emailTitleField, "field 'txtEmailTitle'", TextView.class);
    target.txtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneField, "field 'txtPhoneNumber'", TextView.class);
    target.txtAuthyId = Utils.findRequiredViewAsType(source, R.id.txtAuthyId, "field 'txtAuthyId'", TextView.class);
    target.linksContainer = Utils.findRequiredViewAsType(source, R.id.linksContainer, "field 'linksContainer'", LinearLayout.class);
    target.needMoreHelpLink = Utils.findRequiredViewAsType(source, R.id.needMoreHelpLink, "field 'needMoreHelpLink'", LinkButton.class);
    // Found once as a plain View and then cast for the field, so the field and the listener share
    // one instance; if the id is absent, the error message names both uses.
    view = Utils.findRequiredView(source, R.id.accountDeletionLink, "field 'accountDeletionLink' and method 'accountDeletionForm'");
    target.accountDeletionLink = Utils.castView(view, R.id.accountDeletionLink, "field 'accountDeletionLink'", LinkButton.class);
    view_accountDeletionLink = view;
    // ButterKnife's debouncing listener drops any click that comes before the main thread runs the
    // re-enable step it posts after a click, so a fast double tap calls accountDeletionForm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accountDeletionForm();
      }
    });
    target.toggleDarkMode = Utils.findRequiredViewAsType(source, R.id.toggleDarkMode, "field 'toggleDarkMode'", SwitchCompat.class);
    target.darkModeContainer = Utils.findRequiredViewAsType(source, R.id.darkModeContainer, "field 'darkModeContainer'", LinearLayout.class);
    // No fragment field for this view: the lookup exists only to attach the handler, so the error
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.changePhone, "method 'onClickChangePhone'");
    view_changePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangePhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.changeEmail, "method 'onClickChangeEmail'");
    view_changeEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.linkProtectionSettings, "method 'goToProtectionPinConfig'");
    view_linkProtectionSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToProtectionPinConfig();
      }
    });
    view = Utils.findRequiredView(source, R.id.featureFlagTest, "method 'forceFeatureFlagFetch'");
    view_featureFlagTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forceFeatureFlagFetch();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local before nulling the field, so the clears below still reach the
    // fragment.
    UserInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtEmailAddress = null;
    target.txtEmailTitle = null;
    target.txtPhoneNumber = null;
    target.txtAuthyId = null;
    target.linksContainer = null;
    target.needMoreHelpLink = null;
    target.accountDeletionLink = null;
    target.toggleDarkMode = null;
    target.darkModeContainer = null;

    // Removing each listener breaks the path from the view back to the fragment through the
    // anonymous listener that captured target.
    view_accountDeletionLink.setOnClickListener(null);
    view_accountDeletionLink = null;
    view_changePhone.setOnClickListener(null);
    view_changePhone = null;
    view_changeEmail.setOnClickListener(null);
    view_changeEmail = null;
    view_linkProtectionSettings.setOnClickListener(null);
    view_linkProtectionSettings = null;
    view_featureFlagTest.setOnClickListener(null);
    view_featureFlagTest = null;
  }
}
