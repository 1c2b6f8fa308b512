/*
 * Binds the four views of the PIN settings screen to the activity's fields and clears them again
 * in unbind. Lookups fail at once if an id is missing or has the wrong type, and unbind may be
 * called only once.
 */
package com.zendetra.authy.activities.settings;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendetra.authy.R;

public class ProtectionPinConfigActivity_ViewBinding implements Unbinder {
  private ProtectionPinConfigActivity target;

  public ProtectionPinConfigActivity_ViewBinding(
      ProtectionPinConfigActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ProtectionPinConfigActivity_ViewBinding(ProtectionPinConfigActivity target, View source) {
    this.target = target;

    target.fingerPrintConfigContainer = Utils.findRequiredView(source, R.id.fingerPrintConfigContainer, "field 'fingerPrintConfigContainer'");
    target.toggleFingerprint = Utils.findRequiredViewAsType(source, R.id.toggleFingerprint, "field 'toggleFingerprint'", SwitchCompat.class);
    target.togglePinButton = Utils.findRequiredViewAsType(source, R.id.toggleProtectionPin, "field 'togglePinButton'", SwitchCompat.class);
    target.changePinButton = Utils.findRequiredView(source, R.id.changePinButton, "field 'changePinButton'");
  }

  @Override
  public void unbind() {
    ProtectionPinConfigActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fingerPrintConfigContainer = null;
    target.toggleFingerprint = null;
    target.togglePinButton = null;
    target.changePinButton = null;
  }
}
