/*
 * Binds the row_explained_check_box layout: a ConstraintLayout root with a MaterialCheckBox
 * (checkbox) and a TextView (reasonDescription). inflate loads the layout, and bind resolves the
 * two children in that order before building the binding.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class RowExplainedCheckBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox checkbox;

  @NonNull
  public final TextView reasonDescription;

  private RowExplainedCheckBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox checkbox, @NonNull TextView reasonDescription) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.reasonDescription = reasonDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowExplainedCheckBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowExplainedCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies the parent's layout params. Attachment,
    // if requested, follows via addView on a parent that must not be null.
    View root = inflater.inflate(R.layout.row_explained_check_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowExplainedCheckBoxBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is reassigned before each lookup, so after a break it holds the missing view's id. If
    // both children are absent, the message names checkbox because it is checked first.
    missingId: {
      id = R.id.checkbox;
      MaterialCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.reasonDescription;
      TextView reasonDescription = ViewBindings.findChildViewById(rootView, id);
      if (reasonDescription == null) {
        break missingId;
      }

      return new RowExplainedCheckBoxBinding((ConstraintLayout) rootView, checkbox,
          reasonDescription);
    }
    // The message is the fixed prefix plus the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
