/*
 * Binds the token-editing screen's name field, two header views and logo image into the activity,
 * and wires six buttons to its handlers. The select-logo and wrong-logo buttons both open the logo
 * picker through onSelectLogo. The three provider buttons share onLogoClicked. reset clears only
 * the four fields and leaves every listener attached.
 */
package com.zendetra.authy.activities.googleAuthenticator;

import android.view.View;

import butterknife.ButterKnife;

import com.zendetra.authy.R;

public class ModifyAuthenticatorTokenActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ModifyAuthenticatorTokenActivity target, Object source) {
    View view;
    // Each findRequiredView call fails with the quoted description if its id is absent, so every
    // one of these ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.txtTokenName, "field 'txtTokenName'");
    target.txtTokenName = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.detected_account_header, "field 'detectedAccountHeader'");
    target.detectedAccountHeader = view;
    view = finder.findRequiredView(source, R.id.undetected_account_header, "field 'undetectedAccountHeader'");
    target.undetectedAccountHeader = view;
    view = finder.findRequiredView(source, R.id.account_logo, "field 'imageViewLogo'");
    target.imageViewLogo = (android.widget.ImageView) view;
    // Only a listener is attached here; the save button is not kept in a field.
    view = finder.findRequiredView(source, R.id.btnSaveToken, "method 'onSaveClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onSaveClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.btnSelectLogo, "method 'onSelectLogo'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onSelectLogo();
        }
      });
    // This button is wired to the same handler as the select-logo button above, so both open the
    // picker.
    view = finder.findRequiredView(source, R.id.btnWrongLogo, "method 'onSelectLogo'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onSelectLogo();
        }
      });
    view = finder.findRequiredView(source, R.id.btnGmail, "method 'onLogoClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // Passes the clicked button itself, because onLogoClicked turns its tag into the account
          // type; each provider button therefore needs a tag.
          target.onLogoClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnFacebook, "method 'onLogoClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onLogoClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnOutlook, "method 'onLogoClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onLogoClicked(p0);
        }
      });
  }

  /**
   * After this, the listeners remain on the views and still reference target.
   */
  public static void reset(ModifyAuthenticatorTokenActivity target) {
    target.txtTokenName = null;
    target.detectedAccountHeader = null;
    target.undetectedAccountHeader = null;
    target.imageViewLogo = null;
  }
}
