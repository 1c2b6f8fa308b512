/*
 * Connects CreateAuthenticatorTokenActivity's annotated fields and click handlers to the views in
 * its layout, which ButterKnife.bind does when the activity calls it in onCreate. The constructor
 * looks up each required view, stores the ones the activity keeps as fields, and attaches click
 * listeners that call the activity's methods; unbind reverses both. The button views are also kept
 * here so unbind can remove their listeners.
 */
package com.zendetra.authy.activities.authenticator;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendetra.authy.R;

public class CreateAuthenticatorTokenActivity_ViewBinding implements Unbinder {
  private CreateAuthenticatorTokenActivity target;

  /**
   * Button views held so unbind can detach their listeners; five of them are not fields on the
   * activity.
   */
  private View btnSaveTokenView;
  private View btnSelectLogoView;
  private View btnWrongLogoView;
  private View btnGmailView;
  private View btnFacebookView;
  private View btnOutlookView;

  @UiThread
  public CreateAuthenticatorTokenActivity_ViewBinding(
      CreateAuthenticatorTokenActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateAuthenticatorTokenActivity_ViewBinding(
      final CreateAuthenticatorTokenActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw with the quoted description in its message, so a layout
    // change shows which field or method lost its view.
    target.txtTokenName = Utils.findRequiredViewAsType(source, R.id.txtToken, "field 'txtTokenName'", EditText.class);
    target.detectedAccountHeader = Utils.findRequiredView(source, R.id.detected_account_header, "field 'detectedAccountHeader'");
    target.undetectedAccountHeader = Utils.findRequiredView(source, R.id.undetected_account_header, "field 'undetectedAccountHeader'");
    view = Utils.findRequiredView(source, R.id.btnSaveToken, "field 'btnSaveToken' and method 'onSaveClicked'");
    target.btnSaveToken = Utils.castView(view, R.id.btnSaveToken, "field 'btnSaveToken'", Button.class);
    btnSaveTokenView = view;
    // The debouncing listener drops a second tap that lands before the first has been handled, so
    // a quick double tap does not save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSelectLogo, "method 'onSelectLogo'");
    btnSelectLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectLogo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWrongLogo, "method 'onSelectLogo'");
    btnWrongLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectLogo();
      }
    });
    // The three logo buttons share onLogoClicked and pass the clicked view, whose tag the activity
    // reads as the account type.
    view = Utils.findRequiredView(source, R.id.btnGmail, "method 'onLogoClicked'");
    btnGmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFacebook, "method 'onLogoClicked'");
    btnFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOutlook, "method 'onLogoClicked'");
    btnOutlookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateAuthenticatorTokenActivity target = this.target;
    // A second call to unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target and the listeners stops the views from keeping the activity reachable
    // after unbind.
    this.target = null;

    target.txtTokenName = null;
    target.detectedAccountHeader = null;
    target.undetectedAccountHeader = null;
    target.btnSaveToken = null;

    btnSaveTokenView.setOnClickListener(null);
    btnSaveTokenView = null;
    btnSelectLogoView.setOnClickListener(null);
    btnSelectLogoView = null;
    btnWrongLogoView.setOnClickListener(null);
    btnWrongLogoView = null;
    btnGmailView.setOnClickListener(null);
    btnGmailView = null;
    btnFacebookView.setOnClickListener(null);
    btnFacebookView = null;
    btnOutlookView.setOnClickListener(null);
    btnOutlookView = null;
  }
}
