/*
 * Binds the row_input_text_view_check_box layout: a ConstraintLayout root holding a
 * MaterialCheckBox, a TextView for a characters limit, a TextInputEditText, a TextInputLayout and
 * a ConstraintLayout Group. bind looks up these five children in a fixed order and passes them to
 * the private constructor, while inflate only loads the layout and delegates to bind. A missing
 * child aborts binding with a NullPointerException naming its id.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class RowInputTextViewCheckBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox checkbox;

  @NonNull
  public final TextView reasonCharactersLimit;

  @NonNull
  public final TextInputEditText reasonText;

  /**
   * A Group is a View subclass, so it is found by id like the other children. It lists the ids of
   * the views it controls rather than containing them.
   */
  @NonNull
  public final Group reasonTextGroup;

  @NonNull
  public final TextInputLayout reasonTextLayout;

  private RowInputTextViewCheckBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox checkbox, @NonNull TextView reasonCharactersLimit,
      @NonNull TextInputEditText reasonText, @NonNull Group reasonTextGroup,
      @NonNull TextInputLayout reasonTextLayout) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.reasonCharactersLimit = reasonCharactersLimit;
    this.reasonText = reasonText;
    this.reasonTextGroup = reasonTextGroup;
    this.reasonTextLayout = reasonTextLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowInputTextViewCheckBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowInputTextViewCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.row_input_text_view_check_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowInputTextViewCheckBoxBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The checks run checkbox, reasonCharactersLimit, reasonText, reasonTextGroup,
    // reasonTextLayout. The first null breaks out with id set to that view, so later views are
    // never looked up.
    missingId: {
      id = R.id.checkbox;
      MaterialCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.reasonCharactersLimit;
      TextView reasonCharactersLimit = ViewBindings.findChildViewById(rootView, id);
      if (reasonCharactersLimit == null) {
        break missingId;
      }

      id = R.id.reasonText;
      // reasonText and reasonTextLayout are each found from the root independently, not through
      // each other.
      TextInputEditText reasonText = ViewBindings.findChildViewById(rootView, id);
      if (reasonText == null) {
        break missingId;
      }

      id = R.id.reasonTextGroup;
      Group reasonTextGroup = ViewBindings.findChildViewById(rootView, id);
      if (reasonTextGroup == null) {
        break missingId;
      }

      id = R.id.reasonTextLayout;
      TextInputLayout reasonTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (reasonTextLayout == null) {
        break missingId;
      }

      return new RowInputTextViewCheckBoxBinding((ConstraintLayout) rootView, checkbox,
          reasonCharactersLimit, reasonText, reasonTextGroup, reasonTextLayout);
    }
    // getResourceName gives the package-qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
