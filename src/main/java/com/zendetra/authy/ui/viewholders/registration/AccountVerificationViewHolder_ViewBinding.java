/*
 * Attaches AccountVerificationViewHolder to its inflated layout. The constructor finds each
 * required view under source, stores it in the holder's field and adds a click listener that calls
 * the matching holder method. unbind reverses this by clearing the holder's fields and removing
 * the listeners. After unbind the object cannot be reused.
 */
package com.zendetra.authy.ui.viewholders.registration;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendetra.authy.R;

public class AccountVerificationViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks this binding as cleared.
   */
  private AccountVerificationViewHolder target;

  /**
   * This and the following view fields keep their own references to the clickable views. That lets
   * unbind remove their listeners after the holder's fields have already been nulled.
   */
  private View existingDeviceView;

  private View whatsAppView;

  private View smsView;

  private View phoneCallView;

  private View recoveryView;

  /**
   * findRequiredView throws if an id is missing from source. The description string names the
   * field and method in that error.
   */
  public AccountVerificationViewHolder_ViewBinding(AccountVerificationViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.existingDevice, "field 'btnExistingDevice' and method 'onClickExistingDevice'");
    target.btnExistingDevice = view;
    existingDeviceView = view;
    // DebouncingOnClickListener drops repeated taps arriving in quick succession, so a double tap
    // triggers the holder action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickExistingDevice();
      }
    });
    view = Utils.findRequiredView(source, R.id.whatsApp, "field 'btnWhatsApp' and method 'onClickButtonWhatsApp'");
    target.btnWhatsApp = view;
    whatsAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButtonWhatsApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.sms, "field 'btnSms' and method 'onClickButtonSms'");
    target.btnSms = view;
    smsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButtonSms();
      }
    });
    view = Utils.findRequiredView(source, R.id.call, "field 'btnPhoneCall' and method 'onClickButtonPhoneCall'");
    target.btnPhoneCall = view;
    phoneCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButtonPhoneCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.recovery, "field 'btnRecovery' and method 'onClickRecovery'");
    target.btnRecovery = view;
    recoveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRecovery();
      }
    });
    // The container has no listener and is looked up as a ViewGroup. The lookup fails if the view
    // is missing or has another type.
    target.verificationButtons = Utils.findRequiredViewAsType(source, R.id.verificationsContainer, "field 'verificationButtons'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    AccountVerificationViewHolder target = this.target;
    // A second unbind throws instead of failing silently on the already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so a failure partway through still leaves the binding
    // marked as cleared.
    this.target = null;

    target.btnExistingDevice = null;
    target.btnWhatsApp = null;
    target.btnSms = null;
    target.btnPhoneCall = null;
    target.btnRecovery = null;
    target.verificationButtons = null;

    // Removing the listeners stops the views from holding the holder reachable through the
    // anonymous listener classes.
    existingDeviceView.setOnClickListener(null);
    existingDeviceView = null;
    whatsAppView.setOnClickListener(null);
    whatsAppView = null;
    smsView.setOnClickListener(null);
    smsView = null;
    phoneCallView.setOnClickListener(null);
    phoneCallView = null;
    recoveryView.setOnClickListener(null);
    recoveryView = null;
  }
}
