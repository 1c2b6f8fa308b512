/*
 * Wraps the views of the dialog_disable_backup_warning layout, either by inflating it or from an
 * existing root. Both inflate overloads end in bind, which looks the cancel text, disable button
 * and message up by ID, in that order. It then either constructs the binding or throws naming the
 * first ID it could not find.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;

/**
 * Typed references to the views of dialog_disable_backup_warning.
 * bind constructs it only when all of them are found, so no field is null.
 */
public final class DialogDisableBackupWarningBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, so the three child fields and the root always come
   * from the same inflated tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final AppCompatButton disableBackupButton;

  @NonNull
  public final TextView message;

  private DialogDisableBackupWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelButton, @NonNull AppCompatButton disableBackupButton,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.disableBackupButton = disableBackupButton;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container until it is
   * added to one.
   */
  @NonNull
  public static DialogDisableBackupWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDisableBackupWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root rather than the parent,
    // which bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_disable_backup_warning, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDisableBackupWarningBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it still names the view that was missing.
    int id;
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.disable_backup_button;
      AppCompatButton disableBackupButton = ViewBindings.findChildViewById(rootView, id);
      if (disableBackupButton == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The root passed in must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogDisableBackupWarningBinding((ConstraintLayout) rootView, cancelButton,
          disableBackupButton, message);
    }
    // Turns the numeric ID into its resource name so the exception reads, for example, "Missing
    // required view with ID: <package>:id/message".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
