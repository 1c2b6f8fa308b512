/*
 * Looks up the activity's views by id, assigns them to its fields and wires the save button to
 * onPasswordEntered. unbind reverses this and may only run once.
 */
package com.zendetra.authy.activities.authenticator;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendetra.authy.R;

public class ChangeBackupPasswordActivity_ViewBinding implements Unbinder {
  private ChangeBackupPasswordActivity target;

  private View savePasswordButtonView;

  /**
   * Without an explicit root, views are searched from the window's decor view.
   */
  public ChangeBackupPasswordActivity_ViewBinding(
      ChangeBackupPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeBackupPasswordActivity_ViewBinding(
      final ChangeBackupPasswordActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view has the wrong type, so a layout
    // change fails here at bind time.
    target.txtPassword = Utils.findRequiredViewAsType(source, R.id.txtPasswordField, "field 'txtPassword'", EditText.class);
    target.txtPasswordConfirmation = Utils.findRequiredViewAsType(source, R.id.txtPasswordFieldConfirmation, "field 'txtPasswordConfirmation'", EditText.class);
    view = Utils.findRequiredView(source, R.id.savePasswordButton, "field 'btnSavePassword' and method 'onPasswordEntered'");
    target.btnSavePassword = Utils.castView(view, R.id.savePasswordButton, "field 'btnSavePassword'", Button.class);
    // The button view is kept so unbind can clear its listener after the target's fields are
    // nulled.
    savePasswordButtonView = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPasswordEntered();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.decrypt_apps_progressbar, "field 'progressBar'", ProgressBar.class);
    target.backupExplanationText1 = Utils.findRequiredViewAsType(source, R.id.backupExplanationText1, "field 'backupExplanationText1'", TextView.class);
    target.backupExplanationText2 = Utils.findRequiredViewAsType(source, R.id.backupExplanationText2, "field 'backupExplanationText2'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeBackupPasswordActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPassword = null;
    target.txtPasswordConfirmation = null;
    target.btnSavePassword = null;
    target.progressBar = null;
    target.backupExplanationText1 = null;
    target.backupExplanationText2 = null;

    // The listener is removed so the button no longer holds a reference back to the activity.
    savePasswordButtonView.setOnClickListener(null);
    savePasswordButtonView = null;
  }
}
