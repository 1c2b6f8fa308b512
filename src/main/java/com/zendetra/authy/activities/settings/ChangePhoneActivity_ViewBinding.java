/*
 * Connects ChangePhoneActivity's five @BindView fields to views in its window. The constructor
 * looks each one up by id and type, and unbind sets them all back to null once.
 */
package com.zendetra.authy.activities.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendetra.authy.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {

 private ChangePhoneActivity target;

 public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
  // Uses the window's decor view as the root, so setContentView must already have run.
  this(target, target.getWindow().getDecorView());
 }

 public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target, View source) {
  this.target = target;

  // findRequiredViewAsType fails when the id is missing from the layout or the view has another
  // type; the string names the field in that error.
  target.txtCurrentPhone = Utils.findRequiredViewAsType(source, R.id.currentPhone, "field 'txtCurrentPhone'", TextView.class);
  target.txtCurrentCountryCode = Utils.findRequiredViewAsType(source, R.id.currentCountryCode, "field 'txtCurrentCountryCode'", TextView.class);
  target.txtNewCountryCode = Utils.findRequiredViewAsType(source, R.id.newCountryCode, "field 'txtNewCountryCode'", EditText.class);
  target.txtNewCellphone = Utils.findRequiredViewAsType(source, R.id.newPhone, "field 'txtNewCellphone'", EditText.class);
  target.composeDialog = Utils.findRequiredViewAsType(source, R.id.composeDialog, "field 'composeDialog'", ComposeView.class);
 }

 @Override
 public void unbind() {
  ChangePhoneActivity target = this.target;
  // A second unbind call throws, since the first one sets target to null.
  if (target == null) throw new IllegalStateException("Bindings already cleared.");
  this.target = null;

  target.txtCurrentPhone = null;
  target.txtCurrentCountryCode = null;
  target.txtNewCountryCode = null;
  target.txtNewCellphone = null;
  target.composeDialog = null;
 }
}
