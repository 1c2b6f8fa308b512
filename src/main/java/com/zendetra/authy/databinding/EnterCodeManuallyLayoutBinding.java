/*
 * Gives typed access to the manual code-entry layout: an edit field with its TextInputLayout,
 * title and description texts, a save button and three guidelines. inflate builds the tree from
 * R.layout.enter_code_manually_layout and passes it to bind. bind finds each child by id in a
 * fixed order and throws on the first one missing. The container field is not looked up; bind
 * takes it from the root, so the root must be a ConstraintLayout.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class EnterCodeManuallyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText code;

  @NonNull
  public final TextInputLayout codeLayout;

  /**
   * The same object as rootView, set in bind from the root itself, so this field and getRoot
   * always refer to one view.
   */
  @NonNull
  public final ConstraintLayout enterCodeManuallyContainer;

  @NonNull
  public final AppCompatTextView enterCodeManuallyDescription;

  @NonNull
  public final AppCompatTextView enterCodeManuallyTitle;

  /**
   * The three Guideline fields are bound by their ids like any other child. A missing guideline
   * fails bind just as a missing text view would.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final MaterialButton saveCode;

  @NonNull
  public final Guideline topGuideline;

  private EnterCodeManuallyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText code, @NonNull TextInputLayout codeLayout,
      @NonNull ConstraintLayout enterCodeManuallyContainer,
      @NonNull AppCompatTextView enterCodeManuallyDescription,
      @NonNull AppCompatTextView enterCodeManuallyTitle, @NonNull Guideline leftGuideline,
      @NonNull Guideline rightGuideline, @NonNull MaterialButton saveCode,
      @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.code = code;
    this.codeLayout = codeLayout;
    this.enterCodeManuallyContainer = enterCodeManuallyContainer;
    this.enterCodeManuallyDescription = enterCodeManuallyDescription;
    this.enterCodeManuallyTitle = enterCodeManuallyTitle;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.saveCode = saveCode;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterCodeManuallyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterCodeManuallyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so it gets the parent's layout params. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.enter_code_manually_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterCodeManuallyLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order code, codeLayout, description, title, leftGuideline,
    // rightGuideline, saveCode, topGuideline. The id variable is updated before each one so the
    // error names the first that fails.
    missingId: {
      id = R.id.code;
      AppCompatEditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.codeLayout;
      TextInputLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      // The root layout itself is the container
      ConstraintLayout enterCodeManuallyContainer = (ConstraintLayout) rootView;

      // No id is set for the container because no lookup happens for it, so a missing-id error can
      // never point at it.
      id = R.id.enterCodeManuallyDescription;
      AppCompatTextView enterCodeManuallyDescription = ViewBindings.findChildViewById(rootView, id);
      if (enterCodeManuallyDescription == null) {
        break missingId;
      }

      id = R.id.enterCodeManuallyTitle;
      AppCompatTextView enterCodeManuallyTitle = ViewBindings.findChildViewById(rootView, id);
      if (enterCodeManuallyTitle == null) {
        break missingId;
      }

      id = R.id.leftGuideline;
      // Each lookup's result is assigned to a field of the declared type. If the view with this id
      // has another class, a ClassCastException is thrown rather than the missing-view error.
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.rightGuideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.saveCode;
      MaterialButton saveCode = ViewBindings.findChildViewById(rootView, id);
      if (saveCode == null) {
        break missingId;
      }

      id = R.id.topGuideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      // The root is cast twice, here and for the container; both casts need a ConstraintLayout
      // root.
      return new EnterCodeManuallyLayoutBinding((ConstraintLayout) rootView, code, codeLayout,
          enterCodeManuallyContainer, enterCodeManuallyDescription, enterCodeManuallyTitle,
          leftGuideline, rightGuideline, saveCode, topGuideline);
    }
    // For example, if every view up to rightGuideline is found but saveCode is absent, id is
    // R.id.saveCode, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
