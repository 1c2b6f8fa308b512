/*
 * Binds the two email text views of a ChangeEmailActivity and clears them again. unbind may run
 * only once and throws on a second call.
 */
package com.zendetra.authy.activities.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendetra.authy.R;

public class ChangeEmailActivity_ViewBinding implements Unbinder {
  private ChangeEmailActivity target;

  public ChangeEmailActivity_ViewBinding(ChangeEmailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeEmailActivity_ViewBinding(ChangeEmailActivity target, View source) {
    this.target = target;

    target.newEmail = Utils.findRequiredViewAsType(source, R.id.newEmail, "field 'newEmail'", TextView.class);
    target.currentEmail = Utils.findRequiredViewAsType(source, R.id.currentEmail, "field 'currentEmail'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newEmail = null;
    target.currentEmail = null;
  }
}
