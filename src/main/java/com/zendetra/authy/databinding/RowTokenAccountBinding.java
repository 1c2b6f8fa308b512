/*
 * Binds the row_token_account layout. It finds six child views of a ConstraintLayout root by id:
 * four AppCompatTextViews, an AppCompatImageView and an AppCompatImageButton. It also exposes the
 * root again as containerBackupRow. inflate loads the layout and delegates to bind, which builds
 * the binding only when all six children are present. Several field names are camelCase forms of
 * snake_case ids such as backup_item_row_app_name, so renaming a layout id means changing the
 * matching R.id constant here.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;

public final class RowTokenAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView backupItemRowAppName;

  @NonNull
  public final AppCompatTextView backupItemRowAppType;

  @NonNull
  public final AppCompatImageView backupItemRowIcon;

  /**
   * Same object as rootView, set by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout containerBackupRow;

  @NonNull
  public final AppCompatImageButton menu;

  @NonNull
  public final AppCompatTextView txtNumPending;

  @NonNull
  public final AppCompatTextView verticalTextState;

  private RowTokenAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView backupItemRowAppName,
      @NonNull AppCompatTextView backupItemRowAppType,
      @NonNull AppCompatImageView backupItemRowIcon,
      @NonNull ConstraintLayout containerBackupRow, @NonNull AppCompatImageButton menu,
      @NonNull AppCompatTextView txtNumPending, @NonNull AppCompatTextView verticalTextState) {
    this.rootView = rootView;
    this.backupItemRowAppName = backupItemRowAppName;
    this.backupItemRowAppType = backupItemRowAppType;
    this.backupItemRowIcon = backupItemRowIcon;
    this.containerBackupRow = containerBackupRow;
    this.menu = menu;
    this.txtNumPending = txtNumPending;
    this.verticalTextState = verticalTextState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTokenAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTokenAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.row_token_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTokenAccountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // bind uses the R.id constant, so the camelCase field name plays no part in the lookup.
      id = R.id.backup_item_row_app_name;
      AppCompatTextView backupItemRowAppName = ViewBindings.findChildViewById(rootView, id);
      if (backupItemRowAppName == null) {
        break missingId;
      }

      id = R.id.backup_item_row_app_type;
      AppCompatTextView backupItemRowAppType = ViewBindings.findChildViewById(rootView, id);
      if (backupItemRowAppType == null) {
        break missingId;
      }

      id = R.id.backup_item_row_icon;
      AppCompatImageView backupItemRowIcon = ViewBindings.findChildViewById(rootView, id);
      if (backupItemRowIcon == null) {
        break missingId;
      }

      // The root is cast rather than searched, since findChildViewById looks only below it. id
      // keeps backup_item_row_icon's value, which is harmless because no break can happen at this
      // step.
      ConstraintLayout containerBackupRow = (ConstraintLayout) rootView;

      id = R.id.menu;
      AppCompatImageButton menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.txtNumPending;
      AppCompatTextView txtNumPending = ViewBindings.findChildViewById(rootView, id);
      if (txtNumPending == null) {
        break missingId;
      }

      // This is the last check. If several views are missing, the earliest in this sequence is the
      // one reported.
      id = R.id.vertical_text_state;
      AppCompatTextView verticalTextState = ViewBindings.findChildViewById(rootView, id);
      if (verticalTextState == null) {
        break missingId;
      }

      return new RowTokenAccountBinding((ConstraintLayout) rootView, backupItemRowAppName,
          backupItemRowAppType, backupItemRowIcon, containerBackupRow, menu, txtNumPending,
          verticalTextState);
    }
    // Converts the stored id to its full resource name; for example, a missing menu yields a
    // message ending in id/menu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
