/*
 * Binds the row_generic_logos layout, whose ConstraintLayout root holds an AppCompatImageView
 * (checkMarkColor) and a FrameLayout (color). bind resolves those two by id and reuses the root as
 * genericLogoContainer, so getRoot() and genericLogoContainer return the same object.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;

public final class RowGenericLogosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView checkMarkColor;

  @NonNull
  public final FrameLayout color;

  /**
   * Same view as rootView, set by casting the root in bind rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout genericLogoContainer;

  private RowGenericLogosBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView checkMarkColor, @NonNull FrameLayout color,
      @NonNull ConstraintLayout genericLogoContainer) {
    this.rootView = rootView;
    this.checkMarkColor = checkMarkColor;
    this.color = color;
    this.genericLogoContainer = genericLogoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowGenericLogosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowGenericLogosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at parent.addView below.
    View root = inflater.inflate(R.layout.row_generic_logos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowGenericLogosBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.checkMarkColor;
      AppCompatImageView checkMarkColor = ViewBindings.findChildViewById(rootView, id);
      if (checkMarkColor == null) {
        break missingId;
      }

      id = R.id.color;
      FrameLayout color = ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      // There is no lookup here, so id still holds the color id. The root cannot be found by
      // findChildViewById, which searches below it, and a root that is not a ConstraintLayout
      // throws ClassCastException.
      ConstraintLayout genericLogoContainer = (ConstraintLayout) rootView;

      return new RowGenericLogosBinding((ConstraintLayout) rootView, checkMarkColor, color,
          genericLogoContainer);
    }
    // Reached only after a break, when id names checkMarkColor or color.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
