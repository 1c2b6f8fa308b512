/*
 * Binds the decrypt screen's three views into the activity's fields by resource id and routes
 * clicks on the decrypt button to onClickDecryptAccounts. reset clears those fields again.
 */
package com.zendetra.authy.activities.googleAuthenticator;

import android.view.View;

import butterknife.ButterKnife;

import com.zendetra.authy.R;

public class DecryptAccountsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DecryptAccountsActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so the layout
    // must contain all three of these views.
    view = finder.findRequiredView(source, R.id.txtPasswordField, "field 'txtPasswordField'");
    target.txtPasswordField = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.progressbarDecryptAccounts, "field 'progressBarDecryptAccounts'");
    target.progressBarDecryptAccounts = (android.widget.ProgressBar) view;
    view = finder.findRequiredView(source, R.id.btnDecryptAccounts, "field 'btnDecryptAccounts' and method 'onClickDecryptAccounts'");
    target.btnDecryptAccounts = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClickDecryptAccounts();
        }
      });
  }

  /**
   * The click listener set in inject stays on the button; only the field references are cleared.
   */
  public static void reset(DecryptAccountsActivity target) {
    target.txtPasswordField = null;
    target.progressBarDecryptAccounts = null;
    target.btnDecryptAccounts = null;
  }
}
