/*
 * Connects the activity's views and click handlers to its layout. The constructor looks up each
 * required view by id, stores it in the activity's fields, and attaches debounced click listeners
 * that forward to the activity's handlers. The six clickable views are kept here so that unbind
 * can detach them. unbind works once: it nulls the activity's view fields, removes each listener
 * and drops the stored views, and any later call throws.
 */
package com.zendetra.authy.activities.authenticator;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendetra.authy.R;

public class ModifyAuthenticatorTokenActivity_ViewBinding implements Unbinder {
  /**
   * A null value here marks the bindings as already released.
   */
  private ModifyAuthenticatorTokenActivity target;

  private View view2131230793;

  private View view2131230806;

  private View view2131230797;

  private View view2131230805;

  private View view2131230794;

  private View view2131230809;

  @UiThread
  public ModifyAuthenticatorTokenActivity_ViewBinding(ModifyAuthenticatorTokenActivity target) {
    // Uses the window's decor view as the search root, so the lookups cover the whole content view
    // set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyAuthenticatorTokenActivity_ViewBinding(final ModifyAuthenticatorTokenActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent from the layout, and the quoted text names
    // the field or method in the error.
    target.txtTokenName = Utils.findRequiredViewAsType(source, R.id.txtTokenName, "field 'txtTokenName'", EditText.class);
    target.detectedAccountHeader = Utils.findRequiredView(source, R.id.detected_account_header, "field 'detectedAccountHeader'");
    target.undetectedAccountHeader = Utils.findRequiredView(source, R.id.undetected_account_header, "field 'undetectedAccountHeader'");
    target.imageViewLogo = Utils.findRequiredViewAsType(source, R.id.account_logo, "field 'imageViewLogo'", ImageView.class);
    target.txtDeletionDate = Utils.findRequiredViewAsType(source, R.id.txtDeletionDate, "field 'txtDeletionDate'", TextView.class);
    // The save button is both a field and a click target, so it is looked up once as a plain View
    // and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.btnSaveToken, "field 'btnSaveToken' and method 'onSaveClicked'");
    target.btnSaveToken = Utils.castView(view, R.id.btnSaveToken, "field 'btnSaveToken'", TextView.class);
    view2131230805 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not run onSaveClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSelectLogo, "method 'onSelectLogo'");
    view2131230806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectLogo();
      }
    });
    // The select-logo and wrong-logo buttons both lead to the same logo picker.
    view = Utils.findRequiredView(source, R.id.btnWrongLogo, "method 'onSelectLogo'");
    view2131230809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectLogo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGmail, "method 'onLogoClicked'");
    view2131230794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so that onLogoClicked can read its tag.
        target.onLogoClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFacebook, "method 'onLogoClicked'");
    view2131230793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOutlook, "method 'onLogoClicked'");
    view2131230797 = view;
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
    ModifyAuthenticatorTokenActivity target = this.target;
    // Guards against a second unbind, since the fields below would already be cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.txtTokenName = null;
    target.detectedAccountHeader = null;
    target.undetectedAccountHeader = null;
    target.imageViewLogo = null;
    target.txtDeletionDate = null;
    target.btnSaveToken = null;

    // Each listener is removed before its stored view is dropped, so the views no longer call back
    // into the activity.
    view2131230805.setOnClickListener(null);
    view2131230805 = null;
    view2131230806.setOnClickListener(null);
    view2131230806 = null;
    view2131230809.setOnClickListener(null);
    view2131230809 = null;
    view2131230794.setOnClickListener(null);
    view2131230794 = null;
    view2131230793.setOnClickListener(null);
    view2131230793 = null;
    view2131230797.setOnClickListener(null);
    view2131230797 = null;
  }
}
