/*
 * Gives typed access to the views of the change-backup-password layout, whose root is a
 * LinearLayout. inflate produces the view tree and passes it to bind. bind looks up eight required
 * children in order, and the first id that returns null is reported in a NullPointerException.
 * When all are found, bind returns an instance that also exposes the root itself as setupLayout.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;

public final class ActivityChangeBackupPasswordBinding implements ViewBinding {
/**
 * Returned by getRoot. It is the same LinearLayout as setupLayout.
 */
@NonNull
private final LinearLayout rootView;

@NonNull
public final TextView backupExplanationText1;

@NonNull
public final TextView backupExplanationText2;

/**
 * A RelativeLayout found by the id button_section.
 */
@NonNull
public final RelativeLayout buttonSection;

/**
 * Found by the id decrypt_apps_progressbar. The snake_case id maps to this camelCase field.
 */
@NonNull
public final ProgressBar decryptAppsProgressbar;

@NonNull
public final TextView passwordFieldLabel;

@NonNull
public final Button savePasswordButton;

/**
 * Not found by id: bind fills it by casting the root view to LinearLayout.
 */
@NonNull
public final LinearLayout setupLayout;

@NonNull
public final EditText txtPasswordField;

@NonNull
public final EditText txtPasswordFieldConfirmation;

/**
 * Private; bind calls it only after every lookup has returned a view, so no field is null.
 */
private ActivityChangeBackupPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView backupExplanationText1, @NonNull TextView backupExplanationText2,
      @NonNull RelativeLayout buttonSection, @NonNull ProgressBar decryptAppsProgressbar,
      @NonNull TextView passwordFieldLabel, @NonNull Button savePasswordButton,
      @NonNull LinearLayout setupLayout, @NonNull EditText txtPasswordField,
      @NonNull EditText txtPasswordFieldConfirmation) {
    this.rootView = rootView;
    this.backupExplanationText1 = backupExplanationText1;
    this.backupExplanationText2 = backupExplanationText2;
    this.buttonSection = buttonSection;
    this.decryptAppsProgressbar = decryptAppsProgressbar;
    this.passwordFieldLabel = passwordFieldLabel;
    this.savePasswordButton = savePasswordButton;
    this.setupLayout = setupLayout;
    this.txtPasswordField = txtPasswordField;
    this.txtPasswordFieldConfirmation = txtPasswordFieldConfirmation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeBackupPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeBackupPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent serves only for layout params,
    // and attaching happens below.
    View root = inflater.inflate(R.layout.activity_change_backup_password, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeBackupPasswordBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Each lookup sets id before searching. A null result breaks out with that id. For example,
      // if only txtPasswordFieldConfirmation is missing, seven views are found and the message
      // names txtPasswordFieldConfirmation.
      id = R.id.backupExplanationText1;
      TextView backupExplanationText1 = ViewBindings.findChildViewById(rootView, id);
      if (backupExplanationText1 == null) {
        break missingId;
      }

      id = R.id.backupExplanationText2;
      TextView backupExplanationText2 = ViewBindings.findChildViewById(rootView, id);
      if (backupExplanationText2 == null) {
        break missingId;
      }

      id = R.id.button_section;
      RelativeLayout buttonSection = ViewBindings.findChildViewById(rootView, id);
      if (buttonSection == null) {
        break missingId;
      }

      id = R.id.decrypt_apps_progressbar;
      // A view with this id but a class other than ProgressBar throws ClassCastException on this
      // assignment.
      ProgressBar decryptAppsProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (decryptAppsProgressbar == null) {
        break missingId;
      }

      id = R.id.passwordFieldLabel;
      TextView passwordFieldLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordFieldLabel == null) {
        break missingId;
      }

      id = R.id.savePasswordButton;
      Button savePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (savePasswordButton == null) {
        break missingId;
      }

      // Placed after six lookups. A root that is not a LinearLayout throws ClassCastException here
      // rather than the missing-view exception.
      LinearLayout setupLayout = (LinearLayout) rootView;

      id = R.id.txtPasswordField;
      EditText txtPasswordField = ViewBindings.findChildViewById(rootView, id);
      if (txtPasswordField == null) {
        break missingId;
      }

      id = R.id.txtPasswordFieldConfirmation;
      EditText txtPasswordFieldConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (txtPasswordFieldConfirmation == null) {
        break missingId;
      }

      // The root is cast again for the private field, so rootView and setupLayout hold the same
      // object.
      return new ActivityChangeBackupPasswordBinding((LinearLayout) rootView, backupExplanationText1,
          backupExplanationText2, buttonSection, decryptAppsProgressbar, passwordFieldLabel,
          savePasswordButton, setupLayout, txtPasswordField, txtPasswordFieldConfirmation);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
