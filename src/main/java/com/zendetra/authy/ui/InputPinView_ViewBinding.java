/*
 * Binds InputPinView's three view fields by id and clears them again. The constructor looks each
 * view up under source and casts it to the field's type; the one-argument form uses the view
 * itself as source.
 */
package com.zendetra.authy.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendetra.authy.R;

public class InputPinView_ViewBinding implements Unbinder {
  private InputPinView target;

  public InputPinView_ViewBinding(InputPinView target) {
    this(target, target);
  }

  public InputPinView_ViewBinding(InputPinView target, View source) {
    this.target = target;

    target.txtHidden = Utils.findRequiredViewAsType(source, R.id.pinHidden, "field 'txtHidden'", EditText.class);
    target.pinContainer = Utils.findRequiredViewAsType(source, R.id.pinContainer, "field 'pinContainer'", LinearLayout.class);
    target.errorTxt = Utils.findRequiredViewAsType(source, R.id.errorTxt, "field 'errorTxt'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    InputPinView target = this.target;
    // A second unbind throws, because the first one nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.txtHidden = null;
    target.pinContainer = null;
    target.errorTxt = null;
  }
}
